/*
 * Builds one JavaMail Session in the constructor from SMTP settings read through MailMessages and
 * returns it from getEnvioMailSession, so every envioMail call inherited from the base class on
 * this instance sends through that session. When the auth flag is "S", the session authenticates
 * over an SSL socket factory on the configured port; otherwise the JVM default session is used.
 */
package com.fp.general.mail.impl;

import com.fp.general.mail.cdi.qualifier.EnvioMailStandard;
import com.fp.general.mail.exception.EnvioMailException;
import com.fp.general.mail.resources.MailMessages;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

@EnvioMailStandard
public class EnvioMailDefaultImpl extends EnvioMailBaseImpl {
	
	private Session envioMailSession;
	
	public EnvioMailDefaultImpl() {
		log.info("Ingreso a obtener SESSION MAIL");
		long tiempoInicial = System.currentTimeMillis();
		Properties properties = new Properties();
		properties.put("mail.smtp.localhost", "www.mailhost.example");
		// With EHLO off, the client greets the server with HELO, using the mail.smtp.localhost
		// name set above.
		properties.put("mail.smtp.ehlo", false);
		properties.put("mail.smtp.host",MailMessages.getInstancia().getString("mensajeria.nombre.servidor.direccion"));
		properties.put("mail.smtp.port",MailMessages.getInstancia().getString("mensajeria.nombre.servidor.puerto"));
		properties.put("mail.smtp.timeout",MailMessages.getInstancia().getString("mensajeria.servidor.timeout"));
		
		// Only the exact string "S" enables authentication; any other value takes the
		// default-session path.
		if(MailMessages.getInstancia().getString("mensajeria.servidor.requiere.auth").equals("S")) {
			properties.put("mail.smtp.auth", "true");
			properties.put("mail.smtp.socketFactory.port", MailMessages.getInstancia().getString("mensajeria.nombre.servidor.puerto"));
			properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			
			// The Authenticator rereads the account and password keys each time JavaMail asks for
			// credentials.
			envioMailSession = Session.getInstance(properties, new Authenticator() {
				@Override
				public PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(
							MailMessages.getInstancia().getString("mensajeria.servidor.cuenta.admin"), 
							MailMessages.getInstancia().getString("mensajeria.servidor.cuenta.pass"));
				}
			});
		}else {
			// getDefaultInstance returns the shared JVM-wide default session, so these properties
			// take effect only if no default session existed before.
			envioMailSession = Session.getDefaultInstance(properties);
		}
		
		long tiempoFin = System.currentTimeMillis();
		log.info("Tiempo en crear el SESSION MAIL: {}ms", (tiempoFin - tiempoInicial));
	}
	
	@Override
	public Session getEnvioMailSession() throws EnvioMailException {
		return envioMailSession;
	}
}
