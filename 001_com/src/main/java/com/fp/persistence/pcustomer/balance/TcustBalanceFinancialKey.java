/*
 * Six-column embeddable key. Every column is non-null and not updatable, so a different value in
 * any of them stands for another row, never an update. equals and hashCode both cover all six
 * fields.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TCUSTBALANCEFINANCIAL.
 */
@Embeddable
public class TcustBalanceFinancialKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="PERSONCODE", nullable=false, updatable=false)
	private Integer personcode;

	/**
	 * Timestamp equality compares down to nanoseconds and matches only another Timestamp, so a key
	 * built in memory must carry the exact stored dateto.
	 */
	@Column(name="DATETO", nullable=false, updatable=false)
	private Timestamp dateto;

	/**
	 * java.sql.Date equals compares the full millisecond value, so two Dates of the same day with
	 * different time parts are not equal.
	 */
	@Column(name="BALANCEDATE", nullable=false, updatable=false)
	private Date balancedate;

	@Column(name="BALANCECATALOG", nullable=false, updatable=false)
	private String balancecatalog;

	@Column(name="BALANCECATALOGCODE", nullable=false, updatable=false)
	private String balancecatalogcode;

	@Column(name="ACCOUNTCODE", nullable=false, updatable=false)
	private String accountcode;

	public TcustBalanceFinancialKey() {
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TcustBalanceFinancialKey)) {
			return false;
		}
		TcustBalanceFinancialKey that = (TcustBalanceFinancialKey) pObject;
		return Objects.equals(this.personcode, that.personcode)
			&& Objects.equals(this.dateto, that.dateto)
			&& Objects.equals(this.balancedate, that.balancedate)
			&& Objects.equals(this.balancecatalog, that.balancecatalog)
			&& Objects.equals(this.balancecatalogcode, that.balancecatalogcode)
			&& Objects.equals(this.accountcode, that.accountcode);
	}

	public int hashCode() {
		return Objects.hash(this.personcode, this.dateto, this.balancedate, this.balancecatalog, this.balancecatalogcode, this.accountcode);
	}

	/**
	 * The shallow clone shares the mutable Timestamp and Date. PersistenceHelper.expire sets
	 * dateto on the cloned key to a new Timestamp, replacing the reference rather than mutating
	 * it, so the original key keeps its old value.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
