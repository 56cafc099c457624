/*
 * Telered module error that passes a code, message and optional parameters straight to
 * APPException.
 */
package com.fp.telered.exception;

import com.fp.common.exception.APPException;

/**
 * An error of the telered module.
 */
public class TeleredException extends APPException {
	private static final long serialVersionUID = 1L;

	public TeleredException(String pCode, String pMessage, Object... pParams) {
		super(pCode, pMessage, pParams);
	}
}
