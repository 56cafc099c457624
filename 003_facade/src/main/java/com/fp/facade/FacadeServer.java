package com.fp.facade;

import com.fp.common.logger.APPLogger;
import com.fp.common.properties.PropertiesHandler;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Starts the program: OpenEJB, embedded, runs the facade's beans (JobsIniciatorBean starts the scheduler)
 * and serves the remote beans over ejbd on the port of fb-facade.properties, until the process is stopped.
 */
public class FacadeServer {

	public static InitialContext start() throws Exception {
		PropertiesHandler ph = new PropertiesHandler("fb-facade");
		Properties p = new Properties();
		p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		p.put("openejb.embedded.remotable", "true");
		p.put("openejb.embedded.initialcontext.close", "destroy");
		p.put("ejbd.bind", ph.getStringValue("server"));
		p.put("ejbd.port", ph.getStringValue("port"));
		p.put("ejbds.disabled", "true");
		p.put("admin.disabled", "true");
		return new InitialContext(p);
	}

	public static void main(String[] args) throws Exception {
		final InitialContext context = start();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				try {
					context.close();
				} catch (Exception e) {
					APPLogger.getLogger().error(e, e);
				}
			}
		});
		APPLogger.getLogger().info("Servidor MAIA iniciado");
		Thread.currentThread().join();
	}
}
