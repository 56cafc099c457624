/*
 * Three-part key of a transaction: module, code and version. Every part is declared not nullable,
 * and equals and hashCode compare all three by value, so a key built with the three-argument
 * constructor finds the same row as one filled through the setters. TgeneTransactionProcessKey
 * repeats these three columns and adds a process code.
 */
package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENETRANSACTION. */
@Embeddable
public class TgeneTransactionKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="TRANSACTIONMODULE", nullable=false)
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE", nullable=false)
	private Integer transactioncode;

	/**
	 * The version is part of the key, so versions 1 and 2 of one module and code are separate
	 * transactions, each with its own row and its own rules.
	 */
	@Column(name="TRANSACTIONVERSION", nullable=false)
	private Integer transactionversion;

	public TgeneTransactionKey() {
	}

	public TgeneTransactionKey(String pTransactionmodule, Integer pTransactioncode, Integer pTransactionversion) {
		transactionmodule = pTransactionmodule;
		transactioncode = pTransactioncode;
		transactionversion = pTransactionversion;
	}

	public String getTransactionmodule() {
		return transactionmodule;
	}

	public void setTransactionmodule(String pTransactionmodule) {
		transactionmodule = pTransactionmodule;
	}

	public Integer getTransactioncode() {
		return transactioncode;
	}

	public void setTransactioncode(Integer pTransactioncode) {
		transactioncode = pTransactioncode;
	}

	public Integer getTransactionversion() {
		return transactionversion;
	}

	public void setTransactionversion(Integer pTransactionversion) {
		transactionversion = pTransactionversion;
	}

	/**
	 * An instance of another key class, such as a TgeneTransactionProcessKey with the same three
	 * parts, is never equal to this key, since that class does not extend this one.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TgeneTransactionKey)) {
			return false;
		}
		TgeneTransactionKey o = (TgeneTransactionKey) pOther;
		return Objects.equals(transactionmodule, o.transactionmodule)
				&& Objects.equals(transactioncode, o.transactioncode)
				&& Objects.equals(transactionversion, o.transactionversion);
	}

	/**
	 * The hash uses the same three fields as equals, keeping equal keys in one bucket.
	 */
	public int hashCode() {
		return Objects.hash(transactionmodule, transactioncode, transactionversion);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
