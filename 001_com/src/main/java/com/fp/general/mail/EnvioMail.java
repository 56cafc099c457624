/*
 * Contract for sending an EnvioCorreoDTO by mail and exposing the javax.mail Session; failures
 * surface as EnvioMailException.
 */
package com.fp.general.mail;

import com.fp.general.mail.dto.EnvioCorreoDTO;
import com.fp.general.mail.exception.EnvioMailException;

import javax.mail.Session;

/** Envio de correos electronicos. */
public interface EnvioMail {

	void envioMail(EnvioCorreoDTO pCorreo) throws EnvioMailException;

	Session getEnvioMailSession() throws EnvioMailException;
}
