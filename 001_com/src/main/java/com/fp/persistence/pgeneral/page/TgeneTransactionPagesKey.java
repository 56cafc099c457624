/*
 * Composite primary key of TGENETRANSACTIONPAGES: a transaction's module, code and version plus a
 * sequence. equals and hashCode cover the same four parts, so two key objects with matching values
 * count as one identity. Each column is non-nullable and never written by UPDATE.
 */
package com.fp.persistence.pgeneral.page;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENETRANSACTIONPAGES.
 */
@Embeddable
public class TgeneTransactionPagesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * This is the same non-null, non-updatable column pattern that the other three key fields use.
	 */
	@Column(name="TRANSACTIONMODULE", nullable=false, updatable=false)
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE", nullable=false, updatable=false)
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION", nullable=false, updatable=false)
	private Integer transactionversion;

	@Column(name="SEQUENCE", nullable=false, updatable=false)
	private Integer sequence;

	public TgeneTransactionPagesKey() {
	}

	public Integer getSequence() {
		return sequence;
	}

	/**
	 * Compares all four parts with null-safe Objects.equals. Returns false for null or for any
	 * object that is not this key type.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneTransactionPagesKey)) {
			return false;
		}
		TgeneTransactionPagesKey that = (TgeneTransactionPagesKey) pObject;
		return Objects.equals(this.transactionmodule, that.transactionmodule)
			&& Objects.equals(this.transactioncode, that.transactioncode)
			&& Objects.equals(this.transactionversion, that.transactionversion)
			&& Objects.equals(this.sequence, that.sequence);
	}

	/**
	 * Must stay in step with equals. For example, two keys (M, 10, 1, 2) built separately are
	 * equal and give the same hash.
	 */
	public int hashCode() {
		return Objects.hash(this.transactionmodule, this.transactioncode, this.transactionversion, this.sequence);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
