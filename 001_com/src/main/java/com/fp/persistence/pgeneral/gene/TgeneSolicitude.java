/*
 * JPA entity for a solicitude row, keyed by solicitude number and sequence in TgeneSolicitudeKey.
 * It records module, product, subproduct, currency, status, account name and officer as plain
 * strings, with no mapped associations. Two static find overloads load a row: one takes a ready
 * key, and the other builds that key from a number and a sequence.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * A solicitude (application for a product).
 */
@Entity(name="TgeneSolicitude")
@Table(name="TGENESOLICITUDE")
public class TgeneSolicitude extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSolicitudeKey pk;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="CURRENCYCODE")
	private String currencycode;

	@Column(name="STATUSCODE")
	private String statuscode;

	@Column(name="ACCOUNTNAME")
	private String accountname;

	@Column(name="OFFICER")
	private String officer;

	public TgeneSolicitude() {
	}

	/**
	 * Returns null when no solicitude has the key. The persistence context is checked before the
	 * database.
	 */
	public static TgeneSolicitude find(EntityManager pEntityManager, TgeneSolicitudeKey pKey) throws Exception {
		return pEntityManager.find(TgeneSolicitude.class, pKey);
	}

	/**
	 * Wraps the two values in a new TgeneSolicitudeKey. Because keys compare by value, the result
	 * is the same as from the key-taking find. For example, number N with sequence 1 loads the
	 * same row either way.
	 */
	public static TgeneSolicitude find(EntityManager pEntityManager, String pSolicitudnumber, Integer pSolicitudsequence) throws Exception {
		return pEntityManager.find(TgeneSolicitude.class, new TgeneSolicitudeKey(pSolicitudnumber, pSolicitudsequence));
	}

	public TgeneSolicitudeKey getPk() {
		return pk;
	}

	public void setPk(TgeneSolicitudeKey pPk) {
		this.pk = pPk;
	}

	public String getModulecode() {
		return modulecode;
	}

	public String getProductcode() {
		return productcode;
	}

	public String getSubproductcode() {
		return subproductcode;
	}

	public String getCurrencycode() {
		return currencycode;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public String getAccountname() {
		return accountname;
	}

	public String getOfficer() {
		return officer;
	}

	public Object createInstance() {
		return new TgeneSolicitude();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
