package com.fp.general.rules.query.code;

import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;

import java.util.List;

public class CriteriaValidator {
	
	/**
	 * Valida que se haya suministrado un criterio de búsqueda adecuado
	 * para las llamadas que debe realizar un componente externo.
	 * 
	 *  @param qb . Bean con los criterios que se usaran en la busqueda SQL.
	 *  @return String[]. 0:= 1 Es valido el criterio. 0:= 0 No es valido el criterio.
	 */
	static public String[] validatePercentage( QueryBean qb ) {
		
		String[] resp = new String[2];
		resp[0] = "0";
		
		List<QueryCriteria> lcriteria = qb.getCriteria();
		for (QueryCriteria obj : lcriteria) {
			 
			if( obj.getProperty() != null &&
				obj.getValue() != null && 
				obj.getOperation() != null ) {
				
				if( obj.getValue().toString().compareTo("%") == 0 ) {
				  resp[1] = (String)obj.getValue();
				  return resp;
				}
			} 
		}
		resp[0] = "1";
		return resp;
	}
}
