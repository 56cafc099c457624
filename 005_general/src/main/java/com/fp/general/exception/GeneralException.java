package com.fp.general.exception;

import com.fp.common.exception.APPException;

/**
 * An error of the general module; its user text comes from TGENERESULTS through ExceptionMessage.
 */
public class GeneralException extends APPException {
	private static final long serialVersionUID = 1L;

	public GeneralException(String pCode, String pMessage, Object... pParams) {
		super(pCode, pMessage, pParams);
	}
}
