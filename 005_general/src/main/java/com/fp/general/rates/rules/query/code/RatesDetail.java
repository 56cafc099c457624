/*
 * Answers a query for the base rate details in force for one currency and rate catalog on the
 * company's working date, and puts them in the response under TGENEBASERATEDETAIL. When nothing
 * matches, the response holds one placeholder detail instead of an empty list.
 */
package com.fp.general.rates.rules.query.code;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.product.rate.TgeneBaseRateDetail;
import com.fp.persistence.pgeneral.product.rate.TgeneBaseRateDetailKey;

import java.util.List;

public class RatesDetail extends QueryRule{
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception{
		// If get yields null for any of these three keys, toString throws, so all three filters
		// are required.
		String currencycode=pQueryRequest.get("currencycode").toString();
		String baseratecatalog=pQueryRequest.get("baseratecatalog").toString();
		String baseratecatalogcode=pQueryRequest.get("baseratecatalogcode").toString();
		
		Integer company=pQueryRequest.getCompany();
		// The working date is taken from the accounting date record DataHelper returns for this
		// company with 0 as the second argument.
		TgeneAccountingDateBranch accountingdatebranch=DataHelper.getInstance().getTgeneAccountingDateBranch(company, 0);
		
		// The working date limits the result to the details that are in force on that day.
		List<TgeneBaseRateDetail> lratedetail = TgeneBaseRateDetail.findVigents(PersistenceHelper.getEntityManager(), currencycode, baseratecatalog, baseratecatalogcode, accountingdatebranch.getWorkingdate());
		
		// The placeholder has a blank key and null fields. Adding it only works if findVigents
		// returns a modifiable list.
		if(lratedetail.isEmpty()){
			lratedetail.add(new TgeneBaseRateDetail(new TgeneBaseRateDetailKey(), null, null, null));
		}
		
		Response response=pQueryRequest.getResponse();
		response.put("TGENEBASERATEDETAIL", lratedetail);
		
		return pQueryRequest;
	}
}
