/*
 * Embedded key of TGENESEQUSTRUCTDETAIL made of a sequence code and a structure catalog item, with
 * value equality over both, so one sequence code can list each item once.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESEQUSTRUCTDETAIL. */
@Embeddable
public class TgeneSequStructDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="SEQUCODE")
	private String sequcode;

	@Column(name="STRUCTUREACCOUNTCATALOG")
	private String structureaccountcatalog;

	public TgeneSequStructDetailKey() {
	}

	public String getSequcode() {
		return sequcode;
	}

	public void setSequcode(String pSequcode) {
		this.sequcode = pSequcode;
	}

	public String getStructureaccountcatalog() {
		return structureaccountcatalog;
	}

	public void setStructureaccountcatalog(String pStructureaccountcatalog) {
		this.structureaccountcatalog = pStructureaccountcatalog;
	}

	/**
	 * Nulls match nulls; any non-key argument, including null, returns false.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSequStructDetailKey)) {
			return false;
		}
		TgeneSequStructDetailKey that = (TgeneSequStructDetailKey) pObject;
		return Objects.equals(sequcode, that.sequcode)
				&& Objects.equals(structureaccountcatalog, that.structureaccountcatalog);
	}

	/**
	 * Hashes the same two fields that equals compares, so equal keys always hash alike.
	 */
	public int hashCode() {
		return Objects.hash(sequcode, structureaccountcatalog);
	}

	/**
	 * Shallow clone; both fields are Strings.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
