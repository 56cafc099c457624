/*
 * Composite key for a user-detail row, made of the user code, the person code and the dateto
 * timestamp that separates history rows of the same user and person. All three columns are mapped
 * non-null. equals and hashCode use all three fields, so the persistence context and hash
 * collections treat two keys with the same values as the same row.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFEUSERDETAIL (history: dateto). */
@Embeddable
public class TsafeUserDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="USERCODE", nullable=false)
	private String usercode;

	@Column(name="PERSONCODE", nullable=false)
	private Integer personcode;

	@Column(name="DATETO", nullable=false)
	private Timestamp dateto;

	public TsafeUserDetailKey() {
	}

	/**
	 * Callers must pass non-null values, because all three columns are declared not nullable; the
	 * constructor stores them as given.
	 */
	public TsafeUserDetailKey(String pUsercode, Integer pPersoncode, Timestamp pDateto) {
		usercode = pUsercode;
		personcode = pPersoncode;
		dateto = pDateto;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		usercode = pUsercode;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		personcode = pPersoncode;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		dateto = pDateto;
	}

	public boolean equals(Object pOther) {
		if (!(pOther instanceof TsafeUserDetailKey)) {
			return false;
		}
		TsafeUserDetailKey o = (TsafeUserDetailKey) pOther;
		return Objects.equals(usercode, o.usercode)
				&& Objects.equals(personcode, o.personcode)
				&& Objects.equals(dateto, o.dateto);
	}

	public int hashCode() {
		return Objects.hash(usercode, personcode, dateto);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
