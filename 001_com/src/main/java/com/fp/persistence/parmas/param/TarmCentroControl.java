/*
 * Holds one record, keyed by the string pk, with rank, institution, location-code, address and
 * per-day count fields, plus a JPA version counter. The static find loads a record through a
 * caller-supplied EntityManager. Identity rests on pk alone: equals compares only pk, while
 * hashCode returns one constant, so a record's hash never changes when pk is assigned later. Two
 * copy routes exist: createInstance builds a field-by-field copy that duplicates the Timestamp and
 * leaves the version unset, while cloneMe copies every field as is.
 */
package com.fp.persistence.parmas.param;

import javax.persistence.EntityManager;
import javax.persistence.Id;
import java.sql.Timestamp;
import javax.persistence.Transient;
import javax.persistence.Version;

public class TarmCentroControl implements Cloneable {

	@Transient
	private int hashValue;
	private static final long serialVersionUID = 1L;

	/**
	 * The persistent identity; equals depends entirely on this value.
	 */
	@Id
	private String pk;
	private String grado;
	private String gradocodigo;
	private Integer personcode;
	private Timestamp dateto;
	private String institucion;
	private String instituciontipo;
	private String nombreinstitucion;
	private String nombreinstitucioncodigo;
	private String countrycode;
	private String provincecode;
	private String cantoncode;
	private String parroquiacode;
	/**
	 * JPA increments this on each update and compares it to detect concurrent changes;
	 * createInstance leaves it null on the copy.
	 */
	@Version
	private Integer recordversion;
	private String direccion;
	private Integer tramitespordia;

	public TarmCentroControl() {
		super();
	}

	/**
	 * Sets only the key; every other field, the version included, stays null.
	 */
	public TarmCentroControl(final String pk) {
		super();
		this.pk = pk;
	}

	/**
	 * Delegates to EntityManager.find, which returns null when no row has this key and throws
	 * IllegalArgumentException when primaryKey is not of the id's type.
	 */
	public static TarmCentroControl find(final EntityManager entitymanager, final Object primaryKey)
			throws Exception {
		return entitymanager.find(TarmCentroControl.class, primaryKey);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(final String pk) {
		this.pk = pk;
	}

	public String getGrado() {
		return grado;
	}

	public void setGrado(final String grado) {
		this.grado = grado;
	}

	public String getGradocodigo() {
		return gradocodigo;
	}

	public void setGradocodigo(final String gradocodigo) {
		this.gradocodigo = gradocodigo;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public void setPersoncode(final Integer personcode) {
		this.personcode = personcode;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(final Timestamp dateto) {
		this.dateto = dateto;
	}

	public String getInstitucion() {
		return institucion;
	}

	public void setInstitucion(final String institucion) {
		this.institucion = institucion;
	}

	public String getInstituciontipo() {
		return instituciontipo;
	}

	public void setInstituciontipo(final String instituciontipo) {
		this.instituciontipo = instituciontipo;
	}

	public String getNombreinstitucion() {
		return nombreinstitucion;
	}

	public void setNombreinstitucion(final String nombreinstitucion) {
		this.nombreinstitucion = nombreinstitucion;
	}

	public String getNombreinstitucioncodigo() {
		return nombreinstitucioncodigo;
	}

	public void setNombreinstitucioncodigo(final String nombreinstitucioncodigo) {
		this.nombreinstitucioncodigo = nombreinstitucioncodigo;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(final String countrycode) {
		this.countrycode = countrycode;
	}

	public String getProvincecode() {
		return provincecode;
	}

	public void setProvincecode(final String provincecode) {
		this.provincecode = provincecode;
	}

	public String getCantoncode() {
		return cantoncode;
	}

	public void setCantoncode(final String cantoncode) {
		this.cantoncode = cantoncode;
	}

	public String getParroquiacode() {
		return parroquiacode;
	}

	public void setParroquiacode(final String parroquiacode) {
		this.parroquiacode = parroquiacode;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(final Integer recordversion) {
		this.recordversion = recordversion;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(final String direccion) {
		this.direccion = direccion;
	}

	public Integer getTramitespordia() {
		return tramitespordia;
	}

	public void setTramitespordia(final Integer tramitespordia) {
		this.tramitespordia = tramitespordia;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		// Non-null instances of any subclass pass this check, so comparison then falls to pk
		// alone.
		if (!(object instanceof TarmCentroControl)) {
			return false;
		}
		final TarmCentroControl other = (TarmCentroControl) object;
		// Two distinct instances that both have a null pk are never equal, even if every other
		// field matches; only the same reference, caught above, is equal then.
		return pk != null && pk.equals(other.pk);
	}

	@Override
	public int hashCode() {
		// A constant is always consistent with pk-based equals, even if pk is set after the object
		// enters a hash set; every instance lands in one bucket, so lookups reduce to equals
		// calls.
		return 7;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Entity: TarmCentroControl");

		// Always prints 7, since hashCode is constant; the version and hashValue are not printed.
		sb.append(" Hash = ").append(hashCode());
		sb.append("; Pk = ").append(pk);
		sb.append("; Grado = ").append(grado);
		sb.append("; Gradocodigo = ").append(gradocodigo);
		sb.append("; Personcode = ").append(personcode);
		sb.append("; Dateto = ").append(dateto);
		sb.append("; Institucion = ").append(institucion);
		sb.append("; Instituciontipo = ").append(instituciontipo);
		sb.append("; Nombreinstitucion = ").append(nombreinstitucion);
		sb.append("; Nombreinstitucioncodigo = ").append(nombreinstitucioncodigo);
		sb.append("; Countrycode = ").append(countrycode);
		sb.append("; Provincecode = ").append(provincecode);
		sb.append("; Cantoncode = ").append(cantoncode);
		sb.append("; Parroquiacode = ").append(parroquiacode);
		sb.append("; Direccion = ").append(direccion);
		sb.append("; Tramitespordia = ").append(tramitespordia);

		return sb.toString();
	}

	/**
	 * This method creates and populates a new TarmCentroControl instance with
	 * the same data as the current one.
	 *
	 * @return a new TarmCentroControl instance
	 */
	public Object createInstance() {
		TarmCentroControl ret = new TarmCentroControl();

		ret.setPk(this.getPk());
		ret.setGrado(this.getGrado());
		ret.setGradocodigo(this.getGradocodigo());
		ret.setPersoncode(this.getPersoncode());
		// The Timestamp is mutable, so it is cloned to keep the copy's date independent of the
		// original. The other fields are Strings and Integers, which are immutable and can be
		// shared.
		if (this.getDateto() != null)
			ret.setDateto((Timestamp) this.getDateto().clone());
		ret.setInstitucion(this.getInstitucion());
		ret.setInstituciontipo(this.getInstituciontipo());
		ret.setNombreinstitucion(this.getNombreinstitucion());
		ret.setNombreinstitucioncodigo(this.getNombreinstitucioncodigo());
		ret.setCountrycode(this.getCountrycode());
		ret.setProvincecode(this.getProvincecode());
		ret.setCantoncode(this.getCantoncode());
		ret.setParroquiacode(this.getParroquiacode());
		ret.setDireccion(this.getDireccion());
		// The version is not copied, so the copy starts with a null version.
		ret.setTramitespordia(this.getTramitespordia());

		return ret;
	}

	/**
	 * This method does a "shallow" copy of the current instance, i.e. only
	 * attributes are copied and no additional entity instances or collection
	 * objects are created.
	 *
	 * @return a copy of the current TarmCentroControl instance
	 * @throws CloneNotSupportedException
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		// Object.clone copies every field, including recordversion and hashValue, and shares the
		// same Timestamp object with the original. Because the class implements Cloneable,
		// Object.clone does not throw CloneNotSupportedException here.
		return super.clone();
	}

}
