/*
 * Holds one property, operation and value; QueryBean uses it both as a filter condition and as an
 * order column whose operation is asc or desc.
 */
package com.fp.dto.query;

import java.io.Serializable;

/**
 * One condition of a query (property, operation, value), or one order column (operation asc / desc).
 */
public class QueryCriteria implements Serializable {
	private static final long serialVersionUID = 1L;

	private String property;
	/**
	 * Equality is the default only with the no-argument constructor; the three-argument
	 * constructor replaces it, even with null.
	 */
	private String operation = "=";
	private Object value;

	public QueryCriteria() {
	}

	public QueryCriteria(String pProperty, String pOperation, Object pValue) {
		property = pProperty;
		operation = pOperation;
		value = pValue;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String pProperty) {
		property = pProperty;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String pOperation) {
		operation = pOperation;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object pValue) {
		value = pValue;
	}
}
