package com.fp.general.helper;

import java.util.Properties;

/**
 * Reads the parameters that Hibernate hands to the key generators.
 */
public class PropertiesHelper {

	public static String getString(String pKey, Properties pProperties, String pDefault) {
		String value = pProperties.getProperty(pKey);
		return value == null ? pDefault : value;
	}

	/** The value as an Integer, or null when the key is absent. */
	public static Integer getInteger(String pKey, Properties pProperties) {
		String value = pProperties.getProperty(pKey);
		return value == null ? null : Integer.valueOf(value.trim());
	}
}
