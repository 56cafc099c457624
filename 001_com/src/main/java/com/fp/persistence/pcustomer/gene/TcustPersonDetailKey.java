/*
 * Embeddable key of personcode and dateto, with value equality over both fields so a person's rows
 * differ by their dateto.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TCUSTPERSONDETAIL.
 */
@Embeddable
public class TcustPersonDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="PERSONCODE", nullable=false, updatable=false)
	private Integer personcode;

	/**
	 * Timestamp equality includes nanoseconds and matches only another Timestamp, so a lookup key
	 * must hold exactly the stored dateto.
	 */
	@Column(name="DATETO", nullable=false, updatable=false)
	private Timestamp dateto;

	public TcustPersonDetailKey() {
	}

	/**
	 * Neither argument is checked, so a null can be stored here even though both columns are
	 * declared non-null.
	 */
	public TcustPersonDetailKey(Integer pPersoncode, Timestamp pDateto) {
		this.personcode = pPersoncode;
		this.dateto = pDateto;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TcustPersonDetailKey)) {
			return false;
		}
		TcustPersonDetailKey that = (TcustPersonDetailKey) pObject;
		return Objects.equals(this.personcode, that.personcode)
			&& Objects.equals(this.dateto, that.dateto);
	}

	public int hashCode() {
		return Objects.hash(this.personcode, this.dateto);
	}

	/**
	 * The shallow clone shares the dateto Timestamp; a caller that needs a different dateto must
	 * set a new Timestamp rather than mutate the shared one.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
