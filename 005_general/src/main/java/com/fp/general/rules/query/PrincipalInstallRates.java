/*
 * Looks up the distinct principal balance types and groups set up in installment rates for one
 * module, product, subproduct and currency, joins them to their balance-type descriptions, and
 * returns them as a list of maps. process copies the four request codes into instance fields.
 * fillMap then binds those fields as query parameters, so the fields must be set before fillMap
 * runs.
 */
package com.fp.general.rules.query;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class PrincipalInstallRates extends QueryRule {

	private String module = null;
	private String product = null;
	private String subproduct = null;
	private String currency = null;
	private static final long serialVersionUID = 1L;
	/**
	 * Native SQL. unique drops repeated type/group/description rows, and the join matches both
	 * balance type and group so each row carries its own description.
	 */
	private static final String SQL = 
		  "select unique ir.principalbalancetype, ir.principalbalancegroup, bt.description from TGENESUBPRODUCTINSTALLRATES ir, TGENEBALANCETYPE  bt " 
		+ "where ir.principalbalancetype = bt.balancetype and ir.principalbalancegroup = bt.balancegroup and "
		+  "ir.modulecode=:module and ir.productcode=:product and ir.subproductcode=:subproduct and ir.currencycode=:currency ";
	
	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response =  pQueryRequest.getResponse();
		// All four codes must be present in the request, because toString is called directly on
		// each value.
		module = pQueryRequest.get("modulecode").toString();
		product = pQueryRequest.get("productcode").toString();
		subproduct = pQueryRequest.get("subproductcode").toString();
		currency = pQueryRequest.get("currencycode").toString();
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		list = fillMap();
		response.put("LOVTGENESUBPRODUCTINSTALLRATES", list);
		return pQueryRequest;
	}

	/**
	 * Llena el diccionario que se mostrara como repuesta al componente externo
	 * @return Lista con los datos de la consulta.
	 * @throws Exception
	 */
	private List<Map<String,String>> fillMap() throws Exception {
		List<Map<String,String>> lresp = new ArrayList<Map<String, String>>();
		Query qry = PersistenceHelper.getEntityManager().
				createNativeQuery(SQL);
		qry.setParameter("module", module).setParameter("product", product).setParameter("subproduct", subproduct).setParameter("currency", currency);
		List ldata = qry.getResultList();
		// When there are no rows the caller still gets an empty list, not null.
		if( ldata.isEmpty() ) return lresp;
		for ( Object  object :  ldata) {
			Object[] items = (Object[])object;
			Map<String,String> m = new HashMap<String, String>();
			// Columns are read by position in select-list order: 0 is the type, 1 the group and 2
			// the description.
			m.put("btype", items[0].toString());
			m.put("bgroup", items[1].toString());
			m.put("desc", items[2].toString());
		  lresp.add(m);
		}
		return lresp;
	}
	
}
