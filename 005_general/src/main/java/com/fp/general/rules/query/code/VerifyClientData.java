/*
 * Builds the list of active transaction pages for which a solicitude holds client data for one
 * person, and puts it in the response under "transactions". process copies the request parameters
 * into instance fields, and executeQuery and getTransactionInfo then read those fields. process
 * must therefore run first, and the instance holds state for each call. getTransactionInfo walks
 * the native SQL cursor row by row. For each page title it loads the matching
 * TgeneSolicitudeClientdata to add its record version, checked flag and presentation order.
 */
package com.fp.general.rules.query.code;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.general.db.DataHelper;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.auth.TgeneSolicitudeClientdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;

public class VerifyClientData extends QueryRule {
	/**
	 * These fields carry the request values from process to the query methods; executeQuery binds
	 * the first five of them as SQL parameters.
	 */
	String transactionmodule;  
	Integer transactioncode;  
	String solicitudnumber;  
	Integer solicitudsequence;  
	Integer personcode;  
	String module;  
	String productcode;  
	String subproductcode;  
	String persontype;  
	String relationshipcode;  
	/**
	 * Returns title, page, query function and save function, aliased t, p, q and s in that order.
	 * It keeps only active pages of the given module and transaction whose title also appears in
	 * TGENESOLICITUDECLIENTDATA for the same solicitude number, sequence and person.
	 */
	private static final String SQL = "select tgt.TITLE t, tgt.PAGE p, tgt.QUERYFUNCTION q, tgt.SAVEFUNCTION s " +
		" from TGENETRANSACTIONPAGES tgt where tgt.TRANSACTIONMODULE = :transactionmodule  " + 
		" and tgt.TRANSACTIONCODE = :transactioncode and tgt.ACTIVE='Y' "+	
		" and tgt.TITLE in (select tgs.title" + 
		"                      from TGENESOLICITUDECLIENTDATA tgs" + 
		"                     where tgs.SOLICITUDNUMBER = :solicitudnumber" + 
		"                       and tgs.SOLICITUDSEQUENCE = :solicitudsequence" + 
		"                       and tgs.PERSONCODE = :personcode)";			  
	
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();
		// Each cast throws ClassCastException if the request holds a value of another type under
		// that key.
		transactionmodule = (String)pQueryRequest.get("transactionmodule");
		transactioncode = (Integer)pQueryRequest.get("transactioncode");
		solicitudnumber = (String)pQueryRequest.get("solicitudnumber");
		solicitudsequence = (Integer)pQueryRequest.get("solicitudsequence");
		personcode = (Integer)pQueryRequest.get("personcode");
		module = (String)pQueryRequest.get("module");
		productcode = (String)pQueryRequest.get("productcode");
		subproductcode = (String)pQueryRequest.get("subproductcode");
		persontype = (String)pQueryRequest.get("persontype");
		relationshipcode = (String)pQueryRequest.get("relationshipcode");
		
		response.put("transactions", getTransactionInfo());
		return pQueryRequest;
	}
	
	private ScrollableResults executeQuery() throws Exception {
		// Runs as native SQL on the Hibernate session, and scroll returns a cursor that the caller
		// must close.
		SQLQuery sql = PersistenceHelper.getSession().createSQLQuery(SQL);
		sql.setString("transactionmodule",transactionmodule);
		sql.setInteger("transactioncode",transactioncode);
		sql.setString("solicitudnumber",solicitudnumber);
		sql.setInteger("solicitudsequence",solicitudsequence);
		sql.setInteger("personcode",personcode);
		return sql.scroll();
	}

	private List<Map<String, Object>> getTransactionInfo() throws Exception {
		ScrollableResults rSet = null;
		List<Map<String, Object>> ldata = new ArrayList<>();
		try { 
			rSet = executeQuery();
			while (rSet.next()) {
				// The array indexes follow the select column order: 0 title, 1 page, 2 query
				// function, 3 save function.
				Object[] obj = rSet.get();
				Map<String, Object> mData = new HashMap<>();
				mData.put("t",obj[0]);
				mData.put("p",obj[1]);
				mData.put("q",obj[2]);
				mData.put("s",obj[3]);
				// The row's title, together with the solicitude number, sequence and person code,
				// selects the client data record, so there is one lookup for each returned page.
				TgeneSolicitudeClientdata tgeneSolicitudeClientdata = DataHelper.getInstance().getTgeneSolicitudeClientdata(solicitudnumber, solicitudsequence, (String) obj[0], personcode);
				mData.put("r",tgeneSolicitudeClientdata.getRecordversion());
				mData.put("c",tgeneSolicitudeClientdata.getChecked());
				mData.put("o",tgeneSolicitudeClientdata.getPresentationorder());
				// Every row gets the fixed value "N" under key "m".
				mData.put("m","N");
				ldata.add(mData);
			}
		} finally {
			// Closing happens in finally so the cursor is released even when a lookup throws
			// partway through the rows.
			if (rSet != null) {
				rSet.close();
			}
		}
		return ldata;
	}    

}
