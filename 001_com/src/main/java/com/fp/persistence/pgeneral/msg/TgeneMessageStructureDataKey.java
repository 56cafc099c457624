/*
 * Two-part key of the structure field table: structure code and field code. Both parts are
 * non-updatable, so a field row keeps its identity once stored.
 */
package com.fp.persistence.pgeneral.msg;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEMESSAGESTRUCTUREDATA.
 */
@Embeddable
public class TgeneMessageStructureDataKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="STRUCTURECODE", nullable=false, updatable=false)
	private String structurecode;

	@Column(name="CODE", nullable=false, updatable=false)
	private Integer code;

	public TgeneMessageStructureDataKey() {
	}

	public Integer getCode() {
		return code;
	}

	/**
	 * A null argument or another type gives false. Both the structure code and the field code must
	 * match, with null equal to null.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneMessageStructureDataKey)) {
			return false;
		}
		TgeneMessageStructureDataKey that = (TgeneMessageStructureDataKey) pObject;
		return Objects.equals(this.structurecode, that.structurecode)
			&& Objects.equals(this.code, that.code);
	}

	/**
	 * Folded in order. For example, a null structure code with code 4 gives 31*(31*1+0)+4 = 965.
	 */
	public int hashCode() {
		return Objects.hash(this.structurecode, this.code);
	}

	/**
	 * Object.clone copies both immutable fields. The class implements Cloneable, so no exception
	 * arises.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
