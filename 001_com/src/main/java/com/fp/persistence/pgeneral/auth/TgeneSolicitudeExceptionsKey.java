/*
 * Composite key for a solicitude exception row: a solicitude number, its sequence and an exception
 * code, all mapped as non-null columns. Equality and hashing use all three fields through
 * Objects.equals and Objects.hash, so two keys with the same values, nulls included, are equal and
 * hash alike, as lookups by id need.
 */
package com.fp.persistence.pgeneral.auth;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESOLICITUDEEXCEPTIONS. */
@Embeddable
public class TgeneSolicitudeExceptionsKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="SOLICITUDNUMBER", nullable=false)
	private String solicitudnumber;

	@Column(name="SOLICITUDSEQUENCE", nullable=false)
	private Integer solicitudsequence;

	@Column(name="EXCEPTIONCODE", nullable=false)
	private String exceptioncode;

	public String getSolicitudnumber() {
		return solicitudnumber;
	}

	public void setSolicitudnumber(String pSolicitudnumber) {
		solicitudnumber = pSolicitudnumber;
	}

	public Integer getSolicitudsequence() {
		return solicitudsequence;
	}

	public void setSolicitudsequence(Integer pSolicitudsequence) {
		solicitudsequence = pSolicitudsequence;
	}

	public String getExceptioncode() {
		return exceptioncode;
	}

	public void setExceptioncode(String pExceptioncode) {
		exceptioncode = pExceptioncode;
	}

	public boolean equals(Object pOther) {
		// instanceof also rejects null, so equals(null) returns false without a
		// NullPointerException.
		if (!(pOther instanceof TgeneSolicitudeExceptionsKey)) {
			return false;
		}
		TgeneSolicitudeExceptionsKey o = (TgeneSolicitudeExceptionsKey) pOther;
		return Objects.equals(solicitudnumber, o.solicitudnumber)
				&& Objects.equals(solicitudsequence, o.solicitudsequence)
				&& Objects.equals(exceptioncode, o.exceptioncode);
	}

	public int hashCode() {
		return Objects.hash(solicitudnumber, solicitudsequence, exceptioncode);
	}

	/**
	 * Object.clone makes a field-by-field copy, and String and Integer values cannot be changed,
	 * so the copy stands on its own.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
