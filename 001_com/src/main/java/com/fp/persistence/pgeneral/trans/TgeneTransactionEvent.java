/*
 * Maps an event code to the module, code and version of the transaction it runs, from
 * TGENETRANSACTIONEVENT. The key is the event code string itself, not an embedded object, so
 * cloneMe has no key to copy. The three transaction values are the parts of a TgeneTransactionKey
 * and can build one for TgeneTransaction.find.
 */
package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** The transaction that an event runs (TGENETRANSACTIONEVENT). */
@Entity(name="TgeneTransactionEvent")
@Table(name="TGENETRANSACTIONEVENT")
public class TgeneTransactionEvent extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="EVENTCODE", nullable=false)
	private String pk;

	/**
	 * These columns are not declared not nullable, unlike the key columns of TgeneTransactionKey.
	 */
	@Column(name="TRANSACTIONMODULE")
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE")
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION")
	private Integer transactionversion;

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		pk = pPk;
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

	public Object createInstance() {
		return new TgeneTransactionEvent();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
