/*
 * Builds, for a person in the request's company, one map per account found by TgeneAccount.find
 * and puts the list in the response under "datos". process reads the person code from the
 * TCUSTPERSONDETAIL query bean. fillResponse hands each account to processByAccount, which gathers
 * readable names through the get...Name helpers. Each helper returns an empty string when a code
 * it needs is null, and otherwise loads the catalog entity by key and takes its description. One
 * account therefore costs up to eight entity lookups plus one query.
 */
package com.fp.general.rules.query.trans;

import com.fp.common.helper.Constant;
import com.fp.dto.Response;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pcustomer.gene.TcustPersonDetailKey;
import com.fp.persistence.pgeneral.acco.TgeneAccount;
import com.fp.persistence.pgeneral.acco.TgeneAccountStatus;
import com.fp.persistence.pgeneral.acco.TgeneAccountStatusKey;
import com.fp.persistence.pgeneral.gene.TgeneBranch;
import com.fp.persistence.pgeneral.gene.TgeneBranchKey;
import com.fp.persistence.pgeneral.gene.TgeneCurrency;
import com.fp.persistence.pgeneral.gene.TgeneOffice;
import com.fp.persistence.pgeneral.gene.TgeneOfficeKey;
import com.fp.persistence.pgeneral.product.TgeneModule;
import com.fp.persistence.pgeneral.product.TgeneProduct;
import com.fp.persistence.pgeneral.product.TgeneProductKey;
import com.fp.persistence.pgeneral.product.TgeneSubProduct;
import com.fp.persistence.pgeneral.product.TgeneSubProductKey;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class ProductsByClient extends QueryRule {

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();
		
		QueryBean queryBean = (QueryBean)pQueryRequest.get("TCUSTPERSONDETAIL");
		// The criteria value is converted through toString, so it may arrive as a number or as
		// text; non-numeric text throws NumberFormatException.
		Integer personcode = Integer.valueOf(queryBean.getCriteriaValue("pk.personcode").toString());

		List<TgeneAccount> ldata = TgeneAccount.find(PersistenceHelper.getEntityManager(), pQueryRequest.getCompany(), personcode);
		fillResponse(response, pQueryRequest.getUser(), ldata);
		return pQueryRequest;
	}

	private void fillResponse(Response response, String usercode, List<TgeneAccount> ldata) throws Exception {
		List<Map<String,Object>> lresult = new ArrayList<Map<String,Object>>();
		// The result keeps the order in which TgeneAccount.find returned the accounts.
		for (TgeneAccount obj:ldata) {
			Map<String,Object> m = processByAccount(obj, usercode);
			lresult.add(m);
		}
		response.put("datos", lresult);
		
	}

	private Map<String, Object> processByAccount(TgeneAccount tgeneAccount, String usercode) throws Exception {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("branch",getBranchName(tgeneAccount) );
		m.put("office",getOfficeName(tgeneAccount) );
		m.put("descmodule",getModuleName(tgeneAccount) );
		m.put("product",getProductName(tgeneAccount) );
		m.put("subproduct",getSubProductName(tgeneAccount) );
		m.put("currency",getCurrencyName(tgeneAccount) );
	
		// The user passed in is the requesting user from the request, not a field of the account.
		m.put("executive",getExecutiveName(tgeneAccount, usercode) );
		
		// The account number is stored twice, under "operation" and under "account", so both keys
		// carry the same value.
		m.put("operation", tgeneAccount.getPk().getAccount());
		m.put("operationstatus", tgeneAccount.getAccountstatuscode());
		// The status description is keyed by module code and status code, because status codes are
		// looked up per module.
		TgeneAccountStatusKey tgeneAccountStatusKey = new TgeneAccountStatusKey(tgeneAccount.getModulecode(), tgeneAccount.getAccountstatuscode() );
		TgeneAccountStatus tgeneAccountStatus = TgeneAccountStatus.find(PersistenceHelper.getEntityManager(), tgeneAccountStatusKey);
		m.put("operationdesc", tgeneAccountStatus.getDescription());
		
		m.put("account",tgeneAccount.getPk().getAccount());
		m.put("company",tgeneAccount.getPk().getCompany());
		m.put("module",tgeneAccount.getModulecode());
		
		return m;
	}

	private String getBranchName(TgeneAccount tgeneAccount) throws Exception {
		String branch = "";
		// The branch key needs both the branch code and the company; if either is null, the name
		// stays "".
		if (tgeneAccount.getBranchcode() != null && tgeneAccount.getPk().getCompany() != null) {
			TgeneBranchKey key = new TgeneBranchKey(tgeneAccount.getBranchcode(), tgeneAccount.getPk().getCompany());
			if (key != null) {
				TgeneBranch b = TgeneBranch.find(PersistenceHelper.getEntityManager(), key);
				branch = b.getDescription();
			}
		}
		return branch;
	}

	private String getOfficeName(TgeneAccount tgeneAccount) throws Exception {
		String office = "";
		// An office is identified within its branch and company, so all three codes must be
		// present.
		if (tgeneAccount.getOfficecode() != null && tgeneAccount.getBranchcode() != null && tgeneAccount.getPk().getCompany() != null) {
			TgeneOfficeKey key = new TgeneOfficeKey(tgeneAccount.getOfficecode(), tgeneAccount.getBranchcode(),tgeneAccount.getPk().getCompany());
			if (key != null) {
				TgeneOffice o = TgeneOffice.find(PersistenceHelper.getEntityManager(), key);
				office = o.getDescription();
			}
		}
		return office;
	}

	private String getModuleName(TgeneAccount tgeneAccount) throws Exception {
		String module = "";
		if (tgeneAccount.getModulecode() != null) {
			TgeneModule mo = TgeneModule.find(PersistenceHelper.getEntityManager(), tgeneAccount.getModulecode());
			module = mo.getDescription();
		}
		return module;
	}

	private String getProductName(TgeneAccount tgeneAccount) throws Exception {
		String product = "";
		// The product key is module plus product code; getSubProductName below adds the subproduct
		// code to the same pair.
		if (tgeneAccount.getModulecode() != null && tgeneAccount.getProductcode() != null ) {
			TgeneProductKey key = new TgeneProductKey(tgeneAccount.getModulecode(),tgeneAccount.getProductcode());
			if (key != null) {
				TgeneProduct p = TgeneProduct.find(PersistenceHelper.getEntityManager(), key);
				product = p.getDescription();
			}
		}
		return product;
	}

	private String getSubProductName(TgeneAccount tgeneAccount) throws Exception {
		String subprod = "";
		// All three codes are required; a missing module or product code also leaves the
		// subproduct name empty.
		if (tgeneAccount.getModulecode() != null && tgeneAccount.getProductcode() != null && tgeneAccount.getSubproductcode() != null) {
			TgeneSubProductKey key = new TgeneSubProductKey(tgeneAccount.getModulecode(),tgeneAccount.getProductcode(),tgeneAccount.getSubproductcode());
			if (key != null) {
				TgeneSubProduct sp = TgeneSubProduct.find(PersistenceHelper.getEntityManager(), key);
				subprod = sp.getDescription();
			}
		}
		return subprod;
	}

	private String getCurrencyName(TgeneAccount tgeneAccount) throws Exception {
		String currency = "";
		if (tgeneAccount.getCurrencycode() != null) {
			TgeneCurrency c = TgeneCurrency.find(PersistenceHelper.getEntityManager(), tgeneAccount.getCurrencycode());
			currency = c.getDescription();
		}
		return currency;
	}
	
	private String getExecutiveName(TgeneAccount tgeneAccount, String usercode) throws Exception {
		TsafeUserDetail ud = null;
		String executiveName = "";
		// Matches a user detail by the requesting user, the account's person code, the account's
		// office and the default expiry date (a date here, not a timestamp).
		String sql = "from TsafeUserDetail t where t.pk.usercode = :usercode and t.pk.personcode = :personcode and t.pk.dateto = :dateto and t.officecode = :officecode";
		if (usercode != null && tgeneAccount.getPersoncode() != null && tgeneAccount.getOfficecode() != null) {
			Query qry = PersistenceHelper.getEntityManager().createQuery(sql);
			qry.setParameter("usercode",usercode);
			qry.setParameter("personcode",tgeneAccount.getPersoncode());
			qry.setParameter("dateto", Constant.getDefaultExpiryDate());
			qry.setParameter("officecode", tgeneAccount.getOfficecode());
			@SuppressWarnings("unchecked")
			List<Object> lusers = qry.getResultList();
			// Only the first matching user detail is used.
			if (lusers.size()>0)
				ud = (TsafeUserDetail)lusers.get(0);
			if(ud != null) {
				// The executive's name comes from the person detail of the user detail's person
				// code at the default expiry timestamp. When no user detail matches, the name
				// stays "".
				TcustPersonDetailKey personKey = new TcustPersonDetailKey(ud.getPk().getPersoncode(),Constant.getDefaultExpiryTimestamp());
				if (personKey != null) {
					TcustPersonDetail ex = TcustPersonDetail.find(PersistenceHelper.getEntityManager(), personKey);
					executiveName = ex.getName();
				}
			}
		}
		return executiveName;
	}
	


}
