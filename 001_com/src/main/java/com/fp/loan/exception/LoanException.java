package com.fp.loan.exception;

import com.fp.common.exception.APPException;

/**
 * An error of the loan module.
 */
public class LoanException extends APPException {
	private static final long serialVersionUID = 1L;

	/**
	 * Code, message and parameters are passed to APPException as given.
	 */
	public LoanException(String pCode, String pMessage, Object... pParams) {
		super(pCode, pMessage, pParams);
	}
}
