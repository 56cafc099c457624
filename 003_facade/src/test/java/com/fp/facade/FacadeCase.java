/*
 * Test base for the facade: startServer boots the container once per JVM, however many test
 * classes extend FacadeCase. sql and single reach the database directly through EntityManagers of
 * their own, and sql commits, so inserted rows persist for later tests. request, bean and call
 * build requests and send them through ServiceLocatorJsf.
 */
package com.fp.facade;

import com.fp.dto.Request;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.facadeclient.helper.ServiceLocatorJsf;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;

import java.util.Arrays;
import java.util.Map;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;

/**
 * The program as clients reach it: the container started once (FacadeServer), the beans called through
 * 004_facadeclient's locators, rules registered in TGENETRANSACTIONPROCESS, rows inserted by SQL.
 */
public abstract class FacadeCase {

	/**
	 * Read and set only inside the synchronized startServer. The InitialContext that start returns
	 * is not kept.
	 */
	private static boolean started;

	@BeforeClass
	public static synchronized void startServer() throws Exception {
		if (!started) {
			FacadeServer.start();
			started = true;
		}
	}

	/** Runs statements in a transaction of their own and commits them. */
	protected static void sql(String... pStatements) {
		// If a statement throws, commit is never reached and finally only closes the
		// EntityManager, so none of the statements is committed.
		EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
		try {
			em.getTransaction().begin();
			for (String s : pStatements) {
				em.createNativeQuery(s).executeUpdate();
			}
			em.getTransaction().commit();
		} finally {
			em.close();
		}
	}

	protected static Object single(String pSql) {
		EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
		try {
			// The EntityManager is bound to PersistenceHelper so that closeSession, which takes no
			// argument, releases this one.
			PersistenceHelper.setEntityManager(em);
			return em.createNativeQuery(pSql).getSingleResult();
		} finally {
			PersistenceHelper.closeSession();
		}
	}

	/** Registers the rules of a transaction (module, code 1..n, version 1) in execution order. */
	protected static void register(String pModule, Integer pCode, String pType, Class<?>... pRules) {
		// Each class gets EXECUTIONORDER i + 1, so three classes are stored as orders 1, 2 and 3.
		// The values are spliced into the SQL text, so a quote in a name would break the
		// statement.
		for (int i = 0; i < pRules.length; i++) {
			sql("insert into TGENETRANSACTIONPROCESS (TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, PROCESSCODE, PROCESSTYPE, EXECUTIONORDER)"
					+ " values ('" + pModule + "', " + pCode + ", 1, '" + pRules[i].getName() + "', '" + pType + "', " + (i + 1) + ")");
		}
	}

	protected static Request request(String pModule, Integer pCode) {
		Request r = new Request();
		// Company 1 and user USER1 are what the sample rules echo back, as in USER17.
		r.setCompany(1);
		r.setUser("USER1");
		r.setLanguage("ES");
		r.setTransactionModule(pModule);
		r.setTransactionCode(pCode);
		r.setTransactionVersion(1);
		return r;
	}

	protected static QueryBean bean(Class<?> pEntity, QueryCriteria... pCriteria) {
		QueryBean qb = new QueryBean(pEntity.getName());
		// Arrays.asList wraps the varargs array, so calling bean with no criteria gives an empty
		// criteria list.
		qb.setCriteria(Arrays.asList(pCriteria));
		return qb;
	}

	@SuppressWarnings("unchecked")
	protected static Map<String, Object> call(String pBean, Request pRequest) throws Throwable {
		// ServiceLocatorJsf finds the remote bean by the name given, such as querybean or
		// savebean, and the answer is cast to a map keyed by result names such as echo or
		// messageCode.
		return (Map<String, Object>) ServiceLocatorJsf.getInstance().getFacadeRemote(pBean).process(pRequest);
	}
}
