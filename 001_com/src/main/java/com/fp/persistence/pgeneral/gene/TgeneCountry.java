/*
 * JPA entity for a country row keyed by its country code, with a description. The static find
 * loads one country by code through an EntityManager the caller passes in.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A country.
 */
@Entity(name="TgeneCountry")
@Table(name="TGENECOUNTRY")
public class TgeneCountry extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="COUNTRYCODE", nullable=false, updatable=false)
	private String pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneCountry() {
	}

	/**
	 * EntityManager.find checks the persistence context first and returns null when no row has
	 * this code. A null code makes it throw IllegalArgumentException.
	 */
	public static TgeneCountry find(EntityManager pEntityManager, String pCountrycode) throws Exception {
		return pEntityManager.find(TgeneCountry.class, pCountrycode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public Object createInstance() {
		return new TgeneCountry();
	}

	/**
	 * Delegates to clone(). Declaring Cloneable is what keeps the default Object.clone from
	 * throwing CloneNotSupportedException.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
