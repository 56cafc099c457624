/*
 * Composite key for a parroquia, scoped by its country, province and canton codes plus its own
 * parroquiacode. The three parent codes are left out of the INSERT and UPDATE statements generated
 * for this key, so only parroquiacode is written through it. Equality and hashing compare all four
 * codes in the same fixed order, so equal keys always get equal hash values.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TgeneparroquiaPK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	@Column(insertable = false, updatable = false)
	private String countrycode;

	@Column(insertable = false, updatable = false)
	private String provincecode;

	@Column(insertable = false, updatable = false)
	private String cantoncode;
	
	private String parroquiacode;

	public TgeneparroquiaPK() {
	}

	public String getCountrycode() {
		return this.countrycode;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public String getProvincecode() {
		return this.provincecode;
	}

	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}

	public String getCantoncode() {
		return this.cantoncode;
	}

	public void setCantoncode(String cantoncode) {
		this.cantoncode = cantoncode;
	}

	public String getParroquiacode() {
		return this.parroquiacode;
	}

	public void setParroquiacode(String parroquiacode) {
		this.parroquiacode = parroquiacode;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TgeneparroquiaPK)) {
			return false;
		}
		TgeneparroquiaPK castOther = (TgeneparroquiaPK) other;
		// All four codes on this key must be non-null. A key created by the no-argument
		// constructor and never filled in throws NullPointerException here and in hashCode.
		return (this.countrycode.equals(castOther.countrycode)) && (this.provincecode.equals(castOther.provincecode))
				&& (this.cantoncode.equals(castOther.cantoncode)) && (this.parroquiacode.equals(castOther.parroquiacode));

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		hash = hash * prime + this.countrycode.hashCode();
		hash = hash * prime + this.provincecode.hashCode();
		hash = hash * prime + this.cantoncode.hashCode();
		hash = hash * prime + this.parroquiacode.hashCode();

		return hash;
	}
}
