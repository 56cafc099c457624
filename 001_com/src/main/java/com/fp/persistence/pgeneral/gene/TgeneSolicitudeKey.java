/*
 * Composite key of a solicitude, made of a string number and an integer sequence. One number can
 * therefore carry several rows that differ by sequence. TgeneSolicitude.find uses the two-argument
 * constructor to build its lookup key.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENESOLICITUDE.
 */
@Embeddable
public class TgeneSolicitudeKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="SOLICITUDNUMBER", nullable=false, updatable=false)
	private String solicitudnumber;

	@Column(name="SOLICITUDSEQUENCE", nullable=false, updatable=false)
	private Integer solicitudsequence;

	public TgeneSolicitudeKey() {
	}

	/**
	 * The number comes first, then the sequence.
	 */
	public TgeneSolicitudeKey(String pSolicitudnumber, Integer pSolicitudsequence) {
		this.solicitudnumber = pSolicitudnumber;
		this.solicitudsequence = pSolicitudsequence;
	}

	/**
	 * Null or a different type gives false. (N, 1) and (N, 2) share a number but are unequal.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSolicitudeKey)) {
			return false;
		}
		TgeneSolicitudeKey that = (TgeneSolicitudeKey) pObject;
		return Objects.equals(this.solicitudnumber, that.solicitudnumber)
			&& Objects.equals(this.solicitudsequence, that.solicitudsequence);
	}

	public int hashCode() {
		return Objects.hash(this.solicitudnumber, this.solicitudsequence);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
