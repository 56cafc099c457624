/*
 * Checks APPDates arithmetic, field access and comparison on the B365365 base.
 */
package com.fp.persistence.commondb.helper;

import static org.junit.Assert.*;

import com.fp.common.helper.CalculationBase;

import java.sql.Date;
import java.util.Calendar;

import org.junit.Test;

public class APPDatesTest {
	@Test
	public void arithmeticAndCompare() {
		APPDates d = new APPDates(Date.valueOf("2023-12-31"), CalculationBase.B365365);
		d.addField(Calendar.DAY_OF_YEAR, 1);
		assertEquals(Date.valueOf("2024-01-01"), d.getDate());
		// Adding one day to the last day of a year rolls into January, yet getField(MONTH) gives
		// 1, so months are counted from 1 and not from Calendar's 0.
		assertEquals(1, d.getField(Calendar.MONTH));
		assertEquals(Calendar.MONDAY, d.getField(Calendar.DAY_OF_WEEK));
		APPDates e = new APPDates("2024-03-01 10:20:30.0", CalculationBase.B365365);
		// substract counts days: 31 in January plus 29 in a leap February is 60, and the result is
		// negative when reversed. Comparing with a plain date of the same day gives 0 despite the
		// time of day.
		assertEquals(60, e.substract(d));
		assertEquals(-60, d.substract(e));
		assertTrue(e.compareTo(d) > 0 && d.compareTo(e) < 0);
		assertEquals(0, new APPDates(Date.valueOf("2024-03-01")).compareTo(e));
	}
}
