/*
 * Serves a paged customer lookup list. It checks that the search criteria are selective enough,
 * builds a native query on person details whose dateto equals the default expiry timestamp,
 * appends the caller's filters and returns each row as a map. The filters pass through mcriteria:
 * addParameters writes conditions into the query text and records their values, and setParameters
 * later binds them. Both calls must therefore receive the same QueryBean and map.
 */
package com.fp.general.rules.query.code;

import com.fp.common.helper.Constant;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.GeneralQuery;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class LovCustomer extends QueryRule {
	
	/**
	 * SQL que devuelve seis columnas:
	 * 0: PERSONCODE
	 * 1: PERSONTYPECATALOG 
	 * 2: IDENTIFICATION
	 * 3: NAME
	 * 4: identificationdesc
	 * 5: photocode
	 */
	private static final String JPQL_CUSTOMER = 
		       "select t.personcode, persontypecatalog,identification,name," + 
		       "    (select cd.description from TgeneCatalogDetail cd" +  
		       "           where cd.catalogcode = t.identificationcatalogcode  " + 
		       "           and cd.catalog = t.identificationcatalog" +  
		       "     ) as identificationdesc, " + 
		       "     (select photocode from TcustPeople tp" + 
		       "          where tp.personcode = t.personcode " + 
		       "           and tp.dateto = t.dateto" +  
		       "     ) as photocode " + 
		       " from TcustPersonDetail t " + 
		       " where t.dateto = :dateto ";

	@SuppressWarnings("unchecked")
	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		
		QueryBean qb = (QueryBean)pQueryRequest.get("TCUSTPERSONDETAILLOV");
		// A resp[0] of "0" marks the criteria as too broad, and resp[1] is then inserted into the
		// error message.
		String[] resp = CriteriaValidator.validatePercentage(qb);
		if ( resp[0].compareTo("0") == 0 ) {
			throw new GeneralException("GENE-0043", 
					  "EL CRITERIO DE BÚSQUEDA --> {0} NO ES SUFICIENTE",
					  new Object[] {resp[1] });		
		}

		Map<String,Object> mcriteria = new HashMap<String,Object>();
		StringBuilder jpql = new StringBuilder();
		jpql.append(JPQL_CUSTOMER);
		// This must run before createNativeQuery, because it extends the text that
		// createNativeQuery receives.
		GeneralQuery.addParameters(qb, jpql, mcriteria, true);
		Query qry = PersistenceHelper.getEntityManager().createNativeQuery( String.valueOf(jpql) );
		qry.setParameter("dateto", Constant.getDefaultExpiryTimestamp());
		GeneralQuery.setParameters(qb, mcriteria, qry);
		List<Object[] > ldata = qry.getResultList();
		List<Map<String, Object> > lfinal = new ArrayList<Map<String,Object>>();
		if( ldata != null && !ldata.isEmpty() ) {
		    for ( Object[] obj : ldata) {
		 
		 	  Map<String,Object> m = new HashMap<String, Object>();
		 	  // Keys follow the column order documented on JPQL_CUSTOMER, with the person code
		 	  // exposed as pk_personcode.
		 	  m.put("pk_personcode", obj[0]);
		 	  m.put("persontypecatalog", obj[1]);
		 	  m.put("identification", obj[2]);
		 	  m.put("name", obj[3]);
		 	  m.put("identificationdesc", obj[4]);
		 	  m.put("photocode", obj[5]);
		 	  lfinal.add(m);
		     }
		} else if( qb.getPage() ==1 ) {
		  Map<String,Object> m = new HashMap<String, Object>();
      	  m.put("pk_personcode", null);
		  m.put("persontypecatalog", null);
		  m.put("identification", null);
		  m.put("name", null);
		  m.put("identificationdesc", null);
		  m.put("photocode", null);
		  lfinal.add(m);
		}
		pQueryRequest.getResponse().put("TCUSTPERSONDETAILLOV", lfinal );		
		return pQueryRequest;
	}

}
