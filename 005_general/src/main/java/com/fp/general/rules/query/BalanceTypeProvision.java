/*
 * Answers a query for balance types that have at least one matching detail row, optionally
 * filtered by module code and by the detail's provision flag. process reads both criteria from the
 * request's BALANCETYPEPROVITION bean, getBalanceType runs the native SQL built by obtainSelect,
 * and the rows go back under the same key as a list of maps.
 */
package com.fp.general.rules.query;

import com.fp.common.helper.BeanManager;
import com.fp.dto.Response;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;

/**
 *	Obtiene los balance types de provision.
 */
public class BalanceTypeProvision extends QueryRule{

	 public QueryRequest process(QueryRequest pQueryRequest) throws Exception{
		 
		 Response response = pQueryRequest.getResponse();
		 
		 QueryBean queryBean = (QueryBean) pQueryRequest.get("BALANCETYPEPROVITION");
		 // Either criterion may be absent, leaving it null and dropping that filter from the SQL.
		 String modulecode=(String) BeanManager.convertObject(queryBean.getCriteriaValue("modulecode"), String.class);
		 String isprovision=(String) BeanManager.convertObject(queryBean.getCriteriaValue("isprovision"), String.class);
				
		 List<Map<String, Object>> data=getBalanceType(modulecode,isprovision);	 
		 response.put("BALANCETYPEPROVITION", data);


		return pQueryRequest;		 
	 }


	private List<Map<String, Object>> getBalanceType(String module,String isprovision) throws Exception{

		ScrollableResults scrollableResults=null;
		// Parameters are bound only when non-null, matching obtainSelect, which adds each named
		// placeholder under the same condition; binding a name not in the SQL would fail.
		SQLQuery qry = PersistenceHelper.getSession().createSQLQuery(obtainSelect(module,isprovision));
		if(module!=null){
			qry.setString("modulecode", module);
		}
		if(isprovision!=null){
			qry.setString("isprovision", isprovision);
		}
		scrollableResults = qry.scroll(); 
		List<Map<String, Object>> balancetype= new ArrayList<Map<String, Object>>();
		
		try{
			while(scrollableResults.next()){
				// Columns are read by position, so the indices must follow the select list order:
				// type, group, description, category, module.
				Object[] object = scrollableResults.get();
				Map<String, Object> map= new HashMap<String, Object>();
				String pk_balancetype = (String) object[0];
				String pk_balancegroup = (String) object[1];
				String description = (String) object[2];
				String balancecategory = (String) object[3];
				String modulecode = (String) object[4];
				map.put("pk_balancetype", pk_balancetype);
				map.put("pk_balancegroup", pk_balancegroup);
				map.put("description", description);
				map.put("balancecategory", balancecategory);
				map.put("modulecode", modulecode);
				balancetype.add(map);
			}			 		
		}finally{
			scrollableResults.close();
		}
		
		return balancetype;
	}


	/**
	 * With no module, the clause reads "where exists (...)". With a module, it reads "where
	 * tgbt.MODULECODE = :modulecode and exists (...)". filterprovision always supplies the closing
	 * parenthesis of the subquery, adding the ISPROVISON condition before it when a flag is given.
	 */
	private String obtainSelect(String module,String isprovision) {

		String filtermodule=" where";
		if(module!=null){
			filtermodule=" where tgbt.MODULECODE = :modulecode"
			             +" and";
		}
		
		String filterprovision=")";
		if(isprovision!=null){
			filterprovision= "           and tgbtd.ISPROVISON = :isprovision)"; 
		}
		
		String sentencia = "select tgbt.BALANCETYPE, "
						  +"      tgbt.BALANCEGROUP, "
						  +"      tgbt.DESCRIPTION, "
						  +"      tgbt.BALANCECATEGORY, "
						  +"      tgbt.MODULECODE "
						  +" from TGENEBALANCETYPE tgbt" 
						  + filtermodule
						  +"   exists (select 1"     
						  +"          from TGENEBALANCETYPEDETAIL tgbtd"
						  +"         where tgbt.BALANCETYPE = tgbtd.BALANCETYPE"
						  +"           and tgbt.BALANCEGROUP = tgbtd.BALANCEGROUP"
						  + filterprovision			
						  +"  order by tgbt.BALANCETYPE";

		
		return sentencia;
	}
	 
}
