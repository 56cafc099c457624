package com.fp.persistence.commondb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

/**
 * A JPQL statement and its named parameters, run on the thread's EntityManager.
 */
public class HqlStatement {

	private final String hql;
	private final Map<String, Object> parameters = new HashMap<String, Object>();

	public HqlStatement(String pHql) {
		hql = pHql;
	}

	public void setString(String pName, String pValue) {
		parameters.put(pName, pValue);
	}

	public void setInteger(String pName, Integer pValue) {
		parameters.put(pName, pValue);
	}

	public Query execute() throws Exception {
		Query query = PersistenceHelper.getEntityManager().createQuery(hql);
		for (Map.Entry<String, Object> e : parameters.entrySet()) {
			query.setParameter(e.getKey(), e.getValue());
		}
		return query;
	}

	/** The single result, or null when there is none. */
	public Object getObject() throws Exception {
		List<?> l = execute().setMaxResults(1).getResultList();
		return l.isEmpty() ? null : l.get(0);
	}
}
