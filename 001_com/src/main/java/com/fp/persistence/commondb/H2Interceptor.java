package com.fp.persistence.commondb;

import org.hibernate.EmptyInterceptor;

/**
 * Part of the H2 database that stands in for Oracle: Oracle's "select unique", which H2 cannot parse,
 * is sent as the "select distinct" it means. Set in persistence.xml (hibernate.ejb.interceptor).
 */
public class H2Interceptor extends EmptyInterceptor {
	private static final long serialVersionUID = 1L;

	@Override
	public String onPrepareStatement(String pSql) {
		return pSql.replaceAll("(?i)select\\s+unique\\b", "select distinct");
	}
}
