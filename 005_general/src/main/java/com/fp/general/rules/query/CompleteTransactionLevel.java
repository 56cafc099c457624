/*
 * Runs the standard query and then gives each menu-level transaction row a "name" taken from its
 * transaction description. The description is looked up from the module, code and version in the
 * row's key, and is null when any of them is missing.
 */
package com.fp.general.rules.query;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelTran;

import java.util.List;

public class CompleteTransactionLevel extends QueryRule{
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();

		Query qry = new Query();
		// Query puts the TGENEMENULEVELTRAN list into the response, and the loop below then reads
		// it from there.
		qry.process(pQueryRequest);
		
		@SuppressWarnings({ "unchecked" })
		List<Object> lobjects= (List<Object>) response.get("TGENEMENULEVELTRAN");

		
		// Each row is changed in place, so the response already holds the named rows without being
		// put back.
		for(Object obj : lobjects){
			TgeneMenuLevelTran tgeneMenuLevelTran= (TgeneMenuLevelTran) obj;
			
			// The name is still stored when the key is incomplete, so every row has the "name"
			// entry, set to null.
			if(tgeneMenuLevelTran.getPk().getTransactionmodule()==null || tgeneMenuLevelTran.getPk().getTransactioncode()==null || tgeneMenuLevelTran.getPk().getTransactionversion()==null){
				tgeneMenuLevelTran.addAddtionalInfo("name", null);

			}else{
				tgeneMenuLevelTran.addAddtionalInfo("name", 
					GeneralDescriptions.getTransactiondesc(
						tgeneMenuLevelTran.getPk().getTransactionmodule(),
						tgeneMenuLevelTran.getPk().getTransactioncode(), 
						tgeneMenuLevelTran.getPk().getTransactionversion()));
			}

		}

		return pQueryRequest;
	}
}
