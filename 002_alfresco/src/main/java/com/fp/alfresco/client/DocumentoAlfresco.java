/*
 * Carries one Alfresco document both ways: search results fill id, name, author, type and
 * properties, while an upload adds a File and typed properties to set. The constructor takes only
 * the name and modifier; everything else arrives through setters, and the type stays cm:content
 * unless changed.
 */
package com.fp.alfresco.client;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * Documento de Alfresco: datos devueltos por las busquedas y datos a subir (archivo y propiedades).
 */
public class DocumentoAlfresco implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String nombre;
	private String modificadoPor;
	/**
	 * A document built for upload keeps this type unless setTipo replaces it.
	 */
	private String tipo = "cm:content";
	private String xPathLocation;
	private String xPathLocationPadre;
	private String accesoDescarga;
	/**
	 * propiedades holds the values read back from Alfresco, as opposed to propiedadesToSet, which
	 * holds values with their types to write.
	 */
	private Map<String, Object> propiedades;
	/** Propiedades a fijar: nombre -> {"type": EnumDataType, "value": String, Date o Number}. */
	private Map<String, Map<String, Object>> propiedadesToSet;
	/**
	 * file is transient, so serializing the bean drops it: a deserialized copy has a null file and
	 * only the other fields.
	 */
	private transient File file;

	/**
	 * id starts null and is set later with setId, such as when a search result is filled in.
	 */
	public DocumentoAlfresco(String pNombre, String pModificadoPor) {
		this.nombre = pNombre;
		this.modificadoPor = pModificadoPor;
	}

	public String getId() {
		return id;
	}

	public void setId(String pId) {
		this.id = pId;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String pNombre) {
		this.nombre = pNombre;
	}

	public String getModificadoPor() {
		return modificadoPor;
	}

	public void setModificadoPor(String pModificadoPor) {
		this.modificadoPor = pModificadoPor;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String pTipo) {
		this.tipo = pTipo;
	}

	public String getxPathLocation() {
		return xPathLocation;
	}

	public void setxPathLocation(String pXPathLocation) {
		this.xPathLocation = pXPathLocation;
	}

	public void setxPathLocationPadre(String pXPathLocationPadre) {
		this.xPathLocationPadre = pXPathLocationPadre;
	}

	public void setAccesoDescarga(String pAccesoDescarga) {
		this.accesoDescarga = pAccesoDescarga;
	}

	public Map<String, Object> getPropiedades() {
		return propiedades;
	}

	public void setPropiedades(Map<String, Object> pPropiedades) {
		this.propiedades = pPropiedades;
	}

	public Map<String, Map<String, Object>> getPropiedadesToSet() {
		return propiedadesToSet;
	}

	public void setPropiedadesToSet(Map<String, Map<String, Object>> pPropiedadesToSet) {
		this.propiedadesToSet = pPropiedadesToSet;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File pFile) {
		this.file = pFile;
	}

	/**
	 * The text leaves out the file, the parent location and the properties to set, so logging a
	 * document does not print those.
	 */
	@Override
	public String toString() {
		return "DocumentoAlfresco[id=" + id + ", nombre=" + nombre + ", tipo=" + tipo + ", modificadoPor=" + modificadoPor
				+ ", xPathLocation=" + xPathLocation + ", accesoDescarga=" + accesoDescarga + ", propiedades=" + propiedades + "]";
	}

}
