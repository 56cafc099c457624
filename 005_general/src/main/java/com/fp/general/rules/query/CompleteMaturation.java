/*
 * Runs the standard query and then labels the debit and credit items of each maturation row with
 * their transaction item descriptions. An item is only described when the row names a full
 * transaction (module, code and version) and that item is set. Otherwise its description is stored
 * as null, so every row carries both debititemdesc and credititemdesc keys.
 */
package com.fp.general.rules.query;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.transf.TgeneMaturation;

import java.util.List;

public class CompleteMaturation extends QueryRule{
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();

		Query qry = new Query();
		// The maturation rows are read back from the response after Query has filled it.
		qry.process(pQueryRequest);
		
		@SuppressWarnings({ "unchecked" })
		List<Object> lobjects= (List<Object>) response.get("TGENEMATURATION");
		// A missing list leaves the request as the query produced it.
		if (lobjects==null) return pQueryRequest;	
		
		for(Object obj : lobjects){
			TgeneMaturation tgeneMaturation= (TgeneMaturation) obj;
			// All three transaction parts are needed to identify the item, so if any one is null
			// neither item can be described.
			if(tgeneMaturation.getTransactionmodule()==null || tgeneMaturation.getTransactioncode()==null || tgeneMaturation.getTransactionversion()==null){
				tgeneMaturation.addAddtionalInfo("debititemdesc", null);
				tgeneMaturation.addAddtionalInfo("credititemdesc", null);
			}else{

				// The debit and credit items are checked separately, so a row can get one
				// description and a null for the other.
				if(tgeneMaturation.getDebititem()!=null){		
					tgeneMaturation.addAddtionalInfo("debititemdesc", 
						GeneralDescriptions.getTransactionItemdesc(
							tgeneMaturation.getTransactionmodule(),
							tgeneMaturation.getTransactioncode(), 
							tgeneMaturation.getTransactionversion(),
							tgeneMaturation.getDebititem()));	
				}else{
					tgeneMaturation.addAddtionalInfo("debititemdesc", null);
				}

				// The credit item uses the same transaction module, code and version as the debit
				// item, with only the item code changed.
				if(tgeneMaturation.getCredititem()!=null){
					tgeneMaturation.addAddtionalInfo("credititemdesc", 
						GeneralDescriptions.getTransactionItemdesc(
							tgeneMaturation.getTransactionmodule(),
							tgeneMaturation.getTransactioncode(), 
							tgeneMaturation.getTransactionversion(),
							tgeneMaturation.getCredititem()));
				}else{
					tgeneMaturation.addAddtionalInfo("credititemdesc", null);
				}		
			
			}

		}

		return pQueryRequest;
	}
}
