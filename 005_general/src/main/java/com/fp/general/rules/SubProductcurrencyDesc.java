/*
 * Runs the standard query for the request, then adds readable descriptions to each sub-product
 * currency row it returns. The module, product, sub-product and currency codes in each row's key
 * are looked up through GeneralDescriptions and stored as additional info for the response.
 */
package com.fp.general.rules;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.product.TgeneSubProductCurrency;

import java.util.List;

public class SubProductcurrencyDesc extends QueryRule{
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();

		Query qry = new Query();
		// Query fills the response first, so the TGENESUBPRODUCTCURRENCY list is only there after
		// this call.
		qry.process(pQueryRequest);
		
		@SuppressWarnings({ "unchecked" })
		List<Object> lobjects= (List<Object>) response.get("TGENESUBPRODUCTCURRENCY");
		// No list means the query returned nothing under this entity, and the request goes back
		// unchanged.
		if (lobjects==null) return pQueryRequest;	
		for(Object obj : lobjects){
			TgeneSubProductCurrency subprod= (TgeneSubProductCurrency) obj;
			
			// Rows without a module code get no descriptions, because the product and sub-product
			// lookups are keyed by it.
			if(subprod.getPk().getModulecode()==null) continue;
			
			// The descriptions are nested: the product uses the module and product codes, and the
			// sub-product adds its own code, so each level needs the levels above it.
			subprod.addAddtionalInfo("moduledesc", GeneralDescriptions.getModuledesc(subprod.getPk().getModulecode()));
			subprod.addAddtionalInfo("productdesc", GeneralDescriptions.getProductdesc(subprod.getPk().getModulecode(),subprod.getPk().getProductcode()));
			subprod.addAddtionalInfo("subproductdesc", GeneralDescriptions.getSubProductdesc(subprod.getPk().getModulecode(),subprod.getPk().getProductcode(),subprod.getPk().getSubproductcode()));
			subprod.addAddtionalInfo("currencydesc", GeneralDescriptions.getCurrencydesc(subprod.getPk().getCurrencycode()));
		}
	
		

		return pQueryRequest;
	}
}
