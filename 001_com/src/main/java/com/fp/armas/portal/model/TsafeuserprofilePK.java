/*
 * Composite key embedded in a JPA entity, identifying a user-profile row by user code, profile
 * code and end timestamp. The two code columns are not updatable, so JPA leaves them out of UPDATE
 * statements. equals and hashCode cover all three fields, so instances work as map keys and
 * persistence-context identities.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class TsafeuserprofilePK implements Serializable {
	//default serial version id
	private static final long serialVersionUID = 1L;

	@Column(updatable = false)
	private String usercode;

	@Column(updatable = false)
	private String profilecode;
	
	/**
	 * Mapped as a full timestamp, and compared through Date.equals, which means by millisecond
	 * value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateto;

	public TsafeuserprofilePK() {
	}
	public TsafeuserprofilePK(String usercode, String profilecode, Date dateto) {
		this.usercode = usercode;
		this.profilecode = profilecode;
		this.dateto = dateto;
	}
	public String getUsercode() {
		return this.usercode;
	}
	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}
	public String getProfilecode() {
		return this.profilecode;
	}
	public void setProfilecode(String profilecode) {
		this.profilecode = profilecode;
	}
	public Date getDateto() {
		return this.dateto;
	}
	public void setDateto(Date dateto) {
		this.dateto = dateto;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TsafeuserprofilePK)) {
			return false;
		}
		// Dereferences each field of this instance, so all three must be set before two keys are
		// compared.
		TsafeuserprofilePK castOther = (TsafeuserprofilePK)other;
		if(this.usercode.equals(castOther.usercode)
				&& this.profilecode.equals(castOther.profilecode)
				&& this.dateto.equals(castOther.dateto)) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		// Folds in each field with the 17/31 scheme: hash = 506447 + 961·u + 31·p + d, wrapping on
		// int overflow, so keys that are equal under equals also hash alike.
		hash = hash * prime + this.usercode.hashCode();
		hash = hash * prime + this.profilecode.hashCode();
		hash = hash * prime + this.dateto.hashCode();
		return hash;
	}
}
