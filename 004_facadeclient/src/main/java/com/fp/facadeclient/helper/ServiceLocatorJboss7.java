/*
 * Looks up the remote facade session bean through the JBoss EJB client "ejb:" naming scheme and
 * keeps the proxy in a single shared instance. getInstance creates that instance on first call,
 * and getFacadeRemote does the lookup on its first call and then returns the same stored proxy.
 */
package com.fp.facadeclient.helper;

import com.fp.common.logger.APPLogger;
import com.fp.facadeclient.ejb.FacadeBeanRemote;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Implementacion del design pattern Singelton.
 * 
 */

public class ServiceLocatorJboss7  {
		
	private static ServiceLocatorJboss7 cache = null;
	
	private FacadeBeanRemote facadeRemote;
	
	public static ServiceLocatorJboss7 getInstance() {
			
	if (cache != null)
		return cache;
	
		synchronized (ServiceLocatorJboss7.class) {
			if (cache == null)
				cache = new ServiceLocatorJboss7();
		}
		
		return cache;
	}
	
	public FacadeBeanRemote getFacadeRemote() throws Exception {
		
		// A NamingException from the lookup reaches the caller and leaves the field null, so the
		// next call retries.
		if ( facadeRemote == null ) {
			
			APPLogger.getLogger().error("Obtiene una coneccion con el core");
			facadeRemote = lookupRemoteStatelessFacadeBean();
		}

		return facadeRemote;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static FacadeBeanRemote lookupRemoteStatelessFacadeBean() throws NamingException {
		
		Hashtable jndiProperties = new Hashtable();
        // This URL package prefix lets the InitialContext resolve names that start with "ejb:"
        // through the JBoss EJB client.
        jndiProperties.put("java.naming.factory.url.pkgs","org.jboss.ejb.client.naming");
        
        
        Context context = new InitialContext(jndiProperties);
        
        final String appName = "maiaear-2.1";
        final String moduleName = "facade";
        final String distinctName = "";
        final String beanName = "facadebean";
        final String viewClassName = FacadeBeanRemote.class.getName();
        
        // With the empty distinct name this yields "ejb:maiaear-2.1/facade//facadebean!" followed
        // by the interface's fully qualified name; the double slash holds the empty distinct part.
        String jndiName = "ejb:" + appName + "/" + moduleName + "/" + distinctName + "/" + beanName + "!"+ viewClassName;
		
        return (FacadeBeanRemote) context.lookup(jndiName);
	}
	
}
