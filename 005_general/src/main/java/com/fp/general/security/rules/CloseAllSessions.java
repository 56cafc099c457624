/*
 * Closes, in one bulk update, every user session still open for a given web server host, meaning
 * rows whose pk.dateto equals the default expiry timestamp, and sets that date to the database's
 * current time. Callers share one lazily created instance. A failure in expireSessions is logged
 * as user, technical and stack messages and is not rethrown.
 */
package com.fp.general.security.rules;

import com.fp.common.exception.ExceptionHandler;
import com.fp.common.logger.APPLogger;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CloseAllSessions {

	private static CloseAllSessions cache;

	private static final String SQL = "update TsafeUserSession set pk.dateto = :dateto where pk.dateto = :datetofilter and webserverip = :webserverip";

	/**
	 * Returns the cached instance if set; otherwise creates it inside a lock on the class and
	 * rechecks, so concurrent first calls get one object.
	 */
	public static CloseAllSessions getInstance() {
		if (cache != null)
			return cache;
		synchronized (CloseAllSessions.class) {
			if (cache == null) {
				cache = new CloseAllSessions();
			}
		}
		return cache;
	}

	public void expireSessions(String host) throws Exception {

		EntityManager em = PersistenceHelper.getEntityManager();
		try {
			Query query = em.createQuery(CloseAllSessions.SQL);
			query.setParameter("dateto", FormatDates.getInstance().getDataBaseTimestamp(em));
			query.setParameter("datetofilter", FormatDates.getDefaultExpiryTimestamp());
			query.setParameter("webserverip", host);
			query.executeUpdate();
		} catch (Exception e) {
			ExceptionHandler eh = new ExceptionHandler(e, "es");
			APPLogger.getLogger().error("User Message:==>\n" + eh.getUserMessage());
			APPLogger.getLogger().error("Tech Message:==>\n" + eh.getTechnicalMessage());
			APPLogger.getLogger().error("Stack Message:==>\n" + eh.getStackTrace());
		}
	}

}
