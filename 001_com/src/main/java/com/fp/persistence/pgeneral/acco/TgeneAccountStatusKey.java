/*
 * Embedded key of TGENEACCOUNTSTATUS pairing a module code with a status code; equality and
 * hashing cover both, so the same status code in two modules names two rows.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEACCOUNTSTATUS. */
@Embeddable
public class TgeneAccountStatusKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="STATUSCODE")
	private String statuscode;

	public TgeneAccountStatusKey() {
	}

	/**
	 * Builds a complete key in one call, ready for TgeneAccountStatus.find.
	 */
	public TgeneAccountStatusKey(String pModulecode, String pStatuscode) {
		this.modulecode = pModulecode;
		this.statuscode = pStatuscode;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(String pStatuscode) {
		this.statuscode = pStatuscode;
	}

	/**
	 * A null or foreign-typed argument gives false; a null field compares equal to a null field.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneAccountStatusKey)) {
			return false;
		}
		TgeneAccountStatusKey that = (TgeneAccountStatusKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(statuscode, that.statuscode);
	}

	public int hashCode() {
		return Objects.hash(modulecode, statuscode);
	}

	/**
	 * Shallow copy; both fields are immutable Strings.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
