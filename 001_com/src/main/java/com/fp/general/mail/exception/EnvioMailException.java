package com.fp.general.mail.exception;

/** Error al enviar un correo. */
public class EnvioMailException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause is kept so the underlying error reaches the caller.
	 */
	public EnvioMailException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
