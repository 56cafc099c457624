/*
 * Locates the remote facade session bean through a JNP naming context and keeps the proxy in one
 * process-wide instance. Callers get the instance from getInstance and then call getFacadeRemote,
 * which does the lookup on first use and returns the stored proxy afterwards. Server host, port
 * and the two parts of the JNDI name come from the "fb-facade" properties. A second, protected
 * lookup path uses fixed connection values instead of properties.
 */
package com.fp.facadeclient.helper;

import com.fp.common.logger.APPLogger;
import com.fp.common.properties.PropertiesHandler;
import com.fp.facadeclient.ejb.FacadeBeanRemote;

import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServiceLocator {

	private static final long serialVersionUID = 1L;
	
	@EJB
	private FacadeBeanRemote facadeRemote;
	
	private static ServiceLocator cache = null;

	/**
	 * The first check skips the lock once an instance exists; the second check inside the class
	 * lock stops two threads that both saw null from each creating an instance.
	 */
	public static ServiceLocator getInstance() {
		
		if (cache != null)
			return cache;

		synchronized (ServiceLocator.class) {
			if (cache == null)
				cache = new ServiceLocator();
		}

		return cache;
	}

	public FacadeBeanRemote getFacadeRemote() throws Exception {
		
		// A failed lookup throws before the field is assigned, so it stays null and the next call
		// tries the lookup again.
		if (facadeRemote == null) 
			fillFacadeBeanRemote();
		
		return facadeRemote;
	}
	
	private void fillFacadeBeanRemote() throws Exception {
		
		if ( facadeRemote == null ) {
		 
			String server = null;
			
			try {
				APPLogger.getLogger().info("\nOBTENIENDO CONTEXT DEL SESSION BEAN");
				
				PropertiesHandler ph = new PropertiesHandler("fb-facade");
				
				Properties props = new Properties();
				props.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
				
				server = "jnp://" + ph.getStringValue("server") + ":" + ph.getStringValue("port");
				props.put(Context.PROVIDER_URL, server);
				Context jndiContext = new InitialContext(props);
	
				// The "ear" and "bean" values are joined with no separator, so any slash between
				// them must be part of the property values.
				String jndiName = ph.getStringValue("ear") + ph.getStringValue("bean");
				facadeRemote = (FacadeBeanRemote) jndiContext.lookup(jndiName);
				
				APPLogger.getLogger().info("\nCONTEXT DEL SESSION BEAN OBTENIDO: " + server );
				
			}catch (NamingException ex) {
				// Both handlers log the provider URL built so far, which is null if the failure
				// came before it was set, and then rethrow to the caller.
				APPLogger.getLogger().error("\nNamingException ServiceLocator: " + server, ex);
				throw ex;
			}catch (Exception ex) {
				APPLogger.getLogger().error("\nException ServiceLocator: " + server, ex);
				throw ex;
			}
		}
		
	}
	
	/**
	 * Unlike fillFacadeBeanRemote, any failure here is only logged and not rethrown, so
	 * facadeRemote stays null and the caller sees no exception.
	 */
	protected void fillFacadeBeanRemoteTest() throws Exception {
		
		if ( facadeRemote == null ) {
		
			try{
				APPLogger.getLogger().info("\nOBTENIENDO UN CONTEXT DEL SESSION BEAN");
				
				Properties props = new Properties();
				props.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
				props.put(Context.PROVIDER_URL, "jnp://127.0.0.1:1299");

				
				Context jndiContext = new InitialContext(props);
	
				String jndiName = "maiaear-2.1/FacadeBean/remote";
				facadeRemote = (FacadeBeanRemote) jndiContext.lookup(jndiName);
				APPLogger.getLogger().info("\nOK CONTEXT");
				
			}catch(Exception ex){
				APPLogger.getLogger().error(ex);
			}
		}
					
	}
	
}
