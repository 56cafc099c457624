/*
 * Eager singleton around one ResourceBundle that loads when the class initialises. getString
 * passes keys straight to the bundle, so an unknown key throws MissingResourceException.
 */
package com.fp.general.mail.resources;

import java.util.ResourceBundle;

/** Textos y parametros de la mensajeria, del bundle com/fp/general/mail/resources/Mensajeria.properties. */
public final class MailMessages {

	private static final MailMessages INSTANCIA = new MailMessages();

	private final ResourceBundle bundle = ResourceBundle.getBundle("com.fp.general.mail.resources.Mensajeria");

	private MailMessages() {
	}

	public static MailMessages getInstancia() {
		return INSTANCIA;
	}

	public String getString(String pKey) {
		return bundle.getString(pKey);
	}
}
