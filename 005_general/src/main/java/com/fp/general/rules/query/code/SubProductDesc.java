/*
 * Runs the generic query for the request, then adds three descriptions to each sub-product it
 * returned: module, product and sub-product. Each lookup uses a longer key than the one before.
 * Rows without a module code are left without any of these entries.
 */
package com.fp.general.rules.query.code;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.product.TgeneSubProduct;

import java.util.List;

public class SubProductDesc extends QueryRule {

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {

		Response response = pQueryRequest.getResponse();
		Query qry = new Query();
		qry.process(pQueryRequest);

		@SuppressWarnings("unchecked")
		List<Object> lobjects = (List<Object>) response.get("TGENESUBPRODUCT");
		if (lobjects == null)
			return pQueryRequest;

		for (Object obj : lobjects) {
			TgeneSubProduct subprod = (TgeneSubProduct) obj;
			if (subprod.getPk().getModulecode() == null) {
				// Without a module code no descriptions can be looked up
				continue;
			}
			// Lookups go from module code alone, to module plus product, to module, product and
			// sub-product codes.
			subprod.addAddtionalInfo("moduledesc",
					GeneralDescriptions.getModuledesc(subprod.getPk().getModulecode()));
			subprod.addAddtionalInfo("productdesc",
					GeneralDescriptions.getProductdesc(subprod.getPk().getModulecode(), subprod.getPk().getProductcode()));
			subprod.addAddtionalInfo("subproductdesc",
					GeneralDescriptions.getSubProductdesc(subprod.getPk().getModulecode(),
							subprod.getPk().getProductcode(), subprod.getPk().getSubproductcode()));
		}
		return pQueryRequest;
	}

}
