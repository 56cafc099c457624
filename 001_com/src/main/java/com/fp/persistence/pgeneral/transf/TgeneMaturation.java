/*
 * Maps a maturation code to the transaction it runs and the item numbers it debits and credits,
 * from TGENEMATURATION. The maturation code string is the whole key, so cloneMe has no key object
 * to copy. Only pk has a setter; the other fields are filled by JPA.
 */
package com.fp.persistence.pgeneral.transf;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** A maturation and the transaction items it debits and credits (TGENEMATURATION). */
@Entity(name="TgeneMaturation")
@Table(name="TGENEMATURATION")
public class TgeneMaturation extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="MATURATIONCODE", nullable=false)
	private String pk;

	/**
	 * The three transaction columns are the parts of a TgeneTransactionKey, which can be built
	 * from them to load the transaction with TgeneTransaction.find.
	 */
	@Column(name="TRANSACTIONMODULE")
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE")
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION")
	private Integer transactionversion;

	/**
	 * The debit and credit items are Integers and may be null when the column is empty, so callers
	 * unboxing them check first.
	 */
	@Column(name="DEBITITEM")
	private Integer debititem;

	@Column(name="CREDITITEM")
	private Integer credititem;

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

	public Integer getDebititem() {
		return debititem;
	}

	public Integer getCredititem() {
		return credititem;
	}

	public Object createInstance() {
		return new TgeneMaturation();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
