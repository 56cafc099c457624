/*
 * Sends mail through EnvioMailFactory to the GreenMail server that Mensajeria starts in its static
 * block. The test checks delivery, headers, the HTML body and the attachment, or the exception
 * raised for an address that cannot be parsed.
 */
package com.fp.general.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fp.general.mail.dto.EnvioCorreoDTO;
import com.fp.general.mail.exception.EnvioMailException;
import com.fp.general.mail.factory.EnvioMailFactory;
import com.fp.general.mail.resources.Mensajeria;

import java.util.HashMap;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class EnvioMailTest {

	/**
	 * Builds the smallest mail the tests send: a subject, a sender, one recipient and an HTML
	 * body.
	 */
	private static EnvioCorreoDTO correo(String pPara) {
		EnvioCorreoDTO c = new EnvioCorreoDTO();
		c.setAsunto("Prueba");
		c.setCorreoDesde("de@sbs.example");
		c.setCorreoPara(new String[] { pPara });
		c.setMensajeHTML("<b>Hola</b>");
		return c;
	}

	@Test
	public void entrega() throws Exception {
		// The server is static and shared with other tests that send mail, so every mailbox is
		// emptied first; otherwise earlier mail would spoil the count of three.
		Mensajeria.SERVIDOR.purgeEmailFromAllMailboxes();
		EnvioCorreoDTO c = correo("para@sbs.example");
		c.setCorreoCC(new String[] { "cc@sbs.example" });
		c.setCorreoCCO(new String[] { "cco@sbs.example" });
		c.setAdjuntos(new HashMap<String, byte[]>());
		c.getAdjuntos().put("a.bin", new byte[] { 1, 2, 3 });
		EnvioMailFactory.getInstancia().envioMail(c);
		// Three messages arrive, one for each of the To, Cc and blind-copy recipients.
		// waitForIncomingEmail returns false if they have not all arrived within 5000 ms.
		assertTrue(Mensajeria.SERVIDOR.waitForIncomingEmail(5000, 3));
		assertEquals(3, Mensajeria.SERVIDOR.getReceivedMessages().length);
		// The blind-copy address gets its own delivery, yet the message checked below carries no
		// Bcc header.
		assertNotNull(Mensajeria.SERVIDOR.getUserManager().getUserByEmail("cco@sbs.example"));
		MimeMessage m = Mensajeria.SERVIDOR.getReceivedMessages()[0];
		assertEquals("para@sbs.example", m.getHeader("To", null));
		assertEquals("Prueba", m.getSubject());
		assertEquals("cc@sbs.example", m.getHeader("Cc", null));
		assertNull(m.getHeader("Bcc"));
		// The content is multipart: part 0 is the HTML body and part 1 is the attachment, with its
		// file name and bytes intact.
		Multipart partes = (Multipart) m.getContent();
		assertEquals("<b>Hola</b>", partes.getBodyPart(0).getContent());
		assertTrue(partes.getBodyPart(0).isMimeType("text/html"));
		assertEquals("a.bin", partes.getBodyPart(1).getFileName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, IOUtils.toByteArray(partes.getBodyPart(1).getInputStream()));
	}

	@Test(expected = EnvioMailException.class)
	public void direccionIncorrecta() throws Exception {
		// An address the mail layer cannot parse must surface as EnvioMailException and not as
		// another exception type.
		EnvioMailFactory.getInstancia().envioMail(correo("no es @ correo@@"));
	}
}
