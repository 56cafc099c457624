/*
 * Runs the generic query for the request, then adds a module description to each installment type
 * it returned. The description goes into each entity's additional info under moduledesc.
 */
package com.fp.general.rules.query.code;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.installment.TgeneInstallmentType;

import java.util.List;

public class ModuleDesc extends QueryRule {

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {

		Response response = pQueryRequest.getResponse();
		Query qry = new Query();
		// Must run first: the loop below reads the entities this query puts in the response.
		qry.process(pQueryRequest);

		@SuppressWarnings("unchecked")
		List<Object> lobjects = (List<Object>) response.get("TGENEINSTALLMENTTYPE");
		if (lobjects == null)
			return pQueryRequest;

		for (Object obj : lobjects) {
			TgeneInstallmentType tgeneInstallmentType = (TgeneInstallmentType) obj;
			if (tgeneInstallmentType.getPk().getModulecode() != null)
				tgeneInstallmentType.addAddtionalInfo("moduledesc",
						GeneralDescriptions.getModuledesc(tgeneInstallmentType.getPk().getModulecode()) );
			else
				tgeneInstallmentType.addAddtionalInfo("moduledesc",null);
		}
		return pQueryRequest;
	}
}
