package com.fp.alfresco.client;

import com.fp.alfresco.enums.EnumDataType;
import com.fp.alfresco.enums.EnumRequestType;
import com.fp.alfresco.exception.ExceptionWebscript;
import com.fp.alfresco.util.ApiProperties;
import com.fp.alfresco.util.ApiRequest;
import com.fp.alfresco.util.UriUtils;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Esta clase provee funcionalidades básicas para manejar archivos en Alfresco.
 * 
 * 1. Las búsquedas generales sobre el repositorio Alfresco usan como base de la
 * consulta la propiedad [api.site.defaultquery], en la que se reemplaza el site
 * enviado en el constructor.
 * 
 * 2. Las operaciones por ruta usan el parametro xPathLocation como referencia,
 * el cual es la ruta xPath desde la raíz de alfresco.
 * <code>/app:company_home/st:sites</code>
 * 
 */
public class AlfrescoApi {

	private ApiRequest apiRequest;
	private String baseQuery;
	private String site;

	private static final String MIME_TEXT = ApiProperties
			.getProperty("api.common.mime.type");
	private static final String PREFIX_METADATA = ApiProperties
			.getProperty("api.name.prefix.metadata");

	public AlfrescoApi(String site) {
		super();
		this.apiRequest = new ApiRequest();
		this.site = site;
		this.baseQuery = ApiProperties.getProperty("api.site.defaultquery",
				new Object[] { site });
	}


	/**
	 * Busca documentos de acuerdo a la consulta enviada por parametro,
	 * unicamente se busca de archivos que pertenezcan al site especificado en
	 * el constructor.
	 * 
	 * Cuando no obtenemos respuesta, el resultado proviene como
	 * <code>{"resultados":0,"documentos":[]}</code>.
	 * 
	 * @param query
	 *            Consulta para la búsqueda
	 * @return Lista de documentos encontrados
	 * @throws Exception
	 */
	public List<DocumentoAlfresco> findDocuments(String query) throws Exception {
		// The caller's query is ANDed with the site base query, so only documents of this site can
		// match. The whole expression is URL-encoded once here.
		String uri = ApiProperties.getProperty("api.uri.search.general")
				+ "?query=" + UriUtils.formatearValorUrl((baseQuery
						+ " AND " + query));
		String response = apiRequest.authRequest(EnumRequestType.GET, uri).toString();
		return transformResponse(response);
	}

	/**
	 * Escapa '\' y '"' del texto para que quede como un solo termino entre comillas.
	 */
	private static String escaparTermino(String texto) {
		// Backslashes must be doubled before quotes are escaped. Otherwise the backslash added for
		// each quote would be doubled too. Example: a"b\c becomes a\"b\\c.
		return texto.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private List<DocumentoAlfresco> findByXPathLocation(String xPathLocation)
			throws Exception {
		// Only the opening quote of the PATH term is written here. Every caller must close it, and
		// may add further clauses after it.
		String uri = ApiProperties.getProperty("api.uri.search.general")
				+ "?query=" + UriUtils.formatearValorUrl(("PATH:\""
						+ xPathLocation));
		String response = apiRequest.authRequest(EnumRequestType.GET, uri).toString();
		return transformResponse(response);
	}

	/**
	 * Busca un documento por su ID.
	 * 
	 * @param documentId
	 *            Identificador del documento
	 * @return DocumentoAlfresco encontrado
	 * @throws Exception
	 * @see AlfrescoApi#findDocuments
	 */
	public DocumentoAlfresco findById(String documentId) throws Exception {
		// The id goes in as one quoted term, so the full nodeRef, including its "://", is matched
		// as written.
		String query = "ID:\"" + escaparTermino(documentId) + "\"";
		List<DocumentoAlfresco> l = findDocuments(query);
		if (!l.isEmpty())
			return l.get(0);
		else
			return null;
	}

	/**
	 * Busca documentos por su contenido.
	 * 
	 * @param documentContent
	 *            Contenido del documento
	 * @return Lista de documentos encontrados
	 * @throws Exception
	 * @see AlfrescoApi#findDocuments
	 */
	public List<DocumentoAlfresco> findByContent(String documentContent)
			throws Exception {
		String query = "TEXT:\"" + escaparTermino(documentContent) + "\"";
		return findDocuments(query);
	}

	/**
	 * Busca documentos por sus atributos.
	 * 
	 * @param attributeName
	 *            Nombre del attributo
	 * @param value
	 *            Valor que debe tener el atributo
	 * @return Lista de documentos encontrados
	 * @throws Exception
	 * @see AlfrescoApi#findDocuments
	 */
	public List<DocumentoAlfresco> findByAttribute(String attributeName,
			String value) throws Exception {
		// Los ':' del nombre del atributo se escapan para la consulta
		attributeName = attributeName.replace(":", "\\:");
		// Only the value is quote-escaped. The attribute name has only had its ':' escaped above,
		// e.g. "cm:title" becomes "cm\:title".
		String query = "@" + attributeName + ":\"" + escaparTermino(value) + "\"";
		return findDocuments(query);
	}

	/**
	 * Busca documentos de cierto tipo.
	 * 
	 * @param type
	 *            Tipo del documento <code>cm:content</code>
	 * @return Lista de documentos encontrados
	 * @throws Exception
	 * @see AlfrescoApi#findDocuments
	 */
	public List<DocumentoAlfresco> findByType(String type) throws Exception {
		String query = "TYPE:\"" + escaparTermino(type) + "\"";
		return findDocuments(query);
	}

	/**
	 * Busca en una carpeta especificada únicamente todos los documentos(no
	 * carpetas). Esta búsqueda es con el objetivo de obtener una lista de
	 * documentos.
	 * 
	 * @param xPathLocationFolder
	 *            Ruta origen
	 * 			  Ejemplo: /app:company_home/st:sites/cm:rei2/cm:documentLibrary/cm:fachadaCabinas
	 * @return Lista de documentos encontrados
	 * @throws Exception
	 */
	public List<DocumentoAlfresco> findListByXPathLocation(String xPathLocationFolder)
			throws Exception {
		if (xPathLocationFolder == null || xPathLocationFolder.isEmpty()) {
			throw new ExceptionWebscript("Ruta de la carpeta requerido");
		}

		xPathLocationFolder = escaparTermino(xPathLocationFolder) + "/*" + "\" AND TYPE:\"cm:content\"";
		return findByXPathLocation(xPathLocationFolder);
	}

	/**
	 * Busca un solo documento por su xPathLocation (Ruta correspondiente a documento)
	 * 
	 * @param xPathLocationDocument
	 *            Ruta correspondiente a documento
	 * 			  Ejemplo: /app:company_home/st:sites/cm:rei2/cm:documentLibrary/cm:fachadaCabinas/cm:fachadaCabinas_PH9.png
	 * @return El documento encontrado
	 * @throws Exception
	 */
	public DocumentoAlfresco findOneByXPathLocation(String xPathLocationDocument)
			throws Exception {
		if (xPathLocationDocument == null || xPathLocationDocument.isEmpty()) {
			throw new ExceptionWebscript("Ruta del documento requerido");
		}

		// Only the closing quote is appended, so the PATH term matches this exact node.
		xPathLocationDocument = escaparTermino(xPathLocationDocument) + "\"";
		List<DocumentoAlfresco> l = findByXPathLocation(xPathLocationDocument);
		// Only the first match is returned, and null when nothing is found.
		if (!l.isEmpty())
			return l.get(0);
		else
			return null;
	}

	/**
	 * Método interno que se encarga de transformar la respuesta JSON a un
	 * formato más entendible: DocumentoAlfresco.
	 * 
	 * @param response
	 *            Respuesta JSON
	 * @return Lista de documentos
	 */
	private List<DocumentoAlfresco> transformResponse(String response) {
		List<DocumentoAlfresco> l = new ArrayList<DocumentoAlfresco>();
		JSONObject json = (JSONObject) JSONSerializer.toJSON(response);
		// With zero results "documentos" is never read, so an empty list comes back.
		Integer resultados = json.getInt("resultados");
		if (resultados > 0) {

			JSONArray documents = json.getJSONArray("documentos");

			for (Object object : documents) {
				JSONObject jo = (JSONObject) object;				
				l.add(getSingleDocumentResponse(jo));
			}
		}
		return l;
	}
	
	private DocumentoAlfresco getSingleDocumentResponse(JSONObject jo){
		// Every document must carry "cm:modifier" with a "userName". Otherwise this fails with a
		// NullPointerException or ClassCastException.
		Map<String, Object> mprops = (Map<String, Object>) jo
				.getJSONObject("propiedades");
		DocumentoAlfresco d = new DocumentoAlfresco(jo.getString("nombre"),
				((Map) mprops.get("cm:modifier")).get("userName")
				.toString());
		
		d.setId(jo.getString("referencia"));
		d.setNombre(jo.getString("nombre"));
		d.setModificadoPor(((Map) mprops.get("cm:modifier")).get("userName")
				.toString());
		d.setAccesoDescarga(jo.getString("accesoDescarga"));
		d.setxPathLocationPadre(jo.getString("xPathLocationPadre"));
		d.setxPathLocation(jo.getString("xPathLocation"));
		d.setTipo(jo.getString("tipo"));
		// The map starts empty and is filled from the same "propiedades" object, so
		// getPropiedades() always returns a copy as plain maps and strings.
		d.setPropiedades(new HashMap<String, Object>());

		fillPropertiesSearch(d.getPropiedades(),
				jo.getJSONObject("propiedades"));

		return d;
	}

	/**
	 * Llena el contenido de una mhash con objetos y subobjetos proveninetes de un jobject
	 */
	@SuppressWarnings("unchecked")
	private void fillPropertiesSearch(Map<String, Object> mprop,
			JSONObject jobject) {
		// Nested JSON objects become nested HashMaps, recursively. Every other value is stored as
		// its toString, so numbers and arrays come back as text.
		Set<String> ks = jobject.keySet();
		for (String key : ks) {
			Object item = jobject.get(key);
			if (item instanceof JSONObject) {
				Map<String, Object> subProp = new HashMap<String, Object>();
				mprop.put(key, subProp);
				fillPropertiesSearch(subProp, (JSONObject) item);
			} else
				mprop.put(key, item.toString());
		}
	}

	private String armarParametrosPropiedades(DocumentoAlfresco documento) throws Exception{
		
		//Preparamos la fecha en el formato de Alfresco
		TimeZone tz = TimeZone.getTimeZone("GMT-05:00");
		// The zone is fixed at GMT-05:00 rather than the JVM default, so every stored date carries
		// the same offset.
		DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		iso8601.setTimeZone(tz);
		
		StringBuffer cadena = new StringBuffer("{");
		Map<String, Map<String, Object>> map = documento.getPropiedadesToSet();
		// A document with no properties to set still sends a valid empty object, "{}".
		if (map == null) {
			cadena.append("}");
			return cadena.toString();
		}
		
		boolean existAttrs = false;

		Set<String> keys = map.keySet();
		for (String key : keys) {
			// Keys without the metadata prefix are skipped silently. They neither fail nor reach
			// the JSON.
			if (!key.startsWith(PREFIX_METADATA))
				continue;
			existAttrs = true;
			Map<String, Object> prop = map.get(key);
			
			String propValue = null;
			Object type = prop.get("type");
			Object value = prop.get("value");
			
			//Validar
			if (!(type instanceof EnumDataType)) {
				throw new ExceptionWebscript(
						"El campo '" + key + "' debe tener el atributo 'type' de tipo [EnumDataType]");
			}
			if (value != null){
				if (type == EnumDataType.STRING){
					if (!(value instanceof String)) {
						throw new ExceptionWebscript(
								"El campo '" + key + "' debe tener el atributo 'value' de tipo [String]");
					}
					// String values are escaped so that quotes and backslashes cannot close the
					// JSON string they are wrapped in below.
					propValue = StringEscapeUtils.escapeJavaScript(value.toString());
				}
				else if (type == EnumDataType.DATE){
					if (!(value instanceof Date)) {
						throw new ExceptionWebscript(
								"El campo '" + key + "' debe tener el atributo 'value' de tipo [Date]");
					}
					propValue = iso8601.format(value);
					// Turns the "-0500" offset into "-05:00". Example: "2013-12-23T00:00:00-0500"
					// (24 chars) is cut to 22 chars and becomes "2013-12-23T00:00:00-05:00".
					propValue = propValue.substring(0, 22) + ":00";
				}
				else if (type == EnumDataType.NUMBER){
					if (!(value instanceof Number)) {
						throw new ExceptionWebscript(
								"El campo '" + key + "' debe tener el atributo 'value' de tipo [Number]");
					}
					propValue = value.toString();
				}
			}
			
			//Formación y agregado de los atributos al JSON
			if (propValue != null && !propValue.isEmpty()){
				// Each entry has the form "key":{"value":"...","type":"..."}, with a trailing
				// comma. Null or empty values are left out entirely.
				cadena.append("\"" + key + "\":")
				.append("{")
				.append("\"value\":")
				.append("\"" + propValue + "\"")
				.append(",")
				.append("\"type\":")
				.append("\"" + ((EnumDataType)type).getValue() + "\"")
				.append("},");
			}
		}
		// The comma is removed only if one was written. When every value was null, the buffer is
		// still "{" and stays untouched.
		if (existAttrs && cadena.charAt(cadena.length() - 1) == ',')
			cadena.deleteCharAt(cadena.length() - 1); // quitamos la ultima COMA
		cadena.append("}");
		return cadena.toString();
	}
	
	/**
	 * Descarga un documento específico.
	 * 
	 * @param documentId
	 *            Id del documento
	 * @return
	 * @throws Exception
	 */
	public InputStream downloadDocumentById(String documentId) throws Exception {
		String uriDownload = ApiProperties.getProperty("api.uri.download.id");
		uriDownload = uriDownload + documentId.replace("://", "/");
		return (InputStream) apiRequest.authRequest(EnumRequestType.GET, uriDownload, true, true);
	}

	/**
	 * Descarga un documento específico por su xPathLocation.
	 * 
	 * @param xPathLocation
	 *            Ruta del documento
	 * @param includeSite
	 *            TRUE para reemplazar el contenedor {0} con el site fijado en el constructor
	 * @return
	 * @throws Exception
	 */
	public InputStream downloadDocumentByXPathLocation(String xPathLocation, boolean includeSite)
			throws Exception {
		// "{0}" is replaced only when includeSite is true. Otherwise the path is searched exactly
		// as given.
		if (includeSite)
			xPathLocation = xPathLocation.replace("{0}", this.site);
		DocumentoAlfresco docAlfresco = findOneByXPathLocation(xPathLocation);
		// Returns null instead of throwing when the path matches no document.
		if (docAlfresco == null)
			return null;
		else
			return downloadDocumentById(docAlfresco.getId());
	}
	
	/**
	 * Descarga un documento especificando además si el xPathLocation enviado contiene el
	 * contenedor {0} el cual se le reemplaza con el site fijado en el constructor.
	 * Ejemplo:
	 * 	/app:company_home/st:sites/cm:{0}/cm:documentLibrary/cm:prueba/cm:ejm_Prueba.png
     * Aqui el {0} se le puede reemplazar con alguna platilla(jep) u oficina.
	 */	
	public InputStream downloadDocumentByXPathLocation(String xPathLocation)
			throws Exception {
		return downloadDocumentByXPathLocation(xPathLocation, true);
	}
	
	/**
	 * Sube un documento en un método generíco.
	 * 
	 * @param location
	 *            Si isUpdate=false, es la ruta parcial para crear un documento
	 *            Sino, su xPathLocation(ruta del documento a actualizar[parámetro FIJO])
	 * @param document
	 *            Información del documento
	 * @param isUpdate
	 *            TRUE para actualizar un documento, sino es crear un nuevo documento
	 * @return El documento
	 * @throws Exception
	 */
	private DocumentoAlfresco uploadDocument(String location, DocumentoAlfresco document, boolean isUpdate)
			throws Exception {

		// The file is checked first, before any URI is built or request sent.
		if (document.getFile() == null)
			throw new Exception("Debe fijar un archivo");

		String ubicacion = null;

		if(isUpdate){
			//Es actualización (se envia la ruta completa del documento a actualizar)			
			ubicacion = location;
		}
		else{
			//No es actualización (se envia un ruta partial del nuevo documento)
			ubicacion = ApiProperties.getProperty("api.doclocation.base", site) + "/" + location;
		}
		
		String uri = ApiProperties.getProperty("api.uri.create.general")
				+ "?tipo=" + UriUtils.formatearValorUrl(document.getTipo())
						+ "&ubicacion=" + UriUtils.formatearValorUrl(ubicacion) + "&modificadoPor="
						+ UriUtils.formatearValorUrl(document.getModificadoPor()) + "&propiedades="
						+ UriUtils.formatearValorUrl(armarParametrosPropiedades(document));
		
		// The file part is named "archivo" in both branches. Updates also send
		// "xPathUpdateDocument", taken from the document itself rather than from location.
		FileBody bin = new FileBody(document.getFile());
		
		HttpEntity entityHttp = null;
		if(isUpdate){
			entityHttp = MultipartEntityBuilder
					.create()
					.addPart("archivo", bin)
					.addPart(
							"filename",
							new StringBody(document.getNombre(), ContentType
									.create(MIME_TEXT, Consts.ISO_8859_1)))
					.addPart("xPathUpdateDocument",
								new StringBody(document.getxPathLocation(), ContentType
										.create(MIME_TEXT, Consts.ISO_8859_1))).build();

		}
		else{
			entityHttp = MultipartEntityBuilder
					.create()
					.addPart("archivo", bin)
					.addPart(
							"filename",
							new StringBody(document.getNombre(), ContentType
									.create(MIME_TEXT, Consts.ISO_8859_1))).build();
		}       
        try {
        	String response = apiRequest.authRequest(EnumRequestType.POST, uri, entityHttp).toString();
    		JSONObject jo = (JSONObject) JSONSerializer.toJSON(response);
    		return getSingleDocumentResponse(jo);
		} catch (HttpException e) {
			throw new ExceptionWebscript("Error al conectar con el servidor de alfresco", e);
		}
	}	

	/**
	 * Sube un nuevo documento.
	 * 
	 * @param partialxPathLocation
	 *            Ruta parcial para crear un nuevo documento
	 * @param document
	 *            Información del documento
	 * @return El documento
	 * @throws Exception
	 * @see {@link AlfrescoApi#uploadDocument}
	 */
	public DocumentoAlfresco uploadNewDocument(String partialxPathLocation,
			DocumentoAlfresco document) throws Exception {
		return uploadDocument(partialxPathLocation, document, false);
	}	
	

	/**
	 * Se actualiza el documento especificado por el xPathLocation el cual debe
	 * ser fijado en el documento [document]
	 * 
	 * @param document
	 *            Información del documento
	 * @return El documento
	 * @throws Exception
	 * @see {@link AlfrescoApi#uploadDocument}
	 */
	public DocumentoAlfresco uploadUpdateDocument(DocumentoAlfresco document)
			throws Exception {
		// The document must already carry its full xPathLocation, e.g. one loaded with
		// findOneByXPathLocation.
		return uploadDocument(document.getxPathLocation(), document, true);
	}

	/**
	 * Elimina un documento específico de Alfresco (por su nodeRef)
	 */
	public boolean deleteDocument(String nodeRef) throws Exception {
		StringBuilder urlEliminacion = new StringBuilder(
				ApiProperties.getProperty("api.uri.delete.general"));
		// nodeRef is rewritten the same way as for downloads, "://" to "/".
		urlEliminacion.append(nodeRef.replace("://", "/"));

		Object response = apiRequest.authRequest(	EnumRequestType.DELETE, 
												urlEliminacion.toString(),
												false,
												true);
		
		JSONObject jo = (JSONObject) JSONSerializer.toJSON(response);
		// Only an "overallSuccess" of "true" (any case) counts as success. Any other value gives
		// false.
		return Boolean.parseBoolean(jo.get("overallSuccess").toString());
	}

	public String getSite() {
		return site;
	}

}
