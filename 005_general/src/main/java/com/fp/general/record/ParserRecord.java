/*
 * Turns one fixed-width text line into a Record, cutting fields out by character positions loaded
 * from the message-structure tables. read picks the header or the detail layout, and getValue
 * slices and converts each field. Every field becomes a FieldData keyed by its code. Header
 * parsing only marks bad fields invalid, while detail parsing stops with an exception on a type
 * error or a missing required value.
 */
package com.fp.general.record;

import com.fp.common.helper.Constant;
import com.fp.common.logger.APPLogger;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.msg.TgeneMessageStructure;
import com.fp.persistence.pgeneral.msg.TgeneMessageStructureData;
import com.fp.persistence.pgeneral.msg.TgeneMessageStructureHeader;
import com.fp.telered.exception.TeleredException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParserRecord {
	private ParserRecord(){}
	/**
	 * recordnumber is zero-based and is used only in error messages, where one is added to it.
	 */
	public static Record read(String inString, TgeneMessageStructure ms,boolean isheader, Integer recordnumber) throws Exception{
		Record record=new Record();
		if (isheader) readheader(inString, record, ms, recordnumber);
		else readdata(inString, record, ms, recordnumber);
		return record;
	}
	
	private static void readheader(String inString, Record record, TgeneMessageStructure ms,Integer recordnumber) throws Exception{
		Map<Integer,FieldData> map=new HashMap<Integer,FieldData>();
		// The bean class comes from the structure's header class name, so the record carries a
		// fresh instance of that class alongside the parsed fields.
		record.setHibernateBean(ms.getHeaderclass());
		List<TgeneMessageStructureHeader> ldata=getTgeneMessageStructureHeader(ms.getPk());
		for (TgeneMessageStructureHeader obj:ldata){
			FieldData field=new FieldData();
			Integer fieldnumber=obj.getPk().getCode();
			field.setAttribute(obj.getAttribute());
			field.setFieldNumber(fieldnumber);
			Object value = null;
			// Any failure here, including a TeleredException, is logged and kept on the field, so
			// a bad header field never aborts the read.
			try {
				value=getValue(inString, obj,  obj.getAttribute(),recordnumber);
			} catch (Exception ex) {
				APPLogger.getLogger().error(ex.getLocalizedMessage());
				field.setErrorMessage(ex.getMessage());
				field.setValid(false);				
			} 
			// A required field with no value, whether empty or failed, is marked invalid but still
			// stored.
			if (Constant.ifYes(obj.getRequired()) && value==null) {
				field.setValid(false);
			}
			field.setValue(value);
			map.put(fieldnumber, field);			
		}
		record.setFieldMap(map);
	}
	
	private static void readdata(String inString, Record record, TgeneMessageStructure ms, Integer recordnumber) throws Exception{
		Map<Integer,FieldData> map=new HashMap<Integer,FieldData>();
		record.setHibernateBean(ms.getDetailclass());
		List<TgeneMessageStructureData> ldata=getTgeneMessageStructureData(ms.getPk());
		for (TgeneMessageStructureData obj:ldata){
			FieldData field=new FieldData();
			Integer fieldnumber=obj.getPk().getCode();
			field.setAttribute(obj.getAttribute());
			field.setFieldNumber(fieldnumber);
			Object value = null;
			
			if(obj.getAttribute().compareTo("cardacctnbr")==0){
				value=null;
			}
			
			// TeleredException (a type-conversion error) is rethrown, but other failures such as a
			// line too short for the positions leave value null and mark the field invalid.
			try {
				value=getValue(inString, obj,  obj.getAttribute(),recordnumber);
			}catch(TeleredException ex){
				throw ex;
			} catch (Exception ex) {
				field.setErrorMessage(ex.getMessage());
				field.setValid(false);
			}
			
			field.setValue(value);
			
			if (Constant.ifYes(obj.getRequired()) && value==null) {
				field.setValid(false);
			}
			
			map.put(fieldnumber, field);			
			
			// The field is already in the local map, but the exception means setFieldMap is never
			// reached for this record; e.g. recordnumber 4 is reported as record 5.
			if (Constant.ifYes(obj.getRequired()) && value==null) {
				throw new TeleredException("GENE-0031","VALOR REQUERIDO PARA EL CAMPO: {0} NUMERO DE REGISTRO: {1}",new Object[]{obj.getAttribute(),(recordnumber+1)});
			}
			
		}
		record.setFieldMap(map);
	}			

	private static Object getValue(String inString, TgeneMessageStructureHeader structure, String atributo, Integer numeroregistro) 
		throws Exception{
		return getValue(inString, structure.getInitposition().intValue(), structure.getEndposition().intValue(), structure.getDecimalnumber(), structure.getDatatype(),atributo,numeroregistro);
	}

	private static Object getValue(String inString, TgeneMessageStructureData structure, String atributo, Integer numeroregistro) 
		throws Exception{		
		return getValue(inString, structure.getInitposition().intValue(), structure.getEndposition().intValue(), structure.getDecimalnumber(), structure.getDatatype(),atributo, numeroregistro);			
	}

	/**
	 * Positions are one-based and inclusive, so decrementing the start and using end as the
	 * exclusive bound of substring takes exactly the configured columns: positions 3 to 7 give
	 * indices 2 to 6, five characters.
	 */
	private static Object getValue(String inString, int initPosition, int endPosition, Integer decimalnumber, String datatype, String atributo, Integer numeroregistro) 
		throws Exception{
		initPosition--;
		String value = inString.substring(initPosition, endPosition);
		// An empty slice becomes null, which the callers treat as a missing value.
		if (value.compareTo("")==0 || value==null) return null;
		Object typedValue = value;
		try {
			// STRING values are returned untrimmed, keeping the padding; an unrecognised datatype
			// also falls through and returns the raw slice.
			if (datatype.toUpperCase().compareTo("STRING")==0){
				typedValue = value;
			}else if (datatype.toUpperCase().compareTo("INTEGER")==0){
				value = value.trim();
				// A decimal count means an implied decimal point: "12345" with decimalnumber 2
				// becomes "123" + "." + "45", giving BigDecimal 123.45. If there are fewer digits
				// than decimals, substring throws an index exception rather than a
				// NumberFormatException.
				if(decimalnumber!=null && decimalnumber>0){
					//Separar por posicion de decimal
					 String number=value.substring(0,value.length()-decimalnumber)+"."
					 +value.substring(value.length()-decimalnumber, value.length());
					 typedValue=new BigDecimal(number);
				}else{
					typedValue = Integer.valueOf(value);
				}
			}else if (datatype.toUpperCase().compareTo("LONG")==0){
				typedValue = Long.valueOf(value.trim());
			}else if (datatype.toUpperCase().compareTo("BIGDECIMAL")==0){
				typedValue = new BigDecimal(value.trim());
			}
		}catch(NumberFormatException ex){
			throw new TeleredException("GENE-0032","TIPO DE DATO: {0} PARA EL CAMPO: {1} NO SE PUEDE TRANSFORMAR VALOR: {2} REGISTRO {3}",new Object[]{datatype,atributo,value,(numeroregistro+1)});
		}
		
		return typedValue;
		
	}
	
	private static List<TgeneMessageStructureHeader> getTgeneMessageStructureHeader(String pStructureCode) throws Exception{
		return TgeneMessageStructureHeader.find(PersistenceHelper.getEntityManager(), pStructureCode);
	}

	private static List<TgeneMessageStructureData> getTgeneMessageStructureData(String pStructureCode) throws Exception{
		return TgeneMessageStructureData.find(PersistenceHelper.getEntityManager(), pStructureCode);
	}
	
}
