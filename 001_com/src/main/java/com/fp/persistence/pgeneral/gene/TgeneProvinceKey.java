/*
 * Composite key of a province, made of a country code and a province code. The two-argument
 * constructor builds the lookup key for TgeneProvince.find. equals and hashCode compare both codes
 * by value.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEPROVINCE.
 */
@Embeddable
public class TgeneProvinceKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="COUNTRYCODE", nullable=false, updatable=false)
	private String countrycode;

	@Column(name="PROVINCECODE", nullable=false, updatable=false)
	private String provincecode;

	public TgeneProvinceKey() {
	}

	/**
	 * The country code comes first, then the province code. Both are Strings, so swapped arguments
	 * still compile but name another key.
	 */
	public TgeneProvinceKey(String pCountrycode, String pProvincecode) {
		this.countrycode = pCountrycode;
		this.provincecode = pProvincecode;
	}

	public String getProvincecode() {
		return provincecode;
	}

	/**
	 * Null or a different type gives false. Two keys with equal codes are equal even when they are
	 * distinct objects.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneProvinceKey)) {
			return false;
		}
		TgeneProvinceKey that = (TgeneProvinceKey) pObject;
		return Objects.equals(this.countrycode, that.countrycode)
			&& Objects.equals(this.provincecode, that.provincecode);
	}

	public int hashCode() {
		return Objects.hash(this.countrycode, this.provincecode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
