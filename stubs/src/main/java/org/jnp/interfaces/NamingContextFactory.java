package org.jnp.interfaces;

import com.fp.stubs.naming.RemoteBeanContext;

import java.net.URI;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

/**
 * STAND-IN for the JBoss 4/5 jnp naming client, which cannot be had here: the provider URL
 * jnp://server:port names the running OpenEJB container, whose remote beans it resolves by their JBoss
 * names ("maiaear-2.1/facadebean/remote").
 */
public class NamingContextFactory implements InitialContextFactory {

	@Override
	public Context getInitialContext(Hashtable<?, ?> pEnvironment) throws javax.naming.NamingException {
		URI uri = URI.create((String) pEnvironment.get(Context.PROVIDER_URL));
		return new RemoteBeanContext(uri.getHost(), String.valueOf(uri.getPort()));
	}
}
