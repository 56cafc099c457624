/*
 * Resolves remote session beans that share the FacadeBeanJsfRemote interface by bean name and
 * caches one proxy per name in a single shared instance. getFacadeRemote first reads the
 * concurrent map without a lock. Only on a miss does it lock the map, check again and do the JNDI
 * lookup, so each name is looked up once even with concurrent callers. Lookups use the "ejb:"
 * scheme with fixed application and module names.
 */
package com.fp.facadeclient.helper;

import com.fp.common.logger.APPLogger;
import com.fp.facadeclient.ejb.FacadeBeanJsfRemote;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Implementacion del design pattern Singelton.
 * 
 *
 */

public class ServiceLocatorJsf {
		
	private static final String APP_NAME = "maiaear-2.1";
	private static final String MODULE_NAME = "facade";
	private static final String BEAN_REMOTO = FacadeBeanJsfRemote.class.getName();
	
	private static ServiceLocatorJsf cache = null;
	/**
	 * Keys are the bean names given to getFacadeRemote and values are the proxies found for them;
	 * entries are never removed.
	 */
	private final Map<String, FacadeBeanJsfRemote> mbeans = new ConcurrentHashMap<String, FacadeBeanJsfRemote>();
	
	public static ServiceLocatorJsf getInstance() {
			
	if (cache != null)
		return cache;
	
		synchronized (ServiceLocatorJsf.class) {
			if (cache == null)
				cache = new ServiceLocatorJsf();
		}
		
		return cache;
	}
	
	public FacadeBeanJsfRemote getFacadeRemote(String nombreSessionBean) throws Exception{
	
        // A null name makes ConcurrentHashMap.get throw NullPointerException.
        FacadeBeanJsfRemote bean = this.mbeans.get(nombreSessionBean);
        
        if (bean == null) {
            synchronized (mbeans) {
            	
                // The second read inside the lock picks up a proxy that another thread stored
                // while this thread was waiting.
                bean = this.mbeans.get(nombreSessionBean);
                if (bean == null) {
                	
                	APPLogger.getLogger().info("Obtiene una coneccion al EJB ==> " + nombreSessionBean);
                	// If the lookup throws, nothing is stored and the exception reaches the
                	// caller, so a later call for the same name retries.
                	bean = lookupRemoteStatelessFacadeBean(nombreSessionBean);
                	this.mbeans.put(nombreSessionBean, bean);
                }
            }
        }

        return bean;
    }
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static FacadeBeanJsfRemote lookupRemoteStatelessFacadeBean(String beanname) throws NamingException {
		
		Hashtable jndiProperties = new Hashtable();
        jndiProperties.put("java.naming.factory.url.pkgs","org.jboss.ejb.client.naming");
        
        Context context = new InitialContext(jndiProperties);
        
        // For example, bean name "x" gives "ejb:maiaear-2.1/facade//x!" plus the interface's class
        // name; the empty string between the slashes is the distinct name.
        String jndiName = "ejb:" + APP_NAME + "/" + MODULE_NAME + "/" + "" + "/" + beanname + "!"+ BEAN_REMOTO;
		
        return (FacadeBeanJsfRemote) context.lookup(jndiName);
	}
	
}
