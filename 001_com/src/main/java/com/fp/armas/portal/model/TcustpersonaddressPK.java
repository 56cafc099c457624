/*
 * Composite key for a person's address rows: person code, address number and an end timestamp
 * together pick one row. equals and hashCode use all three fields, so a change to the key's fields
 * must be made in both methods.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class TcustpersonaddressPK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	@Column
	private long personcode;

	private long addressnumber;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateto;

	public TcustpersonaddressPK() {
	}

	public TcustpersonaddressPK(long personcode, long addressnumber, Date dateto) {
		this.personcode = personcode;
		this.addressnumber = addressnumber;
		this.dateto = dateto;
	}

	public long getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(long personcode) {
		this.personcode = personcode;
	}

	public long getAddressnumber() {
		return this.addressnumber;
	}

	public void setAddressnumber(long addressnumber) {
		this.addressnumber = addressnumber;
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
		if (!(other instanceof TcustpersonaddressPK)) {
			return false;
		}
		TcustpersonaddressPK castOther = (TcustpersonaddressPK) other;
		// The two long fields are compared first, so a mismatch there returns false before dateto
		// is dereferenced; on a match a null dateto throws NullPointerException.
		return (this.personcode == castOther.personcode) && (this.addressnumber == castOther.addressnumber)
				&& (this.dateto.equals(castOther.dateto));

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		// Each field is folded into the running hash with multiplier 31, starting from 17, so
		// field order changes the result.
		hash = hash * prime + (int) (this.personcode ^ (this.personcode >>> 32));
		hash = hash * prime + (int) (this.addressnumber ^ (this.addressnumber >>> 32));
		// Requires a non-null dateto.
		hash = hash * prime + this.dateto.hashCode();

		return hash;
	}
}
