/*
 * JPA entity holding one BigDecimal value per composite key; every identifying column lives in
 * TcustBalanceFinancialKey.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The value of an account of a balance sheet of a person.
 */
@Entity(name="TcustBalanceFinancial")
@Table(name="TCUSTBALANCEFINANCIAL")
public class TcustBalanceFinancial extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TcustBalanceFinancialKey pk;

	@Column(name="VALUEACCOUNT")
	private BigDecimal valueaccount;

	public TcustBalanceFinancial() {
	}

	public TcustBalanceFinancialKey getPk() {
		return pk;
	}

	public void setPk(TcustBalanceFinancialKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		return new TcustBalanceFinancial();
	}

	/**
	 * The clone is shallow: the copy shares its pk and valueaccount with the original. BigDecimal
	 * cannot change, but the key object can, so a change to a shared key shows in both beans.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
