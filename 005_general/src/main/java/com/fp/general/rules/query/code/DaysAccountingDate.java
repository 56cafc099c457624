/*
 * Answers a lookup of accounting days by putting three entries in the response: the request
 * company's lowest branch code, its highest branch code, and a list of weekday rows from the
 * 'DAYS' catalog. Each weekday row holds its legal code as "day" and its description as "daydesc".
 * It also holds a null "transportBeanClass", and "accounting" and "teller" both set to "N". Both
 * branch lookups run before the catalog query. Each throws GENE-0018 when the company has no
 * branches.
 */
package com.fp.general.rules.query.code;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;
import org.hibernate.type.IntegerType;

/**
 * Bean para el LOV de los dias de la semana
 *
 */
public class DaysAccountingDate extends QueryRule {

	/**
	 * Column order matters: getDays reads LEGALCODE from position 0 and DESCRIPTION from position
	 * 1. Rows come back sorted by the CATALOG column.
	 */
	private static final String SQL = "select TGC.LEGALCODE, TGC.DESCRIPTION  from TGENECATALOGDETAIL TGC where TGC.CATALOGCODE = 'DAYS' order BY TGC.CATALOG";
	
	@Override
	public QueryRequest process(QueryRequest queryRequest) throws Exception {
		Response response =  queryRequest.getResponse();
		// The argument is evaluated before put. A company without branches therefore fails here,
		// with nothing yet added to the response.
		response.put("branchcodemin", getBranchMin(queryRequest.getCompany()));
		response.put("branchcodemax", getBranchMax(queryRequest.getCompany()));
		response.put("LISTACCOUNTINDATE", getDays());
	    
		return queryRequest;
	}

	private List<Map<String, Object>> getDays() throws Exception {
		ScrollableResults rSet = null;
		List<Map<String, Object>> ldata = new ArrayList<Map<String, Object>>();
		try {
	    	rSet = executeQuery();
	    	while ( rSet.next() ) {
	    		Object[] obj = rSet.get();
	    		Map<String,Object> mData = new HashMap<String,Object>();
				mData.put("transportBeanClass" , null);
				mData.put("day" , obj[0]);
				mData.put("daydesc" , obj[1]);
				mData.put("accounting" , "N");
				mData.put("teller" , "N"); 
				ldata.add(mData);
	    	}
		} finally {
			// The finally block closes the scrolling cursor even when reading a row throws.
			if( rSet!=null) rSet.close();
		}
		return ldata;
	}

	private ScrollableResults executeQuery() throws Exception {
		SQLQuery sql = PersistenceHelper.getSession().createSQLQuery( SQL );		
		return sql.scroll();
	}
	
	private static String SQL_BRANCH_MIN = "select min(BRANCHCODE) value  from TGENEBRANCH where COMPANYCODE = :companycode";

    /**
	 * Devuelve el codigo minimo de sucursal para una compania
	 * @param companycode . Codigo compania
	 * @return Integer . Codigo de sucursal
	 * @throws Exception
	 */
	private Integer getBranchMin(Integer companycode) throws Exception {
		SQLQuery sql = PersistenceHelper.getSession().createSQLQuery( SQL_BRANCH_MIN );
		sql.setParameter("companycode", companycode);
		// Declaring the scalar as IntegerType lets the Integer cast below work whatever numeric
		// type the database returns.
		sql.addScalar("value", new IntegerType());
		Integer value = (Integer) sql.uniqueResult(); 
		// min over no rows gives one row holding null, not an empty result. Null here therefore
		// means the company has no branches.
		if (value == null) {
			throw new GeneralException("GENE-0018",
					"SUCURSALES NO DEFINIDAS PARA LA COMPANIA: " + "{0}",
					new Object[] { companycode });
		}
		return value;
	}

	private static String SQL_BRANCH_MAX = "select max(BRANCHCODE) value  from TGENEBRANCH where COMPANYCODE = :companycode";

    /**
	 * Devuelve el codigo maximo de sucursal para una compania
	 * @param companycode . Codigo compania
	 * @return Integer . Codigo de sucursal
	 * @throws Exception
	 */
	private Integer getBranchMax(Integer companycode) throws Exception {
		SQLQuery sql = PersistenceHelper.getSession().createSQLQuery( SQL_BRANCH_MAX );
		sql.setParameter("companycode", companycode);
		sql.addScalar("value", new IntegerType());
		Integer value = (Integer) sql.uniqueResult(); 
		if (value == null) {
			throw new GeneralException("GENE-0018",
					"SUCURSALES NO DEFINIDAS PARA LA COMPANIA: " + "{0}",
					new Object[] { companycode });
		}
		return value;
	}
}
