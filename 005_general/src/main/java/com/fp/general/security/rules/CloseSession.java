/*
 * A transaction rule that expires the requesting user's open session, found by user code plus the
 * default expiry timestamp. Reversal does nothing and returns the request unchanged.
 */
package com.fp.general.security.rules;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.safe.TsafeUserSession;
import com.fp.persistence.pgeneral.safe.TsafeUserSessionKey;

public class CloseSession extends TransactionRule {

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {

		String usercode = pSaveRequest.getUser();

		TsafeUserSessionKey tsafeUserSessionKey = new TsafeUserSessionKey(usercode, FormatDates.getDefaultExpiryTimestamp());
		TsafeUserSession tsafeUserSession = TsafeUserSession.find(PersistenceHelper.getEntityManager(), tsafeUserSessionKey);

		// A user with no open session leaves nothing to expire, and the request passes on as is.
		if (tsafeUserSession != null) {
			PersistenceHelper.expire(tsafeUserSession);
		}

		return pSaveRequest;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}

}
