/*
 * Carries a common-module error code, message pattern, parameters and optional cause, passing them
 * unchanged to APPException.
 */
package com.fp.common.exception;

/**
 * An error of the common module.
 */
public class CommonException extends APPException {
	private static final long serialVersionUID = 1L;

	public CommonException(String pCode, String pMessage, Object... pParams) {
		super(pCode, pMessage, pParams);
	}

	public CommonException(String pCode, String pMessage, Throwable pCause, Object... pParams) {
		super(pCode, pMessage, pCause, pParams);
	}
}
