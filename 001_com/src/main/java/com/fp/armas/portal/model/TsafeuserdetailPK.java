/*
 * Composite key made of a user code, a person code and a timestamp. Unlike usercode and dateto,
 * personcode is a boxed Long that is compared and hashed null-safely, so keys without a person
 * code can still be compared and used in hash-based collections.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class TsafeuserdetailPK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	@Column
	private String usercode;

	private Long personcode;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateto;

	public TsafeuserdetailPK() {
	}

	public TsafeuserdetailPK(String usercode, Long personcode, java.util.Date dateto) {
		this.usercode = usercode;
		this.personcode = personcode;
		this.dateto = dateto;
	}

	public String getUsercode() {
		return this.usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public Long getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(Long personcode) {
		this.personcode = personcode;
	}

	public java.util.Date getDateto() {
		return this.dateto;
	}

	public void setDateto(java.util.Date dateto) {
		this.dateto = dateto;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TsafeuserdetailPK)) {
			return false;
		}
		TsafeuserdetailPK castOther = (TsafeuserdetailPK) other;
		// usercode and dateto on this key must be non-null. Two null person codes count as equal
		// through Objects.equals.
		return (this.usercode.equals(castOther.usercode)) && Objects.equals(this.personcode, castOther.personcode)
				&& (this.dateto.equals(castOther.dateto));

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		hash = hash * prime + this.usercode.hashCode();
		// Objects.hashCode gives 0 for a null person code, so such a key still gets a stable hash.
		hash = hash * prime + Objects.hashCode(this.personcode);		
		hash = hash * prime + this.dateto.hashCode();
		return hash;
	}
}
