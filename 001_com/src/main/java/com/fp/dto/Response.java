package com.fp.dto;

import java.util.HashMap;

/**
 * The answer to a request: the result code and messages beside the data, all in one map.
 */
public class Response extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public static final String CODE = "messageCode";
	public static final String MESSAGE = "message";
	public static final String TECHNICAL_MESSAGE = "technicalMessage";

	public Response(String pCode, String pMessage) {
		setResponseCode(pCode);
		setResponseUserMessage(pMessage);
	}

	public String getResponseCode() {
		return (String) get(CODE);
	}

	public void setResponseCode(String pCode) {
		put(CODE, pCode);
	}

	public String getResponseUserMessage() {
		return (String) get(MESSAGE);
	}

	public void setResponseUserMessage(String pMessage) {
		put(MESSAGE, pMessage);
	}

	public void setResponseTechnicalMessage(String pMessage) {
		put(TECHNICAL_MESSAGE, pMessage);
	}
}
