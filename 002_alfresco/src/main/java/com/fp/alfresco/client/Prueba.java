/*
 * Runs manual checks of AlfrescoApi: each static method builds a client for one site and performs
 * a single operation (update, upload, download, search or delete) against fixed paths and node
 * references, then prints or saves the result. main runs only the update case.
 */
package com.fp.alfresco.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class Prueba {

	public static void main(String[] args) throws Exception {
		subirActualizarDocumento();
	}

	public static void subirActualizarDocumento() throws Exception {

		AlfrescoApi api = new AlfrescoApi("ejemplo");
		File f = new File("/home/usuario/documentos/xpathAlfBujias.pdf");

		// The document must already exist at this path, because findOneByXPathLocation returns
		// null when nothing matches.
		DocumentoAlfresco doc = api.findOneByXPathLocation("/app:company_home/st:sites/cm:ejemplo/cm:documentLibrary/cm:Carga_Archivos_Prueba/cm:xpathAlfBujias.pdf");

		doc.setModificadoPor("usuario1");
		doc.setFile(f);
		doc.setNombre(f.getName());

		// The update sends the xPathLocation taken from the search as the target, and a file must
		// be set or uploadDocument throws.
		doc = api.uploadUpdateDocument(doc);
	}

	public static void subirDocumento() throws Exception {

		AlfrescoApi api = new AlfrescoApi("ejemplo");
		File f = new File("/home/usuario/documentos/xpathAlfBujias.pdf");
		
		DocumentoAlfresco doc = new DocumentoAlfresco(f.getName(), "usuario1");
		doc.setModificadoPor("usuario1");
		doc.setFile(f);
		doc.setNombre(f.getName());
		// The partial path is appended after the site's api.doclocation.base and a '/', so the
		// folder is resolved inside that site.
		doc = api.uploadNewDocument("cm:Carga_Archivos_Prueba", doc);
	}

	public static void descargarDocumento() throws Exception {

		AlfrescoApi api = new AlfrescoApi("ejemplo");

		DocumentoAlfresco doc = api
				.findById("workspace://SpacesStore/90e9b3d1-cb64-45ca-bd99-087b87052cf7");

		try (InputStream inputStream = api.downloadDocumentById(doc.getId());
				OutputStream outputStream = new FileOutputStream(
				"/home/usuario/documentos/alf_cat_bujias_2011.pdf")) {
			IOUtils.copy(inputStream, outputStream);
		}
	}

	public static void descargarDocumentoAyudas() throws Exception {

		AlfrescoApi api = new AlfrescoApi("ejemplo");
		try (InputStream inputStream = api.downloadDocumentByXPathLocation("/app:company_home/st:sites/cm:{0}/cm:documentLibrary/cm:Carga_Archivos_Prueba/cm:cat_bujias_2011.pdf", true);
				OutputStream outputStream = new FileOutputStream(
				"/home/usuario/documentos/xpathAlfBujias.pdf")) {
			IOUtils.copy(inputStream, outputStream);
		}
	}

	public static void buscarPorXpathLocation() throws Exception {

		AlfrescoApi api = new AlfrescoApi("jep");
		DocumentoAlfresco doc = api.findOneByXPathLocation("/app:company_home/st:sites/cm:jep/cm:documentLibrary/cm:Carga_Archivos_Plantilla/cm:cat_bujias_2011.pdf");
		System.out.println(doc);
	}

	public static void buscarPorId() throws Exception {
		AlfrescoApi api = new AlfrescoApi("seo");
		DocumentoAlfresco doc = api.findById("workspace://SpacesStore/6b502f0b-39f4-47a8-915d-071cacc953cf");
		System.out.println(doc);
	}

	public static void buscarPorContenido() throws Exception {
		AlfrescoApi api = new AlfrescoApi("seo");
		List<DocumentoAlfresco> ldoc = api.findByContent("fines pertinentes");
		System.out.println(ldoc);				
	}

	public static void buscarPorAtributo() throws Exception {
		AlfrescoApi api = new AlfrescoApi("seo");
		DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		String string = "2013-12-23";
		Date date 	= new SimpleDateFormat("yyyy-MM-dd").parse(string);
		// Midnight of the parsed day is formatted in the JVM default zone with a numeric offset,
		// e.g. "2013-12-23T00:00:00-0500" at GMT-5. findByAttribute then escapes the name to
		// "sbspjd\:fechaFRecepcion" and quotes this value.
		String ds = iso8601.format(date);
		List<DocumentoAlfresco> ldoc = api.findByAttribute("sbspjd:fechaFRecepcion", ds);
		System.out.println(ldoc);
		
	}	
	
	public static void eliminarDocumentoPorId() throws Exception {
		AlfrescoApi api = new AlfrescoApi("ejemplo");
		api.deleteDocument("workspace://SpacesStore/c358fb30-a001-49dc-9ef9-b2b185f48325");
	}

}
