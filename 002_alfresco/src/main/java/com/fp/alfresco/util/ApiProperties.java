/*
 * Reads text from the alfresco-api resource bundle, loaded once when the class initializes; one
 * lookup returns the raw value, the other formats it with MessageFormat arguments.
 */
package com.fp.alfresco.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ApiProperties {

	private static final String BUNDLE_NAME = "alfresco-api";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	public static String getProperty(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields this error text instead of throwing.
			return "Archivo:" + BUNDLE_NAME + " no encontrado";
		} catch (Throwable e) {
			return null;
		}
	}

	public static String getProperty(String pKey, Object... pParameters) {

		try {
			String msg = null;
			try {

				msg = RESOURCE_BUNDLE.getString(pKey);

			} catch (Exception e) {
				msg = null;

			}
			if (msg == null) {
				// An unknown key becomes the pattern itself, so key "x {0}" with argument "a"
				// formats to "x a".
				msg = pKey;
			}

			return (MessageFormat.format(msg, pParameters));

		} catch (Throwable e) {
			return null;
		}
	}
	
}
