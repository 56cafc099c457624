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
	
	public static String formatearParametrosAsciiUrl(String url) throws Exception {
		try {
			URI u = new URI(null, null, null, url, null);
			return u.toASCIIString();
			
		} catch (URISyntaxException e) {
			throw new Exception("ERROR: No se pudo formatear la url para ser entendida por el servidor \n\t URL = "+url,e);	    		    	
		}
	}
	
}
