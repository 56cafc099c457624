/*
 * Contract for logging an error about an EnvioCorreoDTO; log is an implicitly public static final
 * SLF4J logger that every implementer shares.
 */
package com.fp.general.mail.logger;

import com.fp.general.mail.dto.EnvioCorreoDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Log de la mensajeria. */
public interface EnvioMailLogger {

	Logger log = LoggerFactory.getLogger(EnvioMailLogger.class);

	void registraLogError(EnvioCorreoDTO pEnvioCorreo);
}
