package com.fp.bpm.query;

import com.fp.dto.query.DtoQuery;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Query;

/**
 * Base of the native queries of the JSF front end: the criteria of a DtoQuery become the where clause
 * (alias t) and its parameters.
 */
public abstract class QueryJsf {

	protected StringBuffer where;
	protected Map<String, Object> mparameter = new HashMap<String, Object>();

	protected void buildCriteria(DtoQuery pDtoQuery) throws Exception {
		if (where == null) {
			where = new StringBuffer();
		}
		for (Map.Entry<String, String> e : pDtoQuery.getCriteria().entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			where.append(where.length() == 0 ? " where " : " and ").append("t.").append(e.getKey());
			where.append(e.getValue().contains("%") ? " like :" : " = :").append(e.getKey());
			mparameter.put(e.getKey(), e.getValue());
		}
	}

	protected void setParameters(DtoQuery pDtoQuery, Query pQuery) {
		for (Map.Entry<String, Object> e : mparameter.entrySet()) {
			pQuery.setParameter(e.getKey(), e.getValue());
		}
	}
}
