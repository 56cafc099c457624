/*
 * Embedded key of TGENEACCONUMSTRUCTURE that pairs a module code with a structure catalog item,
 * with value equality over both fields.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEACCONUMSTRUCTURE. */
@Embeddable
public class TgeneAccoNumStructureKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="STRUCTUREACCOUNTCATALOG")
	private String structureaccountcatalog;

	public TgeneAccoNumStructureKey() {
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getStructureaccountcatalog() {
		return structureaccountcatalog;
	}

	public void setStructureaccountcatalog(String pStructureaccountcatalog) {
		this.structureaccountcatalog = pStructureaccountcatalog;
	}

	/**
	 * Two keys are equal only when both module code and catalog item match, and a null field
	 * matches only a null field; a null or other-typed argument fails the instanceof test and
	 * gives false.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneAccoNumStructureKey)) {
			return false;
		}
		TgeneAccoNumStructureKey that = (TgeneAccoNumStructureKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(structureaccountcatalog, that.structureaccountcatalog);
	}

	public int hashCode() {
		return Objects.hash(modulecode, structureaccountcatalog);
	}

	/**
	 * Both fields are Strings, so the shallow copy from clone() shares nothing that can change.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
