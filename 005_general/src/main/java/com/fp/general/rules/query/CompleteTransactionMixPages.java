/*
 * Runs the standard query and then gives each transaction mix pages row a "name" holding the
 * description of the transaction in its key. The description is looked up from the key's module,
 * code and version, and is null when any of them is missing.
 */
package com.fp.general.rules.query;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.gene.TgeneTransactionMixPages;

import java.util.List;

public class CompleteTransactionMixPages extends QueryRule{

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();

		Query qry = new Query();
		// The rows below are the ones this query has just put into the response under
		// TGENETRANSACTIONMIXPAGES.
		qry.process(pQueryRequest);
		
		@SuppressWarnings({ "unchecked" })
		List<Object> lobjects= (List<Object>) response.get("TGENETRANSACTIONMIXPAGES");

		
		// Rows are changed in place, so the names show up in the response without writing the list
		// back.
		for(Object obj : lobjects){
			TgeneTransactionMixPages tgeneTransactionMixPages= (TgeneTransactionMixPages) obj;
			
			// An incomplete transaction key gets an explicit null name instead of a lookup, so the
			// key is present on every row.
			if(tgeneTransactionMixPages.getPk().getTransactionmodule()==null || tgeneTransactionMixPages.getPk().getTransactioncode()==null || tgeneTransactionMixPages.getPk().getTransactionversion()==null){
				tgeneTransactionMixPages.addAddtionalInfo("name", null);

			}else{
				tgeneTransactionMixPages.addAddtionalInfo("name", 
					GeneralDescriptions.getTransactiondesc(
						tgeneTransactionMixPages.getPk().getTransactionmodule(),
						tgeneTransactionMixPages.getPk().getTransactioncode(), 
						tgeneTransactionMixPages.getPk().getTransactionversion()));
			}

		}

		return pQueryRequest;	
	}
}
