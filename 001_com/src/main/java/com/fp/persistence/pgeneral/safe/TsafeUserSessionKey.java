/*
 * Composite key of the user-session entity, made of the user code and the dateto timestamp. One
 * user can therefore have several session rows that differ only in dateto. Both columns are mapped
 * non-null.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFEUSERSESSION (history: dateto). */
@Embeddable
public class TsafeUserSessionKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="USERCODE", nullable=false)
	private String usercode;

	@Column(name="DATETO", nullable=false)
	private Timestamp dateto;

	public TsafeUserSessionKey() {
	}

	public TsafeUserSessionKey(String pUsercode, Timestamp pDateto) {
		usercode = pUsercode;
		dateto = pDateto;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		usercode = pUsercode;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		dateto = pDateto;
	}

	/**
	 * Two keys are equal only when both user code and dateto match by Objects.equals. Timestamp
	 * equality also compares nanoseconds, so timestamps one nanosecond apart give different keys.
	 * hashCode hashes the same two fields.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TsafeUserSessionKey)) {
			return false;
		}
		TsafeUserSessionKey o = (TsafeUserSessionKey) pOther;
		return Objects.equals(usercode, o.usercode)
				&& Objects.equals(dateto, o.dateto);
	}

	public int hashCode() {
		return Objects.hash(usercode, dateto);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
