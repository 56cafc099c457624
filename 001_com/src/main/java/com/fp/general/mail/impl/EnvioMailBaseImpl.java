/*
 * Builds and sends an HTML email with optional CC, BCC and attachments through JavaMail, while
 * concrete subclasses supply the Session through getEnvioMailSession. envioMail fills a
 * MimeMessage from the DTO, converts each address list through obtenerDireccionesCorreo, builds
 * the body with obtenerDetallesCorreo, then sends with Transport and logs the elapsed time. Each
 * failure is logged and rethrown as EnvioMailException, carrying a message looked up in
 * MailMessages. registraLogError is a separate hook that dumps the fields of a failed mail.
 */
package com.fp.general.mail.impl;

import com.fp.general.mail.EnvioMail;
import com.fp.general.mail.dto.EnvioCorreoDTO;
import com.fp.general.mail.exception.EnvioMailException;
import com.fp.general.mail.logger.EnvioMailLogger;
import com.fp.general.mail.resources.MailMessages;

import java.util.Map;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public abstract class EnvioMailBaseImpl implements EnvioMail, EnvioMailLogger {
	
	@Override
	public void envioMail(EnvioCorreoDTO correo) throws EnvioMailException {		
		log.info("Ingreso a envio mail");
		try {
			long tiempoInicial = System.currentTimeMillis();
			// The session comes from the subclass on every call, and Transport.send uses the
			// message's session for host, port and authentication.
			MimeMessage message = new MimeMessage(getEnvioMailSession());

			//Configura Correo
			message.setSubject(correo.getAsunto());
			message.setFrom(new InternetAddress(correo.getCorreoDesde()));

			// TO is added without a null check, so a null array fails inside
			// obtenerDireccionesCorreo and surfaces through the Throwable branch as the generic
			// creation error.
			message.addRecipients(Message.RecipientType.TO, this.obtenerDireccionesCorreo(correo.getCorreoPara()));

			if((correo.getCorreoCC() != null) && (correo.getCorreoCC().length > 0)) {
				message.addRecipients(MimeMessage.RecipientType.CC, this.obtenerDireccionesCorreo(correo.getCorreoCC()));
			}

			if((correo.getCorreoCCO() != null) && (correo.getCorreoCCO().length > 0)) {
				message.addRecipients(MimeMessage.RecipientType.BCC, this.obtenerDireccionesCorreo(correo.getCorreoCCO()));
			}

			message.setContent(this.obtenerDetallesCorreo(correo));

			//Enviar e-mail
			Transport.send(message);
			
			long tiempoFinal = System.currentTimeMillis();
			log.info("Tiempo de envio mail: {}ms", (tiempoFinal - tiempoInicial));
		} catch(AddressException ex) {
			log.info(ex.getMessage(), ex);
			throw new EnvioMailException(MailMessages.getInstancia().getString("mensajeria.mensaje.error.direccion.incorrecta"), ex);
		}catch (MessagingException ex) {
			log.info(ex.getMessage(), ex);
			throw new EnvioMailException(MailMessages.getInstancia().getString("mensajeria.mensaje.error.mensaje.creacion"), ex);
		} catch (Throwable ex) {
			log.info(ex.getMessage(), ex);
			throw new EnvioMailException(MailMessages.getInstancia().getString("mensajeria.mensaje.error.mensaje.creacion"), ex);
		}
	}

	/**
	 * Parses each string into an InternetAddress in array order; the first malformed address
	 * throws AddressException and aborts the whole send. An empty array yields an empty result.
	 */
	private InternetAddress[] obtenerDireccionesCorreo(String[] direcciones) throws AddressException {
		InternetAddress[] direccionesCorreo = new InternetAddress[direcciones.length];
		int i = 0;
		for(String direccionCorreo : direcciones) {
			direccionesCorreo[i] = new InternetAddress(direccionCorreo);
			i++;
		}

		return direccionesCorreo;
	}

	/**
	 * The first part is always the HTML text, with its content type read from MailMessages. Each
	 * map entry then adds one attachment part, using the key as the file name and the bytes as
	 * content, in the map's iteration order.
	 */
	private Multipart obtenerDetallesCorreo(EnvioCorreoDTO correo) throws MessagingException {
		Multipart multipart = new MimeMultipart();
		MimeBodyPart contenidoHTML = new MimeBodyPart();
		contenidoHTML.setContent(correo.getMensajeHTML(), MailMessages.getInstancia().getString("mensajeria.tipo.contenido.html"));
		multipart.addBodyPart(contenidoHTML);

		if((correo.getAdjuntos() != null) && !correo.getAdjuntos().isEmpty()) {
			for(Map.Entry<String, byte[]> entradaAdjunto : correo.getAdjuntos().entrySet()) {
				MimeBodyPart adjuntoCorreo = new MimeBodyPart();
				adjuntoCorreo.setFileName(entradaAdjunto.getKey());
				adjuntoCorreo.setContent(entradaAdjunto.getValue(), MailMessages.getInstancia().getString("mensajeria.tipo.contenido.general"));
				multipart.addBodyPart(adjuntoCorreo);
			}
		}

		return multipart;
	}
	
	@Override
	public void registraLogError(EnvioCorreoDTO envioCorreo) {
		// A null DTO produces no output at all.
		if(envioCorreo != null) {
			log.error("Error al enviar el mail");
			log.error("Datos de mail fallido");
			log.error("-------------------");
			log.error("Envio desde: {}", envioCorreo.getCorreoDesde());
			log.error("Envio para: {}", envioCorreo.getCorreoPara());
			log.error("Envio cc: {}", envioCorreo.getCorreoCC());
			log.error("Envio cco: {}", envioCorreo.getCorreoCCO());
			log.error("Asunto correo: {}", envioCorreo.getAsunto());
			log.error("-------------------");
		}
	}
}
