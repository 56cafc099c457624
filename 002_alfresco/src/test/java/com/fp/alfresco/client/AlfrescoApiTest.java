/*
 * Runs AlfrescoApi against a local AlfrescoServer. Config rewrites the base URI of the
 * alfresco-api bundle to the server's port, and start creates the server and one AlfrescoApi for
 * the site ejemplo. Each test uploads its own documents through upload into a folder of its own
 * before finding, updating, downloading or deleting them. The server and api are static, so
 * documents left by one test stay visible to the others for the whole class.
 */
package com.fp.alfresco.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fp.alfresco.auth.AlfrescoFileAuth;
import com.fp.alfresco.enums.EnumDataType;
import com.fp.alfresco.enums.EnumRequestType;
import com.fp.alfresco.exception.ExceptionWebscript;
import com.fp.alfresco.util.ApiProperties;
import com.fp.alfresco.util.ApiRequest;
import com.fp.alfresco.util.ApiResponseHandler;
import com.fp.stubs.alfresco.AlfrescoServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.spi.ResourceBundleControlProvider;

import org.apache.commons.io.IOUtils;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AlfrescoApi against the stand-in com.fp.stubs.alfresco.AlfrescoServer on a free local port. */
public class AlfrescoApiTest {

	/**
	 * XPath of the site's document library; folder and file names are appended to it as cm:
	 * segments.
	 */
	private static final String LIB = "/app:company_home/st:sites/cm:ejemplo/cm:documentLibrary/";
	/**
	 * Shared by every test and by Config, which reads the port on each lookup of the base URI.
	 */
	private static AlfrescoServer server;
	private static AlfrescoApi api;

	/**
	 * Gives each test fresh files to upload, and removes them after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Gives ApiProperties' bundle "alfresco-api" the stand-in's port (provider loaded from the classpath, JDK 9+). */
	public static class Config extends ResourceBundle.Control implements ResourceBundleControlProvider {
		/**
		 * Only the alfresco-api bundle is taken over; returning null leaves every other base name
		 * to the default lookup.
		 */
		public ResourceBundle.Control getControl(String pBaseName) {
			return "alfresco-api".equals(pBaseName) ? this : null;
		}

		@Override
		public ResourceBundle newBundle(String pName, Locale pLocale, String pFormat, ClassLoader pLoader, boolean pReload)
				throws IllegalAccessException, InstantiationException, java.io.IOException {
			// The properties file is loaded the normal way first, and a null result passes through
			// so a missing bundle still fails as usual.
			final ResourceBundle b = super.newBundle(pName, pLocale, pFormat, pLoader, pReload);
			return b == null ? null : new ResourceBundle() {
				protected Object handleGetObject(String pKey) {
					// Only api.uri.base is replaced, and it is built at each lookup from
					// server.getPort. Every other key comes from the loaded file.
					return pKey.equals("api.uri.base") ? "http://localhost:" + server.getPort() + "/alfresco" : b.getObject(pKey);
				}

				public Enumeration<String> getKeys() {
					return b.getKeys();
				}
			};
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 asks for a free port, which Config later reads back through getPort.
		server = new AlfrescoServer(0, "admin", "admin");
		server.start();
		api = new AlfrescoApi("ejemplo");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** Uploads pDoc (new in pFolder, or an update when pFolder is null) with content pText and props (name, type, value)... */
	private DocumentoAlfresco upload(String pFolder, DocumentoAlfresco d, String pText, Object... pProps) throws Exception {
		// A new temporary file receives the UTF-8 bytes of pText as the document's content.
		d.setFile(tmp.newFile());
		Files.write(d.getFile().toPath(), pText.getBytes(StandardCharsets.UTF_8));
		Map<String, Map<String, Object>> props = new HashMap<String, Map<String, Object>>();
		// pProps is read in triples of property name, EnumDataType and value. A count that is not
		// a multiple of three throws ArrayIndexOutOfBoundsException, and a repeated name keeps
		// only its last triple.
		for (int i = 0; i < pProps.length; i += 3) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("type", pProps[i + 1]);
			p.put("value", pProps[i + 2]);
			props.put((String) pProps[i], p);
		}
		d.setPropiedadesToSet(props);
		// A null folder updates the existing document, as updateAndDownload does with a document
		// from findById; otherwise a new document is created under pFolder.
		return pFolder == null ? api.uploadUpdateDocument(d) : api.uploadNewDocument(pFolder, d);
	}

	/**
	 * The stream is closed even when reading fails, so each download is released.
	 */
	private static String read(InputStream pIn) throws Exception {
		try {
			return IOUtils.toString(pIn, StandardCharsets.UTF_8);
		} finally {
			pIn.close();
		}
	}

	@Test
	public void uploadAndFind() throws Exception {
		DocumentoAlfresco d = new DocumentoAlfresco("oficio.txt", "usuario1");
		d.setTipo("sbspjd:oficio");
		d = upload("cm:uno", d, "Para los fines pertinentes", "sbspjd:autor", EnumDataType.STRING,
				"Juan Perez & Hijos", "sbspjd:fechaFRecepcion", EnumDataType.DATE, new SimpleDateFormat("yyyy-MM-dd Z").parse("2013-12-23 -0500"),
				"sbspjd:monto", EnumDataType.NUMBER, 1500, "otro:x", EnumDataType.STRING, "no se envia");
		upload("cm:uno", new DocumentoAlfresco("otro.txt", "usuario1"), "Sin nada");
		assertEquals(LIB + "cm:uno/cm:oficio.txt", d.getxPathLocation());
		// The TreeMap sorts the keys so the expected text does not depend on map order. The date
		// parsed at midnight -0500 comes back at the -05:00 offset, 1500 comes back without
		// decimals, and cm:modifier holds the uploading user.
		assertEquals("{cm:modifier={userName=usuario1}, cm:name=oficio.txt, sbspjd:autor=Juan Perez & Hijos, "
				+ "sbspjd:fechaFRecepcion=2013-12-23T00:00:00-05:00, sbspjd:monto=1500}", new TreeMap<String, Object>(d.getPropiedades()).toString());
		assertEquals("oficio.txt", api.findById(d.getId()).getNombre());
		// Content search ignores case and stays within the api's site: the same words find nothing
		// through otrositio.
		assertEquals(1, api.findByContent("FINES pertinentes").size());
		assertTrue(new AlfrescoApi("otrositio").findByContent("fines pertinentes").isEmpty());
		upload("cm:cuatro", new DocumentoAlfresco("cita.txt", "usuario1"), "Dijo \"sin nada\" y se fue");
		// A quoted query matches one document here, although otro.txt also contains the words Sin
		// nada.
		assertEquals(1, api.findByContent("\"sin nada\"").size());
		assertTrue(new AlfrescoApi("otrositio").findByContent("\"sin nada\"").isEmpty());
		// Attribute search matches text in another case, a date in UTC (midnight at -05:00 is
		// 05:00Z) and a number in its decimal form 1500.0.
		assertEquals(1, api.findByAttribute("sbspjd:autor", "juan perez & hijos").size());
		assertEquals(1, api.findByAttribute("sbspjd:fechaFRecepcion", "2013-12-23T05:00:00Z").size());
		assertEquals(1, api.findByAttribute("sbspjd:monto", "1500.0").size());
		assertEquals(1, api.findByType("sbspjd:oficio").size());
		// The count is at least two because documents uploaded without a type, here and in other
		// tests, share the shared server.
		assertTrue(api.findByType("cm:content").size() >= 2);
		List<DocumentoAlfresco> l = api.findListByXPathLocation(LIB + "cm:uno");
		// The listing of cm:uno holds exactly the two documents uploaded there: oficio.txt first,
		// then otro.txt.
		assertEquals("[oficio.txt, otro.txt]", "[" + l.get(0).getNombre() + ", " + l.get(1).getNombre() + "]");
		assertEquals(d.getId(), api.findOneByXPathLocation(LIB + "cm:uno/cm:oficio.txt").getId());
		// A path that does not exist gives null, while an empty path is rejected with
		// ExceptionWebscript.
		assertNull(api.findOneByXPathLocation(LIB + "cm:uno/cm:nada.txt"));
		try {
			api.findOneByXPathLocation("");
			fail();
		} catch (ExceptionWebscript e) {
			assertEquals("Ruta del documento requerido", e.getMessage());
		}
	}

	@Test
	public void updateAndDownload() throws Exception {
		DocumentoAlfresco d = upload("cm:dos", new DocumentoAlfresco("acta.txt", "usuario1"), "version 1", "sbspjd:monto", EnumDataType.NUMBER, 10);
		// Re-uploads the same document, found by id, with new content and monto 20.5 in place of
		// 10.
		DocumentoAlfresco u = upload(null, api.findById(d.getId()), "version 2", "sbspjd:monto", EnumDataType.NUMBER, 20.5);
		assertEquals(d.getId(), u.getId());
		// The update keeps the node id, and the number is read back as the text 20.5.
		assertEquals("20.5", u.getPropiedades().get("sbspjd:monto"));
		assertEquals("version 2", read(api.downloadDocumentById(d.getId())));
		// The path carries the placeholder {0} in place of the site, and it is expected to reach
		// the same file as the download by id.
		assertEquals("version 2", read(api.downloadDocumentByXPathLocation("/app:company_home/st:sites/cm:{0}/cm:documentLibrary/cm:dos/cm:acta.txt")));
	}

	@Test
	public void deleteAndFailures() throws Exception {
		DocumentoAlfresco d = upload("cm:tres", new DocumentoAlfresco("borrar.txt", "usuario1"), "x");
		// Only the first delete succeeds; afterwards findById gives null and a second delete
		// throws.
		assertTrue(api.deleteDocument(d.getId()));
		assertNull(api.findById(d.getId()));
		try {
			api.deleteDocument(d.getId());
			fail();
		} catch (ExceptionWebscript e) {
			// The server's message names the id with :// replaced by /, the same form the delete
			// URL below uses.
			assertEquals("No existe el nodo " + d.getId().replace("://", "/"), e.getMessage());
		}
		AlfrescoFileAuth auth = new AlfrescoFileAuth();
		// A successful authenticate stores a ticket that begins with TICKET_.
		assertTrue(auth.authenticate() && auth.getTicket().startsWith("TICKET_"));
		try {
			// Calls the login URI directly with a wrong password; ApiResponseHandler must turn the
			// failed response into ExceptionWebscript carrying the server's message.
			new ApiResponseHandler().handleResponse(HttpClients.createDefault().execute(new HttpGet(ApiProperties
					.getProperty("api.uri.base") + ApiProperties.getProperty("api.uri.login", "admin", "mala"))), false);
			fail();
		} catch (ExceptionWebscript e) {
			assertEquals("Login failed", e.getMessage());
		}
	}

	/** Plain requests: several in a row (each releases its connection), and a DELETE that deletes. */
	@Test(timeout = 10000)
	public void simpleRequests() throws Exception {
		DocumentoAlfresco d = upload("cm:cinco", new DocumentoAlfresco("plano.txt", "usuario1"), "x");
		ApiRequest r = new ApiRequest();
		String login = null;
		// Three calls in a row on one ApiRequest. If a later call hangs, the 10000 ms timeout
		// turns the hang into a failure.
		for (int i = 0; i < 3; i++) {
			login = r.simpleRequest(EnumRequestType.GET, ApiProperties.getProperty("api.uri.login", "admin", "admin"));
		}
		assertTrue(login.contains("TICKET_"));
		AlfrescoFileAuth auth = new AlfrescoFileAuth();
		assertTrue(auth.authenticate());
		// The URL is the general delete path plus the node id with :// turned into /, authorised
		// by the ticket passed as alf_ticket.
		r.simpleRequest(EnumRequestType.DELETE, ApiProperties.getProperty("api.uri.delete.general") + d.getId().replace("://", "/") + "?alf_ticket=" + auth.getTicket());
		assertNull(api.findById(d.getId()));
	}

}
