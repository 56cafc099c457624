/*
 * Turns a stored spreadsheet into a list of portfolio score adjustment records without saving
 * them. loadScore fetches the file's current detail by code and requires an xls or xlsx extension.
 * It converts the file to a map keyed "row:column" and builds one record per data row from columns
 * 0 to 7, checking through contentParameter that each cell exists. The date in column 0 must equal
 * the header's score date, and column 7 must read "F" through verifyFile. Any failed check throws
 * a GeneralException and aborts the whole load, so no partial list is returned.
 */
package com.fp.general.score.save;

import com.fp.dto.save.SaveRequest;
import com.fp.excel.ExcelToMap;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.image.TgeneFilesDetail;
import com.fp.persistence.pgeneral.image.TgeneFilesDetailKey;
import com.fp.persistence.pgeneral.score.TgeneScoreAdjustment;
import com.fp.persistence.pgeneral.score.TgeneScoreAdjustmentKey;
import com.fp.persistence.pgeneral.score.TgeneScoreHeader;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FileScore {

	/**
	 * 
	 * @param tgeneScoreHeader
	 * @param sr
	 * @param filecode
	 * @return
	 * @throws Exception
	 */
	public List<TgeneScoreAdjustment> loadScore(TgeneScoreHeader tgeneScoreHeader,
												SaveRequest sr,
			                                    Integer filecode) throws Exception {
		
		// Returned empty when the header is null, no current file detail is found, or the
		// spreadsheet map is null or empty.
		List<TgeneScoreAdjustment> lTgeneScoreAdjustment = new ArrayList<TgeneScoreAdjustment>();
		Map<String, Object> mapExcel = null;

		/*Obtain File form the data base */
		TgeneFilesDetail filesDetail = TgeneFilesDetail.find(PersistenceHelper.getEntityManager(), 
							           	  		 	   	     new TgeneFilesDetailKey(filecode, FormatDates.getDefaultExpiryTimestamp()));
		
		// A null header or a missing file gives an empty list rather than an error.
		if (tgeneScoreHeader != null &&
		    filesDetail != null){

			// The comparison is case-sensitive, so an extension stored as "XLS" is rejected as the
			// wrong file.
			if (!(filesDetail.getExtension().equals("xls")) &&
				!(filesDetail.getExtension().equals("xlsx"))){
				throw new GeneralException("GENE-0043", "El ARCHIVO NO ES EL CORRECTO - CALIFICACION CARTERA");
			}
			
			ExcelToMap excelMap = new ExcelToMap(filesDetail.getImage(), filesDetail.getExtension());
			mapExcel = excelMap.getExcelMap();
			
			if (mapExcel != null && !(mapExcel.isEmpty())){
			
				// The row count is the largest row index among the keys. For example, keys "0:0",
				// "2:1" and "3:7" give rows = 3, so rows 1 to 3 are read and header row 0 is
				// skipped. A gap between rows still fails, because every cell of every row must be
				// present.
				Integer rows = 0; //number rows in the file: the last row number, the header being row 0
				for (String cell : mapExcel.keySet()) {
					rows = Math.max(rows, Integer.valueOf(cell.substring(0, cell.indexOf(':'))));
				}
				
				for (int i = 1; i <= rows; i++){
				
					TgeneScoreAdjustment tgeneScoreAdjustment = new TgeneScoreAdjustment();
					TgeneScoreAdjustmentKey key = new TgeneScoreAdjustmentKey();
		            
					// Columns are fixed: 0 date, 1 account, 2 module, 3 product, 4 subproduct, 5
					// currency, 6 provision percent, 7 adjustment type. A missing cell throws
					// GENE-0044, and columns after 7 are ignored.
					for (int j = 0; j < 8; j++){
								
						String parameter = i + ":" + j; // Key parameter
						Object value = null;
						
						switch (j){		
							case 0:/*DATE*/
								contentParameter(parameter, mapExcel);
								// The cell must hold a Date. The key then takes the header's date
								// as a Timestamp rather than the cell's own value.
								if (tgeneScoreHeader.getPk().getScoredate().compareTo((Date)mapExcel.get(parameter)) != 0)
									throw new GeneralException("GENE-0043", "LA FECHA DEL ARCHIVO NO CONCUERDA CON LA SELECCIONADA");
								
								key.setScoredate(new Timestamp(tgeneScoreHeader.getPk().getScoredate().getTime()));	
								break;
							case 1:/*ACCOUNT*/
								contentParameter(parameter, mapExcel);
								value = mapExcel.get(parameter);
								key.setAccount(String.valueOf(value));
								// The same key object already holds the date from column 0, so the
								// record's key is complete once the account is set.
								tgeneScoreAdjustment.setPk(key);
								break;
							case 2:/*MODULE CODE*/
								contentParameter(parameter, mapExcel);
								value = mapExcel.get(parameter);
								tgeneScoreAdjustment.setModulecode(String.valueOf(value));
								break;
							case 3:/*PRODUCT CODE*/
								contentParameter(parameter, mapExcel);
								value = mapExcel.get(parameter);
								tgeneScoreAdjustment.setProductcode(String.valueOf(value));
								break;
							case 4:/*SUBPRODUCT_CODE*/
								contentParameter(parameter, mapExcel);
								value = mapExcel.get(parameter);
								tgeneScoreAdjustment.setSubproductcode(String.valueOf(value));
								break;
							case 5:/*CURRENCY CODE*/
								contentParameter(parameter, mapExcel);
								value = mapExcel.get(parameter);
								tgeneScoreAdjustment.setCurrencycode(String.valueOf(value));
								break;
							case 6:/*PROVISION PERCENT*/
								contentParameter(parameter, mapExcel);
								value = mapExcel.get(parameter);
								
								// Only a BigDecimal cell keeps its value; a cell of any other
								// type, such as text, gives a percent of 0.
								tgeneScoreAdjustment.setManualprovisionpercent(new BigDecimal(
										(	value.getClass().getSimpleName().equals("BigDecimal") 
										  ? String.valueOf(value) 
										  : "0")));
								break;
							case 7: /**ADJUSMENTTYPE**/
								contentParameter(parameter, mapExcel);
								// verifyFile checks presence again and requires the exact text "F"
								// in this column.
								verifyFile(parameter, mapExcel);
								value = mapExcel.get(parameter);
								tgeneScoreAdjustment.setAdjustmenttype(String.valueOf(value));
								// The journal id from the request is copied onto every row.
								tgeneScoreAdjustment.setJournalid(sr.getJournalId());
								break;
							default:
								break;
						}		
					}		
					lTgeneScoreAdjustment.add(tgeneScoreAdjustment); // add the record to the list
			
				}
			
			}
		}
		
		return lTgeneScoreAdjustment;

	}
	
	/**
	 * 
	 * @param parameter
	 * @param mapExcel
	 * @throws Exception
	 */
	private void contentParameter(String parameter, Map<String, Object> mapExcel) throws Exception {
		/*Search parameters*/
		if (!mapExcel.containsKey(parameter))
			throw new GeneralException("GENE-0044", "PARÁMETRO NO ENCONTRADO");
		
	}
	
	/**
	 * 
	 * @param mapExcel
	 * @throws Exception
	 */
	private void verifyFile(String parameter, Map<String, Object> mapExcel) throws Exception {
		
		contentParameter(parameter, mapExcel);
		String value = (String) mapExcel.get(parameter);
		
		// String.valueOf turns a null cell into "null", so an empty cell also fails the check.
		if (String.valueOf(value).compareTo("F") != 0)
			throw new GeneralException("GENE-0043", "El ARCHIVO NO ES EL CORRECTO - CALIFICACION CARTERA");
		
	}

}
