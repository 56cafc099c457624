package com.fp.general;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.Before;

/** Each test runs in its own transaction on the unit "maia", rolled back at the end. */
public abstract class DbCase {

	protected EntityManager em;

	@Before
	public void open() {
		// The EntityManager is handed to PersistenceHelper, so code under test works in the test's
		// own transaction.
		em = PersistenceManager.getInstance().createEntityManagerLocal();
		PersistenceHelper.setEntityManager(em);
		PersistenceHelper.beginTransaction();
	}

	@After
	public void close() {
		PersistenceHelper.closeSession();
	}

	/**
	 * Native statements run inside that open transaction, so their rows exist only for this test.
	 */
	protected void sql(String... pStatements) {
		for (String s : pStatements) {
			em.createNativeQuery(s).executeUpdate();
		}
	}
}
