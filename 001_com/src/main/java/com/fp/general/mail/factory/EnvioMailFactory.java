/*
 * Creates one EnvioMailDefaultImpl lazily behind a synchronized getter, and every later call
 * returns that cached instance. Before the first creation, it registers Adjunto as the JAF content
 * handler for the MIME type read from MailMessages under "mensajeria.tipo.contenido.general".
 * Registration runs only once, together with creation.
 */
package com.fp.general.mail.factory;

import com.fp.general.mail.EnvioMail;
import com.fp.general.mail.impl.EnvioMailDefaultImpl;
import com.fp.general.mail.resources.MailMessages;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.io.OutputStream;

import javax.activation.CommandMap;
import javax.activation.DataContentHandler;
import javax.activation.DataSource;
import javax.activation.MailcapCommandMap;

/** Entrega el enviador de correos por defecto (uno por JVM). */
public final class EnvioMailFactory {

	private static EnvioMail instancia;

	private EnvioMailFactory() {
	}

	public static synchronized EnvioMail getInstancia() {
		if (instancia == null) {
			// The handler is added only when the default CommandMap is a MailcapCommandMap;
			// otherwise the sender is still created, just without that registration.
			if (CommandMap.getDefaultCommandMap() instanceof MailcapCommandMap) {
				((MailcapCommandMap) CommandMap.getDefaultCommandMap()).addMailcap(MailMessages.getInstancia().getString(
						"mensajeria.tipo.contenido.general") + ";; x-java-content-handler=" + Adjunto.class.getName());
			}
			instancia = new EnvioMailDefaultImpl();
		}
		return instancia;
	}

	/** Escribe los adjuntos byte[]: JAF no trae manejador para el tipo general de contenido. */
	public static class Adjunto implements DataContentHandler {

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			// Offers no data flavors, so this handler only serves writing; reading gives back the
			// raw stream from getContent.
			return new DataFlavor[0];
		}

		@Override
		public Object getTransferData(DataFlavor pFlavor, DataSource pDs) throws IOException {
			return getContent(pDs);
		}

		@Override
		public Object getContent(DataSource pDs) throws IOException {
			return pDs.getInputStream();
		}

		@Override
		public void writeTo(Object pObj, String pMimeType, OutputStream pOs) throws IOException {
			// Casts without a check, so any content other than byte[] sent under this MIME type
			// throws ClassCastException.
			pOs.write((byte[]) pObj);
		}
	}
}
