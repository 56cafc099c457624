package org.jboss.ejb.client.naming.ejb;

import com.fp.stubs.naming.RemoteBeanContext;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

/**
 * STAND-IN for the JBoss AS7 EJB client's "ejb:" URL naming (java.naming.factory.url.pkgs =
 * org.jboss.ejb.client.naming), which cannot be had here. Like the real one it is configured by
 * jboss-ejb-client.properties (remote.connection.default.host / port); it resolves the same "ejb:" names
 * to the remote beans of the running OpenEJB container.
 */
public class ejbURLContextFactory implements ObjectFactory {

	@Override
	public Object getObjectInstance(Object pObj, Name pName, Context pNameCtx, Hashtable<?, ?> pEnvironment) throws Exception {
		Properties p = new Properties();
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("jboss-ejb-client.properties");
		if (in != null) {
			try {
				p.load(in);
			} finally {
				in.close();
			}
		}
		return new RemoteBeanContext(p.getProperty("remote.connection.default.host", "localhost"), p.getProperty("remote.connection.default.port", "4201"));
	}
}
