/*
 * Composite key that pairs a numeric code with a timestamp. Two keys are equal only when the code
 * and the exact dateto both match, and hashCode mixes the same two fields.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class TgenefilesdetailPK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	@Column
	private long code;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateto;

	public TgenefilesdetailPK() {
	}

	public TgenefilesdetailPK(long code, Date dateto) {
		this.code = code;
		this.dateto = dateto;
	}

	public long getCode() {
		return this.code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public Date getDateto() {
		return this.dateto;
	}

	public void setDateto(Date dateto) {
		this.dateto = dateto;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TgenefilesdetailPK)) {
			return false;
		}
		TgenefilesdetailPK castOther = (TgenefilesdetailPK) other;
		// dateto must be set before this key is compared or hashed, since both methods call
		// methods on it.
		return (this.code == castOther.code) && (this.dateto.equals(castOther.dateto));

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		// XOR of the high and low halves turns the long into an int. For code 1 the hash becomes
		// 17*31+1 = 528 before dateto is added.
		hash = hash * prime + (int) (this.code ^ (this.code >>> 32));
		hash = hash * prime + this.dateto.hashCode();

		return hash;
	}
}
