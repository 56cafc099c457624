/*
 * Runs the generic Query for the request, then adds two additional-info entries to each
 * TgeneTransactionEvent returned under "TGENETRANSACTIONEVENT". The entry "name" holds the
 * transaction description, looked up by module, code and version. The entry "moduledesc" holds the
 * module description.
 */
package com.fp.general.rules.query;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.trans.TgeneTransactionEvent;

import java.util.List;

public class LovTransactionEvent extends QueryRule  {

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response =  pQueryRequest.getResponse();
		Query qry = new Query();
		qry.process(pQueryRequest);
		// This list is read only after qry.process has filled the response under this key.
		List<Object> lobjects = (List<Object>)response.get("TGENETRANSACTIONEVENT");
		for ( Object  obj :  lobjects) {
				TgeneTransactionEvent tgeneTransactionEvent = (TgeneTransactionEvent) obj;	
   				if( tgeneTransactionEvent.getTransactionmodule() != null ) {
					tgeneTransactionEvent.addAddtionalInfo("name", GeneralDescriptions.getTransactiondesc(tgeneTransactionEvent.getTransactionmodule(),
									   tgeneTransactionEvent.getTransactioncode(),
									    tgeneTransactionEvent.getTransactionversion())
					);
   				tgeneTransactionEvent.addAddtionalInfo("moduledesc", GeneralDescriptions.getModuledesc(tgeneTransactionEvent.getTransactionmodule()));				
   				} else {
   					// Rows without a module still get both keys, set to null, so every row carries
   					// the same fields.
   					tgeneTransactionEvent.addAddtionalInfo("name",null);
   					tgeneTransactionEvent.addAddtionalInfo("moduledesc", null);
   				}
		}
		return pQueryRequest;
	}

}
