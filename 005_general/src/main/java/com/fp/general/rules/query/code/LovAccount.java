package com.fp.general.rules.query.code;

import com.fp.bpm.query.Query;
import com.fp.core.exception.CoreException;
import com.fp.dto.Response;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.acco.TgeneAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LovAccount extends QueryRule {

	private static final long serialVersionUID = 1L;
	private static final String TGENEACCOUNT   = "TGENEACCOUNT";

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response =  pQueryRequest.getResponse();		
		Query query = new Query();
		query.process(pQueryRequest);	
		// fillResponse reads the entity list that Query.process placed in the response.
		fillResponse( response, pQueryRequest );
		return pQueryRequest;
	}

	/**
	 *  Arma la respuesta a ser incluida en el response
	 *  para dar como respuesta el resultado de la consulta.
	 *  @param pResponse . Objeto que contiene las respuestas.
	 *  @param pQueryRequest . Bean con la información para devolver la repuesta.
	 *  @return void.
	 *  @throws Exception . Por interactuar con la clase Query.
	 */
	private void fillResponse( Response pResponse, QueryRequest pQueryRequest ) throws Exception {
		
		List<Map<String, Object>> lresp = new ArrayList<Map<String, Object>>();
		List<Object> laccounts  = (List<Object>)pResponse.get(TGENEACCOUNT);
		for ( Object  object :  laccounts) {
			TgeneAccount obj = (TgeneAccount)object;
			Map<String,Object> m = new HashMap<String, Object>();
			// A row whose key has no account ends the loop. If the request filtered on both
			// account and company, without a not-in on account, it fails with CORE-0007. Otherwise
			// the rows gathered so far are kept.
			if( obj.getPk().getAccount() != null ) {
			   m.put("pk_account", obj.getPk().getAccount());
			   m.put("accountname", obj.getAccountname());
			   m.put("currencycode", obj.getCurrencycode());
			   m.put("pk_company", obj.getPk().getCompany());
			   m.put("personcode", obj.getPersoncode());
			   m.put("modulecode", obj.getModulecode());
			   m.put("productcode", obj.getProductcode());
			   m.put("subproductcode", obj.getSubproductcode());
			   m.put("statuscode", obj.getAccountstatuscode());
			   lresp.add(m);
			}  else {
				QueryBean qb = (QueryBean)pQueryRequest.getBeans().get(TGENEACCOUNT);
				if(qb.getCriteriaValue("pk.account") !=null && 
        		   qb.getCriteriaValue("pk.company") != null&&
        		   !qb.isNotin("pk.account")) {
        		throw new CoreException("CORE-0007", "CUENTA NO EXISTE: " +"{0} COMPANIA {1}",new Object[] {qb.getCriteriaValue("pk.account"),
        					qb.getCriteriaValue("pk.company")});			
			  }	else {		 
		       break;
		      }
		    } 
		}
		// An empty result becomes one all-null row, so the caller always gets at least one entry.
		checkData( lresp );
		// The entity list is replaced by plain maps under the same key.
		pResponse.remove(TGENEACCOUNT);
		pResponse.put(TGENEACCOUNT, lresp);
		
	}
	
	/**
	 * Agrega un registro con valores nulos cuando la consulta no devuelve datos.
	 * @param lresp
	 */
	private void checkData( List<Map<String, Object>> lresp ) {
		
		if( lresp.isEmpty() ) {
		   Map<String,Object> m = new HashMap<String, Object>();
		   // This placeholder has no "statuscode" key, unlike the filled rows.
		   m.put("pk_account", null);
		   m.put("accountname", null);
		   m.put("currencycode", null);
		   m.put("pk_company", null);
		   m.put("personcode", null);
		   m.put("modulecode", null);
		   m.put("productcode", null);
		   m.put("subproductcode", null);
		   lresp.add(m);
		}		
	}
}
