/*
 * Composite primary key of TGENESUBPRODUCTPAGES, made of seven parts: module, product and
 * subproduct codes, a transaction's module, code and version, and a sequence. Value equality over
 * all seven parts, with a matching hash, lets JPA and hash-based collections treat two key objects
 * that hold the same values as the same row. Every column is declared non-nullable and
 * non-updatable.
 */
package com.fp.persistence.pgeneral.page;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENESUBPRODUCTPAGES.
 */
@Embeddable
public class TgeneSubproductPagesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * nullable=false is the column definition that schema generation uses. updatable=false keeps
	 * the column out of SQL UPDATE statements. Both settings apply to every key field below.
	 */
	@Column(name="MODULECODE", nullable=false, updatable=false)
	private String modulecode;

	@Column(name="PRODUCTCODE", nullable=false, updatable=false)
	private String productcode;

	@Column(name="SUBPRODUCTCODE", nullable=false, updatable=false)
	private String subproductcode;

	@Column(name="TRANSACTIONMODULE", nullable=false, updatable=false)
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE", nullable=false, updatable=false)
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION", nullable=false, updatable=false)
	private Integer transactionversion;

	@Column(name="SEQUENCE", nullable=false, updatable=false)
	private Integer sequence;

	public TgeneSubproductPagesKey() {
	}

	public Integer getSequence() {
		return sequence;
	}

	/**
	 * instanceof is false for null, so equals(null) returns false without a separate check.
	 * Objects.equals treats two null parts as equal, so two keys with all seven parts null are
	 * equal.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSubproductPagesKey)) {
			return false;
		}
		TgeneSubproductPagesKey that = (TgeneSubproductPagesKey) pObject;
		return Objects.equals(this.modulecode, that.modulecode)
			&& Objects.equals(this.productcode, that.productcode)
			&& Objects.equals(this.subproductcode, that.subproductcode)
			&& Objects.equals(this.transactionmodule, that.transactionmodule)
			&& Objects.equals(this.transactioncode, that.transactioncode)
			&& Objects.equals(this.transactionversion, that.transactionversion)
			&& Objects.equals(this.sequence, that.sequence);
	}

	/**
	 * Hashes exactly the fields that equals compares, so equal keys always hash alike. A part
	 * added to or removed from one method must change in the other too.
	 */
	public int hashCode() {
		return Objects.hash(this.modulecode, this.productcode, this.subproductcode, this.transactionmodule, this.transactioncode, this.transactionversion, this.sequence);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
