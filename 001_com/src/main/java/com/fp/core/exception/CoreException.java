package com.fp.core.exception;

import com.fp.common.exception.APPException;

/**
 * An error of the core module.
 */
public class CoreException extends APPException {
	private static final long serialVersionUID = 1L;

	public CoreException(String pCode, String pMessage, Object... pParams) {
		super(pCode, pMessage, pParams);
	}
}
