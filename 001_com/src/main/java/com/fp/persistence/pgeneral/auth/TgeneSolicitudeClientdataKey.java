/*
 * Embedded key of TGENESOLICITUDECLIENTDATA made of solicitude number, sequence, title and person
 * code, all declared non-null columns. Equality and hashing use all four fields, so two pages of
 * the same solicitude differ by title or person code.
 */
package com.fp.persistence.pgeneral.auth;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESOLICITUDECLIENTDATA. */
@Embeddable
public class TgeneSolicitudeClientdataKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="SOLICITUDNUMBER", nullable=false)
	private String solicitudnumber;

	@Column(name="SOLICITUDSEQUENCE", nullable=false)
	private Integer solicitudsequence;

	@Column(name="TITLE", nullable=false)
	private String title;

	@Column(name="PERSONCODE", nullable=false)
	private Integer personcode;

	public TgeneSolicitudeClientdataKey() {
	}

	/**
	 * Fills all four key parts, as the four-argument find in TgeneSolicitudeClientdata does when
	 * it builds its lookup key.
	 */
	public TgeneSolicitudeClientdataKey(String pSolicitudnumber, Integer pSolicitudsequence, String pTitle, Integer pPersoncode) {
		solicitudnumber = pSolicitudnumber;
		solicitudsequence = pSolicitudsequence;
		title = pTitle;
		personcode = pPersoncode;
	}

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String pTitle) {
		title = pTitle;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		personcode = pPersoncode;
	}

	/**
	 * A null or foreign-typed argument gives false, and each field compares with Objects.equals,
	 * so a null field equals only a null field; keys that differ only in personcode are different
	 * rows.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TgeneSolicitudeClientdataKey)) {
			return false;
		}
		TgeneSolicitudeClientdataKey o = (TgeneSolicitudeClientdataKey) pOther;
		return Objects.equals(solicitudnumber, o.solicitudnumber)
				&& Objects.equals(solicitudsequence, o.solicitudsequence)
				&& Objects.equals(title, o.title)
				&& Objects.equals(personcode, o.personcode);
	}

	/**
	 * Objects.hash over the same four fields, in the same order as equals, so equal keys always
	 * hash alike.
	 */
	public int hashCode() {
		return Objects.hash(solicitudnumber, solicitudsequence, title, personcode);
	}

	/**
	 * Shallow clone; the String and Integer fields cannot change, so the copy is independent.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
