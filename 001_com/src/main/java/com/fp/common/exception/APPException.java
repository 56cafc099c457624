package com.fp.common.exception;

import java.text.MessageFormat;

/**
 * An error of the application: a code, a message with {0} placeholders and its parameters.
 */
public class APPException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String code;
	private final Object[] params;

	public APPException(String pCode, String pMessage, Object... pParams) {
		super(pMessage);
		code = pCode;
		params = pParams;
	}

	public APPException(String pCode, String pMessage, Throwable pCause, Object... pParams) {
		super(pMessage, pCause);
		code = pCode;
		params = pParams;
	}

	public String getCode() {
		return code;
	}

	public Object[] getParams() {
		return params;
	}

	/** The message with its parameters in place. */
	@Override
	public String getMessage() {
		return format(super.getMessage());
	}

	public String format(String pMessage) {
		if (pMessage == null || params == null || params.length == 0) {
			return pMessage;
		}
		return MessageFormat.format(pMessage.replace("'", "''"), params);
	}
}
