/*
 * Composite key that identifies a record by person code plus an end timestamp. equals and hashCode
 * both use the two fields, so instances act as values in hash-based collections and persistence
 * identity lookups.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class TcustpeoplePK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	@Column
	private long personcode;

	/**
	 * Stored with both date and time, so keys with the same day but different times are different
	 * keys.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private java.util.Date dateto;

	public TcustpeoplePK() {
	}

	public TcustpeoplePK(long personcode, java.util.Date dateto) {
		this.personcode = personcode;
		this.dateto = dateto;
	}

	public long getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(long personcode) {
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
		if (!(other instanceof TcustpeoplePK)) {
			return false;
		}
		TcustpeoplePK castOther = (TcustpeoplePK) other;
		// Both fields must match; dateto must be non-null, or this throws NullPointerException.
		return (this.personcode == castOther.personcode) && (this.dateto.equals(castOther.dateto));

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		// XOR folds the high 32 bits onto the low ones; for personcode 5 this adds 5, giving
		// 17*31+5 = 532.
		hash = hash * prime + (int) (this.personcode ^ (this.personcode >>> 32));
		hash = hash * prime + this.dateto.hashCode();

		return hash;
	}
}
