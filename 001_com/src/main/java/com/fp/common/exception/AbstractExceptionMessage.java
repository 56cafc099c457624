package com.fp.common.exception;

/**
 * Gives the user text of an error code; each module has one, named ExceptionMessage, in its exceptions' package.
 */
public abstract class AbstractExceptionMessage {

	public abstract String getMessage(String pCode, String pLanguage) throws Exception;
}
