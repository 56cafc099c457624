package com.fp.common.base64;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Decodes Base64 text sent by the JavaScript front end.
 */
public class Base64Input {

	public static String decodificar(String pValue) throws Exception {
		if (pValue == null) {
			return null;
		}
		return new String(Base64.getDecoder().decode(pValue.trim()), StandardCharsets.UTF_8);
	}
}
