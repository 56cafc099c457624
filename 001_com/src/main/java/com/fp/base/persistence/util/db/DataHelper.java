/*
 * Holds one shared instance that looks up a TsafeUser by its user code through the entity manager
 * PersistenceHelper supplies.
 */
package com.fp.base.persistence.util.db;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.safe.TsafeUser;

/**
 * Lookups of the base module.
 */
public class DataHelper {

	private static final DataHelper INSTANCE = new DataHelper();

	public static DataHelper getInstance() {
		return INSTANCE;
	}

	public TsafeUser getTsafeUser(String pUsercode) throws Exception {
		return TsafeUser.find(PersistenceHelper.getEntityManager(), pUsercode);
	}
}
