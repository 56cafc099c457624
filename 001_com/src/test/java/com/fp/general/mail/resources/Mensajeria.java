package com.fp.general.mail.resources;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.IOException;
import java.util.PropertyResourceBundle;

// ResourceBundle prefers this test class over Mensajeria.properties, so GreenMail is up on the bundle's port 3025 whenever any test (TestMail too, in any order) sends mail.
public class Mensajeria extends PropertyResourceBundle {

	/**
	 * ServerSetupTest.SMTP listens on port 3025. The static block starts it once, on first load of
	 * this class.
	 */
	public static final GreenMail SERVIDOR = new GreenMail(ServerSetupTest.SMTP);

	static {
		SERVIDOR.start();
	}

	public Mensajeria() throws IOException {
		// Property values still come from Mensajeria.properties beside this class.
		super(Mensajeria.class.getResourceAsStream("Mensajeria.properties"));
	}
}
