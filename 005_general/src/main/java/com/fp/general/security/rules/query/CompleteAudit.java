/*
 * Runs the generic query for the request, then adds a "name" entry to each TSAFEAUDIT row in the
 * response. The name comes from the first reference the row has, in order: person code gives the
 * person's current name, solicitude number gives the account name on its highest-sequence
 * solicitude, and account gives the account name within the request's company. A row with no
 * reference, or whose record is not found, gets a null name, so every row ends up with the key.
 */
package com.fp.general.security.rules.query;

import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.HqlStatement;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pcustomer.gene.TcustPersonDetailKey;
import com.fp.persistence.pgeneral.acco.TgeneAccount;
import com.fp.persistence.pgeneral.acco.TgeneAccountKey;
import com.fp.persistence.pgeneral.gene.TgeneSolicitude;
import com.fp.persistence.pgeneral.safe.TsafeAudit;

import java.util.List;

public class CompleteAudit extends QueryRule {

	private static final String name="name";

	@SuppressWarnings("unchecked")
	@Override
	public QueryRequest process(QueryRequest qr) throws Exception {
		Response response=qr.getResponse();
		Query query=new Query();
		// Fills the request's response; the audit list is read from it afterwards.
		query.process(qr);
		// A null list means the query returned no audit entry, and nothing is enriched.
		List<Object> lTsafeAudit=(List<Object>)response.get("TSAFEAUDIT");
		if(lTsafeAudit!=null) {
			for (Object obj : lTsafeAudit) {
				TsafeAudit tsafeAudit=(TsafeAudit)obj;
				if(tsafeAudit.getPersoncode()!=null){
					// The default expiry timestamp selects the current version of the person
					// detail.
					TcustPersonDetailKey tcustPersonDetailKey = new TcustPersonDetailKey(tsafeAudit.getPersoncode(),FormatDates.getDefaultExpiryTimestamp());
					TcustPersonDetail tcustPersonDetail=TcustPersonDetail.find(PersistenceHelper.getEntityManager(), tcustPersonDetailKey);
					if(tcustPersonDetail!=null) {
						tsafeAudit.addAddtionalInfo(name, tcustPersonDetail.getName());
					}else {
						tsafeAudit.addAddtionalInfo(name, null);
					}
				}else if(tsafeAudit.getSolicitudenumber()!=null){
					// Sequences are sorted in descending order, so the first row is the latest
					// solicitude for that number.
					HqlStatement hql = new HqlStatement("from TgeneSolicitude t where t.pk.solicitudnumber = :solicitudnumber order by t.pk.solicitudsequence desc");
					hql.setString("solicitudnumber", tsafeAudit.getSolicitudenumber());
					TgeneSolicitude tgeneSolicitude=(TgeneSolicitude)hql.getObject();
					if(tgeneSolicitude!=null) {
						tsafeAudit.addAddtionalInfo(name, tgeneSolicitude.getAccountname());
					}else {
						tsafeAudit.addAddtionalInfo(name, null);
					}
				}else if(tsafeAudit.getAccount()!=null){
					// The account key includes the request's company, so the same account number
					// in another company is not matched.
					TgeneAccountKey tgeneAccountKey = new TgeneAccountKey(tsafeAudit.getAccount(),qr.getCompany(),FormatDates.getDefaultExpiryTimestamp());
					TgeneAccount tgeneAccount=TgeneAccount.find(PersistenceHelper.getEntityManager(), tgeneAccountKey);
					if(tgeneAccount!=null) {
						tsafeAudit.addAddtionalInfo(name, tgeneAccount.getAccountname());
					}else {
						tsafeAudit.addAddtionalInfo(name, null);
					}
				}else {
					tsafeAudit.addAddtionalInfo(name, null);
				}
			}
		}
		return qr;
	}
}
