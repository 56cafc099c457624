/*
 * Entity for one row of a branch calendar: for the company, branch and real date given by the key,
 * it holds the accounting date and the working date. find loads one row by key through
 * EntityManager.find, which returns null when no such row exists. createInstance and cloneMe each
 * give the new object its own key object.
 */
package com.fp.persistence.pgeneral.date;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** Calendar of a branch: the accounting and working dates of each real date. */
@Entity(name="TgeneAccountingDate")
@Table(name="TGENEACCOUNTINGDATE")
public class TgeneAccountingDate extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneAccountingDateKey pk;

	@Column(name="ACCOUNTINGDATE")
	private Date accountingdate;

	@Column(name="WORKINGDATE")
	private Date workingdate;

	public TgeneAccountingDate() {
	}

	public static TgeneAccountingDate find(EntityManager pEntityManager, TgeneAccountingDateKey pKey) throws Exception {
		return pEntityManager.find(TgeneAccountingDate.class, pKey);
	}

	public TgeneAccountingDateKey getPk() {
		return pk;
	}

	public void setPk(TgeneAccountingDateKey pPk) {
		this.pk = pPk;
	}

	public Date getAccountingdate() {
		return accountingdate;
	}

	public void setAccountingdate(Date pAccountingdate) {
		this.accountingdate = pAccountingdate;
	}

	public Date getWorkingdate() {
		return workingdate;
	}

	public void setWorkingdate(Date pWorkingdate) {
		this.workingdate = pWorkingdate;
	}

	/**
	 * The new object gets an empty key, so callers can set branch, company and real date through
	 * getPk() without a null check.
	 */
	public Object createInstance() {
		TgeneAccountingDate instance = new TgeneAccountingDate();
		instance.setPk(new TgeneAccountingDateKey());
		return instance;
	}

	/**
	 * Object.clone copies fields shallowly, so the key is cloned separately to keep the copy from
	 * sharing the original's key object.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneAccountingDate p = (TgeneAccountingDate) clone();
		if (pk != null) {
			p.setPk((TgeneAccountingDateKey) pk.cloneMe());
		}
		return p;
	}
}
