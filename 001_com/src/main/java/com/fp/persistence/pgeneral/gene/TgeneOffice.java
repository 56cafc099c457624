/*
 * JPA entity for an office, keyed by office, branch and company codes in TgeneOfficeKey. It holds
 * a description, an address and four location codes: country, province, canton and city. find
 * loads one office by its composite key. The location columns are plain strings, with no mapped
 * association to a city entity.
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
 * An office of a branch.
 */
@Entity(name="TgeneOffice")
@Table(name="TGENEOFFICE")
public class TgeneOffice extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneOfficeKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	@Column(name="ADDRESS")
	private String address;

	/**
	 * The four location fields are the same codes, in the same order, that the TgeneCityKey
	 * constructor takes.
	 */
	@Column(name="COUNTRYCODE")
	private String countrycode;

	@Column(name="PROVINCECODE")
	private String provincecode;

	@Column(name="CANTONCODE")
	private String cantoncode;

	@Column(name="CITYCODE")
	private String citycode;

	public TgeneOffice() {
	}

	/**
	 * Returns null when no office has the key. Keys match by value, so a newly built
	 * TgeneOfficeKey with the same three codes finds the row.
	 */
	public static TgeneOffice find(EntityManager pEntityManager, TgeneOfficeKey pKey) throws Exception {
		return pEntityManager.find(TgeneOffice.class, pKey);
	}

	public TgeneOfficeKey getPk() {
		return pk;
	}

	public void setPk(TgeneOfficeKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public String getAddress() {
		return address;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public String getProvincecode() {
		return provincecode;
	}

	public String getCantoncode() {
		return cantoncode;
	}

	public String getCitycode() {
		return citycode;
	}

	public Object createInstance() {
		return new TgeneOffice();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
