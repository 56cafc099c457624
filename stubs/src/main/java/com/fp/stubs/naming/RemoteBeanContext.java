package com.fp.stubs.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * STAND-IN, shared by the two JBoss client naming stand-ins of stubs/: a naming context on the running
 * OpenEJB container (ejbd://host:port) that resolves JBoss names of a bean, such as
 * "ejb:maiaear-2.1/facade//querybean!com.fp.facadeclient.ejb.FacadeBeanJsfRemote" or
 * "maiaear-2.1/facadebean/remote", to the container's name of its remote view ("querybeanRemote").
 */
public class RemoteBeanContext extends InitialContext {

	public RemoteBeanContext(String pHost, String pPort) throws NamingException {
		super(settings(pHost, pPort));
	}

	private static Hashtable<String, String> settings(String pHost, String pPort) {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
		env.put(Context.PROVIDER_URL, "ejbd://" + pHost + ":" + pPort);
		return env;
	}

	@Override
	public Object lookup(String pName) throws NamingException {
		// Unlike the JBoss client, this drops the view after '!' and app/module parts.
		String name = pName.startsWith("ejb:") ? pName.substring(4) : pName;
		if (name.contains("!")) {
			name = name.substring(0, name.indexOf('!'));
		}
		if (name.endsWith("/remote")) {
			name = name.substring(0, name.length() - "/remote".length());
		}
		return super.lookup(name.substring(name.lastIndexOf('/') + 1) + "Remote");
	}
}
