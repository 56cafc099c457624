/*
 * Composite key of a solicitude-person link, made of solicitude number, sequence and person code.
 * Equality and hashing cover all three, so the same person under two sequences of one number gives
 * two distinct keys. A key with the same three values equals a loaded one.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENESOLICITUDERELATIONSHIP.
 */
@Embeddable
public class TgeneSolicitudeRelationshipKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * The key columns are non-null and left out of SQL UPDATE statements, so an update cannot
	 * change which solicitude or person a link refers to.
	 */
	@Column(name="SOLICITUDNUMBER", nullable=false, updatable=false)
	private String solicitudnumber;

	@Column(name="SOLICITUDSEQUENCE", nullable=false, updatable=false)
	private Integer solicitudsequence;

	@Column(name="PERSONCODE", nullable=false, updatable=false)
	private Integer personcode;

	public TgeneSolicitudeRelationshipKey() {
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSolicitudeRelationshipKey)) {
			return false;
		}
		TgeneSolicitudeRelationshipKey that = (TgeneSolicitudeRelationshipKey) pObject;
		return Objects.equals(this.solicitudnumber, that.solicitudnumber)
			&& Objects.equals(this.solicitudsequence, that.solicitudsequence)
			&& Objects.equals(this.personcode, that.personcode);
	}

	public int hashCode() {
		return Objects.hash(this.solicitudnumber, this.solicitudsequence, this.personcode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
