package com.fp.persistence.commondb.helper;

import com.fp.common.helper.CalculationBase;

import java.sql.Date;
import java.util.Calendar;

/**
 * A day (no time) with calendar arithmetic under a calculation base.
 */
public class APPDates implements Comparable<APPDates> {
	/**
	 * Uses the default time zone.
	 */
	private final Calendar calendar = Calendar.getInstance();
	private CalculationBase base = CalculationBase.B365365;

	public APPDates(Date pDate) {
		// The time of day is cleared, so two values of the same day compare equal.
		calendar.setTime(pDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	public APPDates(Date pDate, CalculationBase pBase) {
		this(pDate);
		this.base = pBase;
	}

	/** pDate in yyyy-MM-dd; anything after the day is ignored. */
	public APPDates(String pDate) {
		// The text must have at least 10 characters; a shorter one throws
		// StringIndexOutOfBoundsException.
		this(Date.valueOf(pDate.trim().substring(0, 10)));
	}

	public APPDates(String pDate, CalculationBase pBase) {
		this(pDate);
		this.base = pBase;
	}

	public void setBase(CalculationBase pBase) {
		this.base = pBase;
	}

	public void addField(int pField, int pAmount) {
		// Calendar.add carries into larger fields and clamps the day: one month added to the 31st
		// gives the last day of a shorter month.
		calendar.add(pField, pAmount);
	}

	/** Calendar field value; Calendar.MONTH is given 1 to 12. */
	public int getField(int pField) {
		int value = calendar.get(pField);
		// Calendar keeps months 0 to 11.
		return pField == Calendar.MONTH ? value + 1 : value;
	}

	public Date getDate() {
		return new Date(calendar.getTimeInMillis());
	}

	/** Days from pDate to this date under the base (B365365: actual days). */
	public int substract(APPDates pDate) {
		// Counted in epoch days, so a daylight-saving hour does not change the count. A date 30
		// days after pDate gives 30; a date before it gives a negative number.
		return (int) (getDate().toLocalDate().toEpochDay() - pDate.getDate().toLocalDate().toEpochDay());
	}

	@Override
	public int compareTo(APPDates pDate) {
		return getDate().compareTo(pDate.getDate());
	}
}
