package com.fp.common.helper;

/**
 * Day count bases for date arithmetic; B365365 counts the actual calendar days.
 */
public enum CalculationBase {
	/**
	 * The only base; APPDates starts with it.
	 */
	B365365
}
