package com.fp.persistence.commondb;

import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.HibernateId;

import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.hibernate.Session;

/**
 * The EntityManager and transaction of the running thread, and the ways the rules save through them.
 */
public class PersistenceHelper {

	private static final ThreadLocal<EntityManager> MANAGER = new ThreadLocal<EntityManager>();

	public static void setEntityManager(EntityManager pEntityManager) {
		MANAGER.set(pEntityManager);
	}

	public static EntityManager getEntityManager() {
		return MANAGER.get();
	}

	public static Session getSession() {
		return getEntityManager().unwrap(Session.class);
	}

	public static Query createNativeQuery(String pSql) {
		return getEntityManager().createNativeQuery(pSql);
	}

	public static void beginTransaction() {
		if (!getEntityManager().getTransaction().isActive()) {
			getEntityManager().getTransaction().begin();
		}
	}

	public static void commitTransaction() {
		if (getEntityManager().getTransaction().isActive()) {
			getEntityManager().getTransaction().commit();
		}
	}

	public static void rollbackTransaction() {
		EntityManager em = getEntityManager();
		if (em != null && em.isOpen() && em.getTransaction().isActive()) {
			em.getTransaction().rollback();
		}
	}

	/** Begins the transaction of a thread of its own (a job, an upload). */
	public static void beginNewTransaction() {
		beginTransaction();
	}

	public static void commitNewTransaction() {
		commitTransaction();
	}

	public static void rollbackNewTransaction() {
		rollbackTransaction();
	}

	/** Rolls back what was not committed and closes the thread's EntityManager. */
	public static void closeSession() {
		EntityManager em = getEntityManager();
		MANAGER.remove();
		if (em != null && em.isOpen()) {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	public static Object save(Object pBean) {
		getEntityManager().persist(pBean);
		return pBean;
	}

	public static Object saveOrUpdate(Object pBean) {
		return getEntityManager().merge(pBean);
	}

	public static Object update(Object pBean) {
		return getEntityManager().merge(pBean);
	}

	public static void delete(Object pBean) {
		EntityManager em = getEntityManager();
		em.remove(em.contains(pBean) ? pBean : em.merge(pBean));
	}

	public static void detatch(Object pBean) {
		if (pBean != null) {
			getEntityManager().detach(pBean);
		}
	}

	/**
	 * Closes a current history row: the row keyed with the default expiry date is removed and stands again
	 * keyed with the date it is closed (pk.dateto = now).
	 */
	public static void expire(Object pBean) throws Exception {
		Object copy = ((HibernateBean) pBean).cloneMe();
		Field pkField = findField(pBean.getClass(), "pk");
		Object pk = ((HibernateId) pkField.get(pBean)).cloneMe();
		findField(pk.getClass(), "dateto").set(pk, new Timestamp(System.currentTimeMillis()));
		pkField.set(copy, pk);
		Field version = findField(pBean.getClass(), "recordversion");
		if (version != null) {
			version.set(copy, null);
		}
		delete(pBean);
		getEntityManager().flush();
		getEntityManager().persist(copy);
	}

	private static Field findField(Class<?> pClass, String pName) {
		try {
			Field f = pClass.getDeclaredField(pName);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}
}
