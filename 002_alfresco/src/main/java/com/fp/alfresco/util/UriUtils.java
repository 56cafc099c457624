/*
 * Percent-encodes text for URL query strings by passing it as the query part of java.net.URI,
 * which quotes characters not legal there, and rethrows URISyntaxException as an Exception naming
 * the URL.
 */
package com.fp.alfresco.util;

import java.net.URI;
import java.net.URISyntaxException;

public final class UriUtils {
	
	
	public static String formatearParametrosUrl(String url) throws Exception {
		try {
			URI u = new URI(null, null, null, url, null);
			return u.toString();
			
		} catch (URISyntaxException e) {
			throw new Exception("ERROR: No se pudo formatear la url para ser entendida por el servidor \n\t URL = "+url,e);	    		    	
		}
	}
	
	/** Un valor de parametro (sin el "?" inicial): lo que formatearParametrosUrl codifica, y ademas '&' y '+', que separarian o cambiarian el valor. */
	public static String formatearValorUrl(Object valor) throws Exception {
		// substring(1) drops the "?" that URI puts before a query, so "a b&c" becomes "?a%20b&c",
		// then "a%20b&c", then "a%20b%26c".
		return formatearParametrosUrl(String.valueOf(valor)).substring(1).replace("&", "%26").replace("+", "%2B");
	}

	public static String formatearParametrosAsciiUrl(String url) throws Exception {
		try {
			URI u = new URI(null, null, null, url, null);
			// Unlike toString, this also percent-encodes non-ASCII characters.
			return u.toASCIIString();
			
		} catch (URISyntaxException e) {
			throw new Exception("ERROR: No se pudo formatear la url para ser entendida por el servidor \n\t URL = "+url,e);	    		    	
		}
	}
	
}
