package com.fp.general.record;

import java.io.Serializable;

/**
 * One field of a parsed record: the bean attribute it fills, its position, its value, and whether it is valid.
 */
public class FieldData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String attribute;
	private Integer fieldNumber;
	private Object value;
	private boolean valid = true;
	private String errorMessage;

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String pAttribute) {
		attribute = pAttribute;
	}

	public Integer getFieldNumber() {
		return fieldNumber;
	}

	public void setFieldNumber(Integer pFieldNumber) {
		fieldNumber = pFieldNumber;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object pValue) {
		value = pValue;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean pValid) {
		valid = pValid;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String pErrorMessage) {
		errorMessage = pErrorMessage;
	}
}
