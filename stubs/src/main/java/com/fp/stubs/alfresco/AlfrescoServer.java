/*
 * Serves, over HTTP on the loopback address, the webscript paths of a document repository from an
 * in-memory map. handle routes each request: login is open, and every other path needs an
 * alf_ticket from an earlier login. These paths run under the server's lock, shared with login, so
 * the document map and ticket set are changed one request at a time. Search keeps the documents
 * that match every term parsed by TERM. Upload either replaces the document at a path or creates
 * one, and refuses a second document of the same name in a folder.
 */
package com.fp.stubs.alfresco;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Stands in for an Alfresco repository's webscripts used by com.fp.alfresco.client.AlfrescoApi: login ticket,
 * search (ID:, TEXT:, TYPE:, PATH:, @attribute: terms joined by AND; '\' escapes a character of a quoted value),
 * content download, create/update (multipart) and delete. Documents and their properties are kept in memory.
 * Paths are those of 002_alfresco's alfresco-api.properties, under http://localhost:PORT/alfresco/service.
 * Start: java com.fp.stubs.alfresco.AlfrescoServer [port=8080] [user=admin] [password=admin]
 */
public class AlfrescoServer {

	private static final String STORE = "workspace://SpacesStore/";
	private static final String CONTENT = "/api/node/content/";
	private static final Pattern TERM = Pattern
			.compile("(^|\\s+AND\\s+)(@(?:\\\\:|[^\\s:\\\\\"])+|ID|TEXT|TYPE|PATH):\"((?:\\\\.|[^\"\\\\])*)\"");
	private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");

	private final HttpServer server;
	private final String user;
	private final String password;
	private final Set<String> tickets = new HashSet<String>();
	/** nodeRef -> documento, en orden de creacion. */
	private final Map<String, Doc> docs = new LinkedHashMap<String, Doc>();

	private static class Doc {
		String ref, nombre, carpeta, tipo, modificador;
		byte[] contenido;
		/** nombre -> {"value": ..., "type": d:text | d:date | d:double} */
		JSONObject props = new JSONObject();

		String path() {
			return carpeta + "/cm:" + nombre;
		}
	}

	private static class WebscriptException extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		WebscriptException(int pStatus, String pMessage) {
			super(pMessage);
			this.status = pStatus;
		}
	}

	/** pPort 0 takes a free port (see getPort). */
	public AlfrescoServer(int pPort, String pUser, String pPassword) throws IOException {
		this.user = pUser;
		this.password = pPassword;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		server.createContext("/alfresco/service/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		AlfrescoServer s = new AlfrescoServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : "admin", args.length > 2 ? args[2] : "admin");
		s.start();
		System.out.println("Alfresco stand-in at http://localhost:" + s.getPort() + "/alfresco");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange pEx) throws IOException {
		try {
			String path = pEx.getRequestURI().getPath().substring("/alfresco/service".length());
			String method = pEx.getRequestMethod();
			Map<String, String> params = params(pEx.getRequestURI().getRawQuery());
			if (path.equals("/api/login") && method.equals("GET")) {
				send(pEx, 200, login(params.get("u"), params.get("pw")));
				return;
			}
			String ticket = params.get("alf_ticket");
			synchronized (this) {
				if (ticket == null || !tickets.contains(ticket)) {
					throw new WebscriptException(401, "Ticket no valido: " + ticket);
				}
				if (path.equals("/fp/documentos/buscar") && method.equals("GET")) {
					JSONArray found = new JSONArray();
					for (Doc d : search(params.get("query"))) {
						found.add(toJson(d));
					}
					send(pEx, 200, new JSONObject().element("resultados", found.size()).element("documentos", found));
				} else if (path.equals("/fp/documentos/subir") && method.equals("POST")) {
					send(pEx, 200, toJson(upload(params, multipart(pEx))));
				} else if (path.startsWith(CONTENT) && method.equals("GET")) {
					byte[] body = node(path.substring(CONTENT.length())).contenido;
					pEx.getResponseHeaders().set("Content-Type", "application/octet-stream");
					pEx.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
					pEx.getResponseBody().write(body);
				} else if (path.startsWith("/slingshot/doclib/action/file/node/") && method.equals("DELETE")) {
					// The node is dropped from memory at once, whereas Alfresco moves a deleted
					// node to its archive store.
					docs.remove(node(path.substring("/slingshot/doclib/action/file/node/".length())).ref);
					send(pEx, 200, new JSONObject().element("totalResults", 1).element("overallSuccess", true));
				} else {
					throw new WebscriptException(404, "No existe el webscript " + method + " " + path);
				}
			}
		} catch (WebscriptException e) {
			send(pEx, e.status, new JSONObject().element("message", e.getMessage()));
		} catch (Exception e) {
			send(pEx, 500, new JSONObject().element("message", String.valueOf(e)));
		} finally {
			pEx.close();
		}
	}

	private synchronized JSONObject login(String pUser, String pPassword) throws WebscriptException {
		if (!user.equals(pUser) || !password.equals(pPassword)) {
			throw new WebscriptException(403, "Login failed");
		}
		String ticket = "TICKET_" + UUID.randomUUID().toString().replace("-", "");
		// Tickets stay valid until the server stops, unlike Alfresco, where a ticket ends on
		// logout or when the session times out.
		tickets.add(ticket);
		return new JSONObject().element("data", new JSONObject().element("ticket", ticket));
	}

	/** The node of "workspace/SpacesStore/uuid[/name]". */
	private Doc node(String pStorePath) throws WebscriptException {
		String[] s = pStorePath.split("/");
		Doc d = s.length < 3 ? null : docs.get(s[0] + "://" + s[1] + "/" + s[2]);
		if (d == null) {
			throw new WebscriptException(404, "No existe el nodo " + pStorePath);
		}
		return d;
	}

	private List<Doc> search(String pQuery) throws WebscriptException {
		List<String[]> terms = new ArrayList<String[]>();
		Matcher m = TERM.matcher(pQuery == null ? "" : pQuery.trim());
		int pos = 0;
		while (pos < m.regionEnd() && m.region(pos, m.regionEnd()).lookingAt() && (pos == 0) == m.group(1).isEmpty()) {
			terms.add(new String[] { m.group(2).replace("\\:", ":"), m.group(3).replaceAll("\\\\(.)", "$1") });
			pos = m.end();
		}
		if (terms.isEmpty() || pos < m.regionEnd()) {
			throw new WebscriptException(400, "Consulta no soportada: " + pQuery);
		}
		List<Doc> l = new ArrayList<Doc>();
		for (Doc d : docs.values()) {
			boolean all = true;
			for (String[] t : terms) {
				all = all && matches(d, t[0], t[1]);
			}
			if (all) {
				l.add(d);
			}
		}
		return l;
	}

	private static boolean matches(Doc pDoc, String pField, String pValue) {
		if (pField.equals("ID")) {
			return pDoc.ref.equals(pValue);
		} else if (pField.equals("TEXT")) {
			// This is a case-insensitive substring test on the raw content, whereas Alfresco's
			// TEXT searches its full-text index.
			return new String(pDoc.contenido, StandardCharsets.UTF_8).toLowerCase().contains(pValue.toLowerCase());
		} else if (pField.equals("TYPE")) {
			return pValue.equals(pDoc.tipo) || pValue.equals("cm:content");
		} else if (pField.equals("PATH")) {
			if (pValue.endsWith("//*")) {
				return pDoc.path().startsWith(pValue.substring(0, pValue.length() - 2));
			}
			return pValue.endsWith("/*") ? pDoc.carpeta.equals(pValue.substring(0, pValue.length() - 2))
					: pDoc.path().equals(pValue);
		}
		String name = pField.substring(1);
		if (name.equals("cm:name")) {
			return pDoc.nombre.equalsIgnoreCase(pValue);
		}
		JSONObject p = pDoc.props.optJSONObject(name);
		try {
			return p != null && value(p.getString("type"), p.getString("value")).equals(value(p.getString("type"), pValue));
		} catch (Exception e) {
			return false;
		}
	}

	/** Comparable value of a property: an instant for d:date, a Double for d:double, lower-case text otherwise. */
	private static Object value(String pType, String pValue) {
		if (pType.equals("d:date")) {
			return OffsetDateTime.parse(pValue, ISO).toInstant();
		}
		return pType.equals("d:double") ? (Object) Double.valueOf(pValue) : pValue.toLowerCase();
	}

	private Doc upload(Map<String, String> pParams, Map<String, String> pParts) throws WebscriptException {
		String nombre = pParts.get("filename");
		String archivo = pParts.get("archivo");
		String update = pParts.get("xPathUpdateDocument");
		String ubicacion = pParams.get("ubicacion");
		if (archivo == null || nombre == null || nombre.isEmpty()) {
			throw new WebscriptException(400, "Se requieren las partes 'archivo' y 'filename'");
		}
		JSONObject props;
		try {
			props = JSONObject.fromObject(pParams.containsKey("propiedades") ? pParams.get("propiedades") : "{}");
			for (Object k : props.keySet()) {
				JSONObject p = props.getJSONObject((String) k);
				if (!p.getString("type").matches("d:text|d:date|d:double")) {
					throw new IllegalArgumentException("tipo " + p.getString("type"));
				}
				value(p.getString("type"), p.getString("value"));
			}
		} catch (Exception e) {
			throw new WebscriptException(400, "Propiedades no validas: " + e.getMessage());
		}
		Doc d = null;
		if (update != null) {
			for (Doc o : docs.values()) {
				d = o.path().equals(update) ? o : d;
			}
			if (d == null) {
				throw new WebscriptException(404, "No existe el documento " + update);
			}
		} else if (ubicacion == null || !ubicacion.startsWith("/")) {
			throw new WebscriptException(400, "Ubicacion no valida: " + ubicacion);
		}
		String carpeta = d != null ? d.carpeta : ubicacion;
		for (Doc o : docs.values()) {
			if (o != d && o.carpeta.equals(carpeta) && o.nombre.equals(nombre)) {
				throw new WebscriptException(409, "Ya existe el documento " + o.path());
			}
		}
		if (d == null) {
			d = new Doc();
			d.ref = STORE + UUID.randomUUID();
			d.carpeta = carpeta;
			docs.put(d.ref, d);
		}
		String tipo = pParams.get("tipo");
		d.tipo = tipo == null || tipo.isEmpty() ? "cm:content" : tipo;
		d.nombre = nombre;
		d.modificador = pParams.get("modificadoPor");
		d.contenido = archivo.getBytes(StandardCharsets.ISO_8859_1);
		d.props.putAll(props);
		return d;
	}

	private static JSONObject toJson(Doc pDoc) {
		JSONObject props = new JSONObject().element("cm:name", pDoc.nombre).element("cm:modifier",
				new JSONObject().element("userName", pDoc.modificador));
		for (Object k : pDoc.props.keySet()) {
			props.element((String) k, pDoc.props.getJSONObject((String) k).getString("value"));
		}
		return new JSONObject().element("nombre", pDoc.nombre).element("referencia", pDoc.ref)
				.element("accesoDescarga", "/alfresco/service" + CONTENT + pDoc.ref.replace("://", "/") + "/" + pDoc.nombre)
				.element("xPathLocationPadre", pDoc.carpeta).element("xPathLocation", pDoc.path())
				.element("tipo", pDoc.tipo).element("propiedades", props);
	}

	/** Query parameters; '+' stays a plus sign (ISO dates carry offsets such as +01:00). */
	private static Map<String, String> params(String pRawQuery) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		for (String kv : pRawQuery == null ? new String[0] : pRawQuery.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1).replace("+", "%2B"), "UTF-8"));
			}
		}
		return p;
	}

	/** Parts of a multipart/form-data body, name -> content as ISO-8859-1 text (bytes kept one to one). */
	private static Map<String, String> multipart(HttpExchange pEx) throws IOException, WebscriptException {
		String type = String.valueOf(pEx.getRequestHeaders().getFirst("Content-Type"));
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (!type.startsWith("multipart/form-data") || !b.find()) {
			throw new WebscriptException(400, "Se esperaba multipart/form-data");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = pEx.getRequestBody();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		String body = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		String delim = "--" + b.group(1);
		Map<String, String> parts = new HashMap<String, String>();
		int pos = body.indexOf(delim);
		while (pos >= 0 && !body.startsWith("--", pos + delim.length())) {
			int next = body.indexOf("\r\n" + delim, pos);
			int head = body.indexOf("\r\n\r\n", pos);
			if (next < 0 || head < 0 || head > next) {
				throw new WebscriptException(400, "Cuerpo multipart mal formado");
			}
			Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(body.substring(pos, head));
			if (n.find()) {
				parts.put(n.group(1), body.substring(head + 4, next));
			}
			pos = next + 2;
		}
		return parts;
	}

	private static void send(HttpExchange pEx, int pStatus, JSONObject pJson) throws IOException {
		byte[] body = pJson.toString().getBytes(StandardCharsets.UTF_8);
		pEx.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		pEx.sendResponseHeaders(pStatus, body.length);
		pEx.getResponseBody().write(body);
	}

}
