/*
 * Reads a spreadsheet from bytes into one flat map. The constructor does all the work: it picks a
 * reader by extension, walks every row and cell of sheet 0, and keeps each non-null value from
 * getValue. getExcelMap returns the live map, not a copy, so every caller shares it and can change
 * it.
 */
package com.fp.excel;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads the first sheet of an xls/xlsx file into a map "row:col" (0-based, row 0 = header) -> value:
 * dates as java.util.Date, numbers as BigDecimal, texts as String, booleans as Boolean; blank cells are left out.
 */
public class ExcelToMap {
	private final Map<String, Object> excelMap = new HashMap<String, Object>();

	public ExcelToMap(byte[] pContent, String pExtension) throws Exception {
		// Any extension other than "xls", compared without case, is read with XSSFWorkbook, and so
		// is a null extension.
		Workbook book = "xls".equalsIgnoreCase(pExtension) ? new HSSFWorkbook(new ByteArrayInputStream(pContent))
				: new XSSFWorkbook(new ByteArrayInputStream(pContent));
		try {
			for (Row row : book.getSheetAt(0)) {
				for (Cell cell : row) {
					Object value = getValue(cell);
					if (value != null) {
						excelMap.put(row.getRowNum() + ":" + cell.getColumnIndex(), value);
					}
				}
			}
		} finally {
			// The workbook is closed in finally, so it is released even when a cell read throws;
			// values already copied into the map do not need it.
			book.close();
		}
	}

	public Map<String, Object> getExcelMap() {
		return excelMap;
	}

	private static Object getValue(Cell pCell) {
		// A formula cell is typed by its cached result, so the map holds the last computed value
		// and never the formula text.
		CellType type = pCell.getCellType() == CellType.FORMULA ? pCell.getCachedFormulaResultType() : pCell.getCellType();
		switch (type) {
		case NUMERIC:
			if (DateUtil.isCellDateFormatted(pCell)) {
				return pCell.getDateCellValue();
			}
			// valueOf goes through the double's shortest string, so 2.50 gives 2.5, while 100.0
			// strips to 1E+2 with scale -2 and the next line resets it to scale 0, giving 100.
			BigDecimal number = BigDecimal.valueOf(pCell.getNumericCellValue()).stripTrailingZeros();
			return number.scale() < 0 ? number.setScale(0) : number;
		case STRING:
			return pCell.getStringCellValue();
		case BOOLEAN:
			return pCell.getBooleanCellValue();
		default:
			// Blank, error and any other type give null, and the constructor then leaves that cell
			// out of the map.
			return null;
		}
	}
}
