/*
 * Hands out the single log4j logger named "com.fp" to every caller.
 */
package com.fp.common.logger;

import org.apache.log4j.Logger;

/**
 * The application's log4j logger.
 */
public class APPLogger {

	private static final Logger LOGGER = Logger.getLogger("com.fp");

	public static Logger getLogger() {
		return LOGGER;
	}
}
