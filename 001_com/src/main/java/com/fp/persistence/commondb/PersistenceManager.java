package com.fp.persistence.commondb;

import com.fp.common.logger.APPLogger;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Builds the EntityManagerFactory of the persistence unit "maia" once, then runs the schema script of the
 * tables, views and sequences that only native SQL uses. System properties named hibernate.* or
 * javax.persistence.* override the unit's settings.
 */
public class PersistenceManager {

	public static final String UNIT = "maia";
	public static final String SCHEMA_SCRIPT = "maia-schema.sql";

	private static PersistenceManager instance;

	private final EntityManagerFactory factory;

	private PersistenceManager() {
		Map<String, String> settings = new HashMap<String, String>();
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("hibernate.") || name.startsWith("javax.persistence.")) {
				settings.put(name, System.getProperty(name));
			}
		}
		factory = Persistence.createEntityManagerFactory(UNIT, settings);
		EntityManager em = factory.createEntityManager();
		try {
			em.getTransaction().begin();
			em.createNativeQuery("RUNSCRIPT FROM 'classpath:" + SCHEMA_SCRIPT + "'").executeUpdate();
			em.getTransaction().commit();
		} catch (RuntimeException e) {
			APPLogger.getLogger().warn("No se ejecuto " + SCHEMA_SCRIPT + ": " + e);
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
		} finally {
			em.close();
		}
	}

	public static synchronized PersistenceManager getInstance() {
		if (instance == null) {
			instance = new PersistenceManager();
		}
		return instance;
	}

	public EntityManager createEntityManagerLocal() {
		return factory.createEntityManager();
	}
}
