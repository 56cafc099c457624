package com.fp.simple.dto;

/**
 * Response codes of the engine; OK is the code "0" of a successful Response.
 */
public enum Responses {
	OK("0");

	private final String code;

	Responses(String pCode) {
		this.code = pCode;
	}

	public String getCode() {
		return code;
	}
}
