/*
 * Builds a one-sheet xlsx in memory and checks that ExcelToMap reads it back as a map keyed
 * "row:column", such as 1:2 for row 1, column 2.
 */
package com.fp.excel;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ExcelToMapTest {
	@Test
	public void readsCells() throws Exception {
		XSSFWorkbook book = new XSSFWorkbook();
		CellStyle date = book.createCellStyle();
		// An xlsx stores dates as numbers, so this date format is what marks cell 1:0 as a date
		// that reads back as a Date.
		date.setDataFormat(book.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
		Row head = book.createSheet().createRow(0);
		head.createCell(0).setCellValue("DATE");
		Row row = book.getSheetAt(0).createRow(1);
		row.createCell(0).setCellValue(java.sql.Date.valueOf("2024-05-31"));
		row.getCell(0).setCellStyle(date);
		row.createCell(1).setCellValue(12300);
		row.createCell(2).setCellValue(2.5);
		row.createCell(3).setCellValue("F");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		book.write(out);
		book.close();

		Map<String, Object> m = new ExcelToMap(out.toByteArray(), "xlsx").getExcelMap();
		// There are five cells in all: one header and four data cells. The whole number 12300 is
		// compared through String.valueOf so any numeric type passes, while 2.5 must come back as
		// a BigDecimal.
		assertEquals(5, m.size());
		assertEquals("DATE", m.get("0:0"));
		assertEquals(java.sql.Date.valueOf("2024-05-31").getTime(), ((Date) m.get("1:0")).getTime());
		assertEquals("12300", String.valueOf(m.get("1:1")));
		assertEquals(new BigDecimal("2.5"), m.get("1:2"));
		assertEquals("F", m.get("1:3"));
	}
}
