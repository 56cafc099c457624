/*
 * Lists the officials for the request's company: persons with an open job at the employer whose
 * code is stored in the company's BEVCODE parameter. The parameter's value feeds a JPQL subquery
 * over job records, and the QueryBean's own criteria are added to it. Each matching person becomes
 * a map of code, date, identification and name, put in the response under OFFICIALLOV.
 */
package com.fp.general.rules.query.code;

import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.GeneralQuery;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.gene.TgeneParametersKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class LovOfficial extends QueryRule {
	private static final long serialVersionUID = 1L;
	/**
	 * A job counts as open when its dateto equals the default expiry timestamp bound below and it
	 * has no departure date.
	 */
	private static final String JPQL_OFFICIAL = "from TcustPersonDetail t where t.pk.personcode in (" +
						"select f.pk.personcode from TcustPeopleJob f where f.employerpersoncode = :bevcode and f.pk.dateto = :datetojob and f.departuredate = null)";

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		StringBuilder jpql = new StringBuilder();
		QueryBean qb = (QueryBean) pQueryRequest.get("OFFICIALLOV");
		Map<String, Object> mcriteria = new HashMap<>();
		TgeneParametersKey tgeneParametersKey = new TgeneParametersKey("BEVCODE",Integer.valueOf(pQueryRequest.get("COMPANY").toString()));
		TgeneParameters tgeneParameters = TgeneParameters.find(PersistenceHelper.getEntityManager(), tgeneParametersKey);
		// With no numeric value there is no employer to match, so the request returns without an
		// OFFICIALLOV entry.
		if (tgeneParameters.getNumbervalue() == null) return pQueryRequest;
		jpql.append(JPQL_OFFICIAL);
		// Appends the bean's filter conditions to the JPQL and collects their values in mcriteria;
		// setParameters binds those values after the query is created, so both calls must share
		// the same bean and map.
		GeneralQuery.addParameters(qb, jpql, mcriteria);
		Query qry = PersistenceHelper.getEntityManager().createQuery(String.valueOf(jpql));
		qry.setParameter("datetojob", FormatDates.getDefaultExpiryTimestamp());
		qry.setParameter("bevcode", tgeneParameters.getNumbervalue().intValue());
		GeneralQuery.setParameters(qb, mcriteria, qry);
		@SuppressWarnings("unchecked")
		List<TcustPersonDetail> ldata = qry.getResultList();
		// With no rows, the response gets no OFFICIALLOV key at all rather than an empty list.
		if(!ldata.isEmpty()) {
			List<Map<String, Object>> lresp = new ArrayList<>();
			for(TcustPersonDetail obj:ldata){
				Map<String, Object> m = new HashMap<>();
				m.put("pk.personcode", obj.getPk().getPersoncode());
				m.put("pk.dateto", obj.getPk().getDateto());
				m.put("identification", obj.getIdentification());
				m.put("name", obj.getName());
				lresp.add(m);		
			}
			pQueryRequest.getResponse().put("OFFICIALLOV", lresp);
		}
		return pQueryRequest;
	}

}
