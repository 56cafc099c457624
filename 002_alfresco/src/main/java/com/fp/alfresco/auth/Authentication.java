package com.fp.alfresco.auth;

/**
 * Base de las autenticaciones contra Alfresco: usuario, clave y el ticket obtenido.
 */
public abstract class Authentication {

	protected String user;
	protected String password;
	protected String ticket;

	/**
	 * Obtiene un ticket nuevo; true si la autenticacion fue exitosa.
	 */
	public abstract boolean authenticate();

	public String getTicket() {
		return ticket;
	}

}
