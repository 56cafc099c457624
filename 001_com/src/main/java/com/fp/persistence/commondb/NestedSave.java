package com.fp.persistence.commondb;

import com.fp.common.logger.APPLogger;
import com.fp.dto.hb.HibernateBean;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;

/**
 * Saves beans in a thread, session and transaction of their own, so that they stay when the caller's
 * transaction rolls back (logs of failed work).
 */
public class NestedSave extends Thread {

	private final Integer company;
	private final HibernateBean[] beans;

	public NestedSave(Integer pCompany, HibernateBean[] pBeans) {
		company = pCompany;
		beans = pBeans;
	}

	@Override
	public void run() {
		try {
			SessionData session = new SessionData();
			session.setCompany(company);
			ThreadFacade.setSaveRequest(session);
			PersistenceHelper.setEntityManager(PersistenceManager.getInstance().createEntityManagerLocal());
			PersistenceHelper.beginNewTransaction();
			for (HibernateBean bean : beans) {
				PersistenceHelper.saveOrUpdate(bean);
			}
			PersistenceHelper.commitNewTransaction();
		} catch (Exception e) {
			APPLogger.getLogger().error(e, e);
			PersistenceHelper.rollbackNewTransaction();
		} finally {
			PersistenceHelper.closeSession();
		}
	}
}
