package com.fp.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Reads an error for the client: its code, the user message in the given language, the technical message
 * and the stack trace. The user message of an APPException comes from the ExceptionMessage class of the
 * exception's own package when there is one.
 */
public class ExceptionHandler {

	public static final String DEFAULT_CODE = "GENE-9999";

	private String code = DEFAULT_CODE;
	private String userMessage;
	private String technicalMessage;
	private String stackTrace;
	private boolean appexception;

	public ExceptionHandler(Throwable pException, String pLanguage) {
		Throwable e = pException;
		while (e != null && !(e instanceof APPException) && e.getCause() != null && e.getCause() != e) {
			e = e.getCause();
		}
		if (!(e instanceof APPException)) {
			e = pException;
		}
		StringWriter sw = new StringWriter();
		pException.printStackTrace(new PrintWriter(sw));
		stackTrace = sw.toString();
		technicalMessage = e.getMessage() == null ? e.toString() : e.getMessage();
		userMessage = technicalMessage;
		if (e instanceof APPException) {
			APPException ae = (APPException) e;
			appexception = true;
			code = ae.getCode();
			String text = findMessage(ae, pLanguage);
			if (text != null) {
				userMessage = ae.format(text);
			}
		}
	}

	private static String findMessage(APPException pException, String pLanguage) {
		try {
			Class<?> c = Class.forName(pException.getClass().getPackage().getName() + ".ExceptionMessage");
			AbstractExceptionMessage em = (AbstractExceptionMessage) c.newInstance();
			return em.getMessage(pException.getCode(), pLanguage == null ? null : pLanguage.toUpperCase());
		} catch (Throwable e) {
			return null;
		}
	}

	public String getCode() {
		return code;
	}

	public String getUserMessage() {
		return userMessage;
	}

	public String getTechnicalMessage() {
		return technicalMessage;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public boolean isAppexception() {
		return appexception;
	}
}
