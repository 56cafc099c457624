/*
 * Composite key for person detail rows, made of a person code and an end timestamp. Two keys are
 * equal only when both parts match, and the hash mixes both parts in the same order.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class TcustpersondetailPK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	@Column
	private long personcode;

	/**
	 * Stored with date and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateto;

	public TcustpersondetailPK() {
	}

	public TcustpersondetailPK(long personcode, Date dateto) {
		this.personcode = personcode;
		this.dateto = dateto;
	}

	public long getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(long personcode) {
		this.personcode = personcode;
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
		if (!(other instanceof TcustpersondetailPK)) {
			return false;
		}
		TcustpersondetailPK castOther = (TcustpersondetailPK) other;
		// dateto must be set on this instance before comparing, or this throws
		// NullPointerException.
		return (this.personcode == castOther.personcode) && (this.dateto.equals(castOther.dateto));

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		// For personcode 2^32 the fold gives 1 (high word 1 XOR low word 0), so the hash becomes
		// 17*31+1 = 528 before the date.
		hash = hash * prime + (int) (this.personcode ^ (this.personcode >>> 32));
		hash = hash * prime + this.dateto.hashCode();

		return hash;
	}
}
