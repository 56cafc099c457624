/*
 * Checked exception for webscript failures; ApiResponseHandler throws it with the server's message
 * when a response status falls outside 200 to 299.
 */
package com.fp.alfresco.exception;

public class ExceptionWebscript extends Exception {

	private static final long serialVersionUID = 1L;

	public ExceptionWebscript() {
	}

	public ExceptionWebscript(String message, Throwable cause) {
		super(message, cause);
	}

	public ExceptionWebscript(String message) {
		super(message);
	}

	public ExceptionWebscript(Throwable cause) {
		super(cause);
	}

}
