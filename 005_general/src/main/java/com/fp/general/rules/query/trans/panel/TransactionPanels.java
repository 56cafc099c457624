/*
 * Lists the active pages of the current transaction, optionally narrowed by a condition on the
 * title, and puts them in the response under TRANSPANELS. process first copies filterTitle from
 * the request into an instance field. fillData then calls getTgeneTransactionPages, which builds
 * the query from that field, and maps each row into the same short-key form used for product
 * panels. The field must be set before the query method runs, because that method reads the field
 * and not a parameter.
 */
package com.fp.general.rules.query.trans.panel;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.HqlStatement;
import com.fp.persistence.pgeneral.page.TgeneTransactionPages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TransactionPanels extends QueryRule{

	private static final String HQL_HEADER = " from TgeneTransactionPages t " 
									+" where t.pk.transactionmodule = :module"
									+" and t.pk.transactioncode = :transaction" 
									+" and t.pk.transactionversion = :version" 
									+" and coalesce(t.active,'N') = 'Y'"; 
	private static final String HQL_FOOTER = " order by t.presentationorder ";
	/**
	 * Accepts an operator followed by a single-quoted value, case-insensitively and across line
	 * breaks. Group 1 is the operator and group 2 is the text between the first and the last
	 * quote, because .* is greedy; for example like 'Pay%' gives like and Pay%.
	 */
	private static final Pattern FILTER = Pattern.compile("(?is)\\s*(=|<>|!=|<=|>=|<|>|like|not\\s+like)\\s*'(.*)'\\s*");
	private String filterTitle;
	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		
		Response response = pQueryRequest.getResponse();
		List<Map<String, Object>> lData;
		
		filterTitle = (String) pQueryRequest.get("filterTitle");
		
		//Llena los paneles de la transaccion
		lData = fillData(pQueryRequest);
		response.put("TRANSPANELS", lData);
		
		return pQueryRequest;
		
	}//process

	private List<Map<String, Object>> fillData (QueryRequest pQueryRequest) throws Exception{
		List<Map<String, Object>> lData = new ArrayList<Map<String,Object>>();
		Map<String, Object> m;
		List<TgeneTransactionPages> lPages = getTgeneTransactionPages(pQueryRequest.getTransactionModule(),
																	  pQueryRequest.getTransactionCode(),
																	  pQueryRequest.getTransactionVersion() );
		for (TgeneTransactionPages tgeneTransactionPages : lPages) {
			m = new HashMap<String, Object>();
			m.put("cod", tgeneTransactionPages.getPk().getSequence());
			m.put("t", tgeneTransactionPages.getTitle());
			m.put("p", tgeneTransactionPages.getPage());
			m.put("q", tgeneTransactionPages.getQueryfunction());
			m.put("s", tgeneTransactionPages.getSavefunction());
			m.put("d", "N");
			m.put("down", tgeneTransactionPages.getAutodownload());
			lData.add(m);
		}//for
		lPages = null;
		return lData;
	}//fill data
	

	private List<TgeneTransactionPages> getTgeneTransactionPages (String pModule, Integer pTransaction, Integer pVersion ) throws Exception{
		String sentence = null;
		Matcher filter = FILTER.matcher(filterTitle == null ? "" : filterTitle);
		
		if ( filterTitle != null ){
			//filterTitle trae el operador y el valor de la condicion sobre el titulo
			if (!filter.matches()) {
				throw new IllegalArgumentException("filterTitle: " + filterTitle);
			}
			// Only the matched operator goes into the query text; the value is bound through the
			// title parameter.
			sentence = HQL_HEADER + " and title "+filter.group(1)+" :title "+HQL_FOOTER;
		}else{
			sentence = HQL_HEADER + HQL_FOOTER;	
		}
		
		HqlStatement hql = new HqlStatement( sentence );
		hql.setString("module", pModule);
		hql.setInteger("transaction", pTransaction);
		hql.setInteger("version", pVersion);
		if ( filterTitle != null ){
			// Doubled single quotes in the value become one, so = 'It''s' binds It's. group 2 can
			// be read here because matches succeeded above.
			hql.setString("title", filter.group(2).replace("''", "'"));
		}
		return hql.execute().getResultList();
	}
	
}//class
