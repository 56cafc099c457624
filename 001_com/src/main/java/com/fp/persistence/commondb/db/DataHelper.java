package com.fp.persistence.commondb.db;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranchKey;

/**
 * Lookups the engine and the rules share.
 */
public class DataHelper {

	private static final DataHelper INSTANCE = new DataHelper();

	public static DataHelper getInstance() {
		return INSTANCE;
	}

	/** The accounting dates of a company's branch (branch 0 holds the company's own). */
	public TgeneAccountingDateBranch getTgeneAccountingDateBranch(Integer pCompany, Integer pBranch) throws Exception {
		return TgeneAccountingDateBranch.find(PersistenceHelper.getEntityManager(), new TgeneAccountingDateBranchKey(pCompany, pBranch));
	}
}
