/*
 * Embedded two-string key for installment types, filled through setters. equals and hashCode
 * compare both strings, so equal pairs find the same entry in hash maps and in the persistence
 * context.
 */
package com.fp.persistence.pgeneral.installment;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEINSTALLMENTTYPE. */
@Embeddable
public class TgeneInstallmentTypeKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="INSTALLMENTTYPE")
	private String installmenttype;

	public TgeneInstallmentTypeKey() {
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getInstallmenttype() {
		return installmenttype;
	}

	public void setInstallmenttype(String pInstallmenttype) {
		this.installmenttype = pInstallmenttype;
	}

	/**
	 * A null argument or another type gives false. Fields are compared null-tolerantly, so two
	 * keys with null module codes still match when their installment types match.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneInstallmentTypeKey)) {
			return false;
		}
		TgeneInstallmentTypeKey that = (TgeneInstallmentTypeKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(installmenttype, that.installmenttype);
	}

	/**
	 * Objects.hash combines the two strings in order. With both fields null the result is
	 * 31*(31*1+0)+0 = 961.
	 */
	public int hashCode() {
		return Objects.hash(modulecode, installmenttype);
	}

	/**
	 * A field-by-field Object.clone copy. The class implements Cloneable, so this does not throw,
	 * and both fields are strings that cannot change in place.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
