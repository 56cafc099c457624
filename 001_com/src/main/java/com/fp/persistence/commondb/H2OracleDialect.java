package com.fp.persistence.commondb;

import org.hibernate.dialect.H2Dialect;

/**
 * Part of the H2 database that stands in for Oracle: H2 in Oracle mode refuses "limit", so a page is asked
 * for in standard SQL (offset ... rows fetch next ... rows only). Set in persistence.xml.
 */
public class H2OracleDialect extends H2Dialect {

	@Override
	public String getLimitString(String pSql, boolean pHasOffset) {
		return pSql + (pHasOffset ? " offset ? rows fetch next ? rows only" : " fetch first ? rows only");
	}

	@Override
	public boolean bindLimitParametersInReverseOrder() {
		return false;
	}
}
