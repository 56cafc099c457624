/*
 * Composite key pairing a module code with a user code. equals and hashCode cover both fields, so
 * one user under two modules gives two distinct keys.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEOFFICER.
 */
@Embeddable
public class TgeneOfficerKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * Both columns are non-null and left out of SQL UPDATE statements, so an update cannot move a
	 * row to another module or user.
	 */
	@Column(name="MODULECODE", nullable=false, updatable=false)
	private String modulecode;

	@Column(name="USERCODE", nullable=false, updatable=false)
	private String usercode;

	public TgeneOfficerKey() {
	}

	public String getModulecode() {
		return modulecode;
	}

	public String getUsercode() {
		return usercode;
	}

	/**
	 * A null argument fails instanceof and returns false.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneOfficerKey)) {
			return false;
		}
		TgeneOfficerKey that = (TgeneOfficerKey) pObject;
		return Objects.equals(this.modulecode, that.modulecode)
			&& Objects.equals(this.usercode, that.usercode);
	}

	public int hashCode() {
		return Objects.hash(this.modulecode, this.usercode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
