package com.fp.base.persistence.util.job;

import java.util.logging.Logger;

/**
 * STAND-IN for the accounting server ("Servidor Contable") that the wider MAIA system starts here. That
 * server is not part of this program and cannot be had; this plain stand-in only lets JobsIniciatorBean
 * start, and says so in the log.
 */
public class ServiceManager {

	public static void autoamaticInit() {
		Logger.getLogger(ServiceManager.class.getName()).info("Servidor contable: stand-in de stubs/, no hay servidor contable que iniciar");
	}
}
