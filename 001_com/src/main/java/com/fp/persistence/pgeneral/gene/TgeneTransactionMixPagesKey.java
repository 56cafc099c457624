/*
 * Composite key made of a transaction module string, an integer transaction code and an integer
 * version. Nothing in this class sets its fields; with the mapping annotations on the fields, the
 * provider fills them when a row is loaded. equals and hashCode compare all three values.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENETRANSACTIONMIXPAGES.
 */
@Embeddable
public class TgeneTransactionMixPagesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="TRANSACTIONMODULE", nullable=false, updatable=false)
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE", nullable=false, updatable=false)
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION", nullable=false, updatable=false)
	private Integer transactionversion;

	public TgeneTransactionMixPagesKey() {
	}

	public String getTransactionmodule() {
		return transactionmodule;
	}

	public Integer getTransactioncode() {
		return transactioncode;
	}

	public Integer getTransactionversion() {
		return transactionversion;
	}

	/**
	 * The version is part of equality, so (M, 10, 1) and (M, 10, 2) are different keys. Null or
	 * another type gives false.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneTransactionMixPagesKey)) {
			return false;
		}
		TgeneTransactionMixPagesKey that = (TgeneTransactionMixPagesKey) pObject;
		return Objects.equals(this.transactionmodule, that.transactionmodule)
			&& Objects.equals(this.transactioncode, that.transactioncode)
			&& Objects.equals(this.transactionversion, that.transactionversion);
	}

	public int hashCode() {
		return Objects.hash(this.transactionmodule, this.transactioncode, this.transactionversion);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
