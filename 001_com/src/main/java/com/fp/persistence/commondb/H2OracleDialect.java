package com.fp.persistence.commondb;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.type.StandardBasicTypes;

/**
 * Part of the H2 database that stands in for Oracle: H2 in Oracle mode refuses "limit", so a page is asked
 * for in standard SQL (offset ... rows fetch next ... rows only). Native SQL reads what Oracle's driver gives:
 * a BIGINT (count(*), a sequence) as the BigDecimal of a NUMBER, and a DATE column (TIMESTAMP(0) in H2's
 * Oracle mode, precision 19) as a java.sql.Date. Set in persistence.xml.
 */
public class H2OracleDialect extends H2Dialect {

	public H2OracleDialect() {
		registerHibernateType(Types.BIGINT, StandardBasicTypes.BIG_DECIMAL.getName());
		registerHibernateType(Types.TIMESTAMP, 19, StandardBasicTypes.DATE.getName());
	}

	@Override
	public String getLimitString(String pSql, boolean pHasOffset) {
		return pSql + (pHasOffset ? " offset ? rows fetch next ? rows only" : " fetch first ? rows only");
	}

	@Override
	public boolean bindLimitParametersInReverseOrder() {
		return false;
	}
}
