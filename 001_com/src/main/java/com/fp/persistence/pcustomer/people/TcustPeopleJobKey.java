/*
 * Composite key of TCUSTPEOPLEJOB built from a person code and a dateto timestamp, both required
 * columns that updates never write; equality and hashing use both fields.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TCUSTPEOPLEJOB.
 */
@Embeddable
public class TcustPeopleJobKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="PERSONCODE", nullable=false, updatable=false)
	private Integer personcode;

	/**
	 * Part of the key, so one person can hold several rows that differ only by this timestamp.
	 */
	@Column(name="DATETO", nullable=false, updatable=false)
	private Timestamp dateto;

	public TcustPeopleJobKey() {
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TcustPeopleJobKey)) {
			return false;
		}
		TcustPeopleJobKey that = (TcustPeopleJobKey) pObject;
		return Objects.equals(this.personcode, that.personcode)
			&& Objects.equals(this.dateto, that.dateto);
	}

	/**
	 * Built from the same two fields as equals, so equal keys hash alike, and null fields hash
	 * without error.
	 */
	public int hashCode() {
		return Objects.hash(this.personcode, this.dateto);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
