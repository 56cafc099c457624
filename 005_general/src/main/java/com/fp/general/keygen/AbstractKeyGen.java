/*
 * Shared helpers for key generators: a class-name test for String and left padding to a fixed
 * length.
 */
package com.fp.general.keygen;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractKeyGen {
	
	protected boolean isString(Class<?> pType) {
		return pType.getName().compareTo(String.class.getName()) == 0;
	}
	
	protected String fill(String pValue, String pFill, Integer pLength) {
		return StringUtils.leftPad(pValue, pLength, pFill.charAt(0));
	}

}
