/*
 * Loads a named properties file once, in the constructor, from the thread's context class loader,
 * then answers its values by key.
 */
package com.fp.common.properties;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the settings file &lt;name&gt;.properties from the classpath.
 */
public class PropertiesHandler {

	private final Properties properties = new Properties();

	public PropertiesHandler(String pName) throws Exception {
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(pName + ".properties");
		if (in == null) {
			throw new Exception("NO EXISTE EL ARCHIVO DE PROPIEDADES: " + pName + ".properties");
		}
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	public String getStringValue(String pKey) {
		return properties.getProperty(pKey);
	}

	public Integer getIntValue(String pKey) {
		// Surrounding blanks are trimmed, so " 12 " gives 12; a missing key throws
		// NullPointerException and a non-numeric value throws NumberFormatException.
		return Integer.valueOf(properties.getProperty(pKey).trim());
	}
}
