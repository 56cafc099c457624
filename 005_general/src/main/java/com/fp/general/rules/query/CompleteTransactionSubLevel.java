/*
 * Runs the standard query and then gives each menu sub-level transaction row a "name" holding the
 * description of its transaction. The module, code and version come from the row's key, and the
 * name is null if any of them is missing.
 */
package com.fp.general.rules.query;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelTran;

import java.util.List;

public class CompleteTransactionSubLevel extends QueryRule{
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();

		Query qry = new Query();
		// Query has to run first, since the TGENEMENUSUBLEVELTRAN list is read from the response
		// it fills.
		qry.process(pQueryRequest);
		
		@SuppressWarnings({ "unchecked" })
		List<Object> lobjects= (List<Object>) response.get("TGENEMENUSUBLEVELTRAN");

		
		// Each row is changed in place, so the response list already carries the names.
		for(Object obj : lobjects){
			TgeneMenuSubLevelTran tgeneMenuSubLevelTran= (TgeneMenuSubLevelTran) obj;
			
			// All three key parts identify the transaction, so a null in any of them gives a null
			// name instead of a lookup.
			if(tgeneMenuSubLevelTran.getPk().getTransactionmodule()==null || tgeneMenuSubLevelTran.getPk().getTransactioncode()==null || tgeneMenuSubLevelTran.getPk().getTransactionversion()==null){
				tgeneMenuSubLevelTran.addAddtionalInfo("name", null);

			}else{
				tgeneMenuSubLevelTran.addAddtionalInfo("name", 
					GeneralDescriptions.getTransactiondesc(
						tgeneMenuSubLevelTran.getPk().getTransactionmodule(),
						tgeneMenuSubLevelTran.getPk().getTransactioncode(), 
						tgeneMenuSubLevelTran.getPk().getTransactionversion()));
			}

		}

		return pQueryRequest;	
	}
}
