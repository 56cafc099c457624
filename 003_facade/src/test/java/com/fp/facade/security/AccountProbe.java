/*
 * Save rule used by the tests: when the request carries module, getAccount builds an account for
 * it on the request's company, and the ACCOUNT entry of SaveData's map is answered as account. The
 * reverse step returns the request unchanged.
 */
package com.fp.facade.security;

import com.fp.dto.data.SaveData;
import com.fp.dto.save.SaveRequest;
import com.fp.general.helper.AccountNumber;

/** A save rule of the tests: asks AccountNumber for an account and answers it. */
public class AccountProbe extends AccountNumber {
	private static final long serialVersionUID = 1L;

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		if (pSaveRequest.get("module") != null) {
			getAccount(pSaveRequest.getString("module"), "01", null, 1, 2, pSaveRequest.getCompany());
			pSaveRequest.getResponse().put("account", SaveData.getMap().get("ACCOUNT"));
		}
		return pSaveRequest;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}
}
