package com.fp.common.helper;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Framework constants and small helpers for flags, texts and the record lists of a save request.
 */
public class Constant {
	/** Separator of the parts of a composed key (e.g. cache keys). */
	public static final String SEPARATOR = "^";

	private static final String DEFAULT_EXPIRY = "2999-12-31 00:00:00";

	public static Timestamp getDefaultExpiryTimestamp() {
		return Timestamp.valueOf(DEFAULT_EXPIRY);
	}

	public static Date getDefaultExpiryDate() {
		return Date.valueOf(DEFAULT_EXPIRY.substring(0, 10));
	}

	/** True when the flag is "Y" (any case). */
	public static boolean ifYes(String pValue) {
		return pValue != null && "Y".equalsIgnoreCase(pValue.trim());
	}

	/** First letter in upper case, the rest in lower case. */
	public static String capitalize(String pValue) {
		if (pValue == null || pValue.isEmpty()) {
			return pValue;
		}
		return pValue.substring(0, 1).toUpperCase() + pValue.substring(1).toLowerCase();
	}

	/** Casts the records of a save bean to their class; null gives an empty list. */
	public static <T> List<T> convertList(List<Object> pList, Class<T> pClass) {
		List<T> list = new ArrayList<T>();
		if (pList != null) {
			for (Object obj : pList) {
				list.add(pClass.cast(obj));
			}
		}
		return list;
	}

	/**
	 * The records as they will be after saving: the database records with the modified ones replacing the database
	 * record they match (a new one is always added) and the deleted ones removed. Records match by pk, or by pFields when given.
	 */
	public static <T> List<T> getFinalList(List<T> pDatabase, List<T> pModified, List<T> pDeleted, String... pFields)
			throws Exception {
		List<T> list = new ArrayList<T>();
		if (pDatabase != null) {
			list.addAll(pDatabase);
		}
		if (pModified != null) {
			for (T obj : pModified) {
				int i = pDatabase == null ? -1 : indexOf(pDatabase, obj, pFields);
				if (i < 0) {
					list.add(obj);
				} else {
					list.set(i, obj);
				}
			}
		}
		if (pDeleted != null) {
			for (T obj : pDeleted) {
				int i = indexOf(list, obj, pFields);
				if (i >= 0) {
					list.remove(i);
				}
			}
		}
		return list;
	}

	/** The record of the list with the same pk as pObject, or null. */
	public static <T> T isInList(List<T> pList, T pObject) throws Exception {
		int i = pList == null ? -1 : indexOf(pList, pObject);
		return i < 0 ? null : pList.get(i);
	}

	private static <T> int indexOf(List<T> pList, T pObject, String... pFields) throws Exception {
		String[] fields = pFields == null || pFields.length == 0 ? new String[] { "pk" } : pFields;
		for (int i = 0; i < pList.size(); i++) {
			boolean same = true;
			for (String field : fields) {
				Object value = BeanManager.getBeanAttributeValue(pObject, field);
				if (value == null || !value.equals(BeanManager.getBeanAttributeValue(pList.get(i), field))) {
					same = false;
					break;
				}
			}
			if (same) {
				return i;
			}
		}
		return -1;
	}
}
