/*
 * Writes a ViaEstado whose code is the request's code plus "W" and flushes it, so the insert
 * reaches the database inside the running transaction. It then queues a second ViaEstado, with
 * code plus "B", as a save bean under RULEBEAN. Only after both steps does it throw GENE-9001 if
 * the request carries "fail". The reverse step changes nothing.
 */
package com.fp.facade;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pviaticos.param.ViaEstado;

/** A save rule of the tests: writes a row, adds a save bean, and fails when asked to. */
public class SampleSaveRule extends TransactionRule {
	private static final long serialVersionUID = 1L;

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		PersistenceHelper.save(new ViaEstado(pSaveRequest.getString("code") + "W"));
		// Flushes at this point so the W row is already written when the optional failure below is
		// thrown.
		PersistenceHelper.getEntityManager().flush();
		pSaveRequest.putSaveBean("RULEBEAN", new ViaEstado(pSaveRequest.getString("code") + "B"), 2);
		if (pSaveRequest.get("fail") != null) {
			// Fills the message's {0} with the value of "fail".
			throw new GeneralException("GENE-9001", "FALLA PEDIDA {0}", pSaveRequest.get("fail"));
		}
		return pSaveRequest;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}
}
