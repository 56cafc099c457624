/*
 * Composite key for person phone rows: person code, end timestamp and a sequence number together
 * identify one phone. equals and hashCode combine the fields in the order personcode, dateto,
 * phonesequence.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class TcustpersonphonePK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	@Column
	private long personcode;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateto;

	private long phonesequence;

	public TcustpersonphonePK() {
	}

	public TcustpersonphonePK(long personcode, Date dateto, long phonesequence) {
		this.personcode = personcode;
		this.dateto = dateto;
		this.phonesequence = phonesequence;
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

	public long getPhonesequence() {
		return this.phonesequence;
	}

	public void setPhonesequence(long phonesequence) {
		this.phonesequence = phonesequence;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TcustpersonphonePK)) {
			return false;
		}
		TcustpersonphonePK castOther = (TcustpersonphonePK) other;
		// dateto is compared before phonesequence, so a null dateto throws NullPointerException
		// whenever personcode matches, even if the sequences differ.
		return (this.personcode == castOther.personcode) && (this.dateto.equals(castOther.dateto))
				&& (this.phonesequence == castOther.phonesequence);

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		hash = hash * prime + (int) (this.personcode ^ (this.personcode >>> 32));
		// The date's own hash is mixed in second, so a null dateto fails here as well.
		hash = hash * prime + this.dateto.hashCode();
		// Phone sequence 7 adds 7, after the running hash is multiplied by 31.
		hash = hash * prime + (int) (this.phonesequence ^ (this.phonesequence >>> 32));

		return hash;
	}
}
