/*
 * Save-transaction rule that clears the CacheManager instance through cleanAll on the normal pass
 * and returns the request unchanged on both passes.
 */
package com.fp.general.rules.save;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.cache.CacheManager;

public class EraseCache extends TransactionRule {
	private static final long serialVersionUID = 1L;

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		CacheManager.getInstance().cleanAll();
		return pSaveRequest;
	}
	
	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		// Reversal does not restore anything that cleanAll removed; the request passes straight
		// through.
		return pSaveRequest;
	}
}//class
