/*
 * Four-part key of a transaction rule: the module, code and version of its transaction plus a
 * process code. All parts are declared not nullable, and equals and hashCode use the four by
 * value. The first three parts match TgeneTransactionKey, so the rules of a transaction share its
 * key values and differ only in processcode. TgeneTransactionProcess.find filters on those three
 * and on the process type, not on processcode.
 */
package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENETRANSACTIONPROCESS: a transaction and the class name of one of its rules. */
@Embeddable
public class TgeneTransactionProcessKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="TRANSACTIONMODULE", nullable=false)
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE", nullable=false)
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION", nullable=false)
	private Integer transactionversion;

	/**
	 * Two rules of one transaction version need distinct process codes, since this is the only key
	 * part that tells them apart.
	 */
	@Column(name="PROCESSCODE", nullable=false)
	private String processcode;

	public TgeneTransactionProcessKey() {
	}

	/**
	 * Builds a full key in one call, in the order module, code, version, process code.
	 */
	public TgeneTransactionProcessKey(String pTransactionmodule, Integer pTransactioncode, Integer pTransactionversion, String pProcesscode) {
		transactionmodule = pTransactionmodule;
		transactioncode = pTransactioncode;
		transactionversion = pTransactionversion;
		processcode = pProcesscode;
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

	public String getProcesscode() {
		return processcode;
	}

	public void setProcesscode(String pProcesscode) {
		processcode = pProcesscode;
	}

	/**
	 * Null-tolerant comparison of all four parts; a TgeneTransactionKey with the same first three
	 * values is not equal, since it is not this class.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TgeneTransactionProcessKey)) {
			return false;
		}
		TgeneTransactionProcessKey o = (TgeneTransactionProcessKey) pOther;
		return Objects.equals(transactionmodule, o.transactionmodule)
				&& Objects.equals(transactioncode, o.transactioncode)
				&& Objects.equals(transactionversion, o.transactionversion)
				&& Objects.equals(processcode, o.processcode);
	}

	/**
	 * The hash covers the same four fields as equals.
	 */
	public int hashCode() {
		return Objects.hash(transactionmodule, transactioncode, transactionversion, processcode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
