/*
 * Composite primary key for a city row, made of country, province, canton and city codes. The
 * owning entity embeds it. equals and hashCode compare all four codes by value, so lookups and
 * hash collections treat keys with equal codes as one key.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENECITY.
 */
@Embeddable
public class TgeneCityKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * All four columns are non-null and left out of SQL UPDATE statements, so a city's codes are
	 * fixed once its row is inserted.
	 */
	@Column(name="COUNTRYCODE", nullable=false, updatable=false)
	private String countrycode;

	@Column(name="PROVINCECODE", nullable=false, updatable=false)
	private String provincecode;

	@Column(name="CANTONCODE", nullable=false, updatable=false)
	private String cantoncode;

	@Column(name="CITYCODE", nullable=false, updatable=false)
	private String citycode;

	public TgeneCityKey() {
	}

	public TgeneCityKey(String pCountrycode, String pProvincecode, String pCantoncode, String pCitycode) {
		this.countrycode = pCountrycode;
		this.provincecode = pProvincecode;
		this.cantoncode = pCantoncode;
		this.citycode = pCitycode;
	}

	/**
	 * A null or non-key argument fails the instanceof test and gives false. Two null codes count
	 * as equal, so keys (A, B, C, null) and (A, B, C, null) match.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneCityKey)) {
			return false;
		}
		TgeneCityKey that = (TgeneCityKey) pObject;
		return Objects.equals(this.countrycode, that.countrycode)
			&& Objects.equals(this.provincecode, that.provincecode)
			&& Objects.equals(this.cantoncode, that.cantoncode)
			&& Objects.equals(this.citycode, that.citycode);
	}

	/**
	 * Hashes the same four fields, in the same order, that equals compares, so equal keys always
	 * hash alike.
	 */
	public int hashCode() {
		return Objects.hash(this.countrycode, this.provincecode, this.cantoncode, this.citycode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
