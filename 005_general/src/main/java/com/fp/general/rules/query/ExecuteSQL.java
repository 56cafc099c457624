/*
 * Runs a native SQL string taken from the request and puts the outcome in the response under
 * result. The request entry isUniqueResult chooses between a single value and a list of every row.
 */
package com.fp.general.rules.query;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;

/**
 *	Ejecuta una sentencia sql
 */
public class ExecuteSQL extends QueryRule{

	 public QueryRequest process(QueryRequest pQueryRequest) throws Exception{
		 
		 Response response = pQueryRequest.getResponse();
			
		 String sql=(String)pQueryRequest.get("sql");
		 String isUniqueResult=(String)pQueryRequest.get("isUniqueResult");				 
		 SQLQuery qry = PersistenceHelper.getSession().createSQLQuery(sql);

		if(isUniqueResult.equals("Y")){		
			// uniqueResult yields one value, a row array for multi-column selects, or null when
			// nothing matches; more than one row raises an error.
			Object data = qry.uniqueResult();	
			response.put("result", data);
		}else{
			
			ScrollableResults scrollableResults=qry.scroll();
			List<Object> lObject = new ArrayList<Object>();
			while(scrollableResults.next()){
				// Each element is what the cursor returns for the row, so for multi-column queries
				// the list holds Object arrays in select order.
				lObject.add( scrollableResults.get());
			}
			scrollableResults.close();
			
			response.put("result", lObject);
		}	


		return pQueryRequest;		 
	 }

	 
}
