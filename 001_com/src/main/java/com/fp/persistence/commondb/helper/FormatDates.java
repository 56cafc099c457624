/*
 * Eager singleton that takes the current date and time from the database through a native query,
 * not from the JVM clock. It uses either the thread's EntityManager or one that is passed in.
 */
package com.fp.persistence.commondb.helper;

import com.fp.common.helper.Constant;
import com.fp.persistence.commondb.PersistenceHelper;

import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.EntityManager;

/**
 * The default expiry date and the current date and time of the database.
 */
public class FormatDates {
	private static final FormatDates INSTANCE = new FormatDates();

	public static FormatDates getInstance() {
		return INSTANCE;
	}

	/** 2999-12-31 00:00:00, the dateto of a current history row. */
	public static Timestamp getDefaultExpiryTimestamp() {
		return Constant.getDefaultExpiryTimestamp();
	}

	public Timestamp getDataBaseTimestamp() throws Exception {
		return getDataBaseTimestamp(PersistenceHelper.getEntityManager());
	}

	public Timestamp getDataBaseTimestamp(EntityManager pEntityManager) throws Exception {
		// Needs a table named dual in the database. The single result is cast to java.util.Date,
		// so a driver that returns either java.sql.Timestamp or java.sql.Date works; precision
		// finer than milliseconds is lost when the value is copied through getTime.
		Object value = pEntityManager.createNativeQuery("select localtimestamp from dual").getSingleResult();
		return new Timestamp(((java.util.Date) value).getTime());
	}

	public Date getDataBaseDate() throws Exception {
		return new APPDates(new Date(getDataBaseTimestamp().getTime())).getDate();
	}
}
