/*
 * Entity holding the current dates of one branch of a company: the real, working and accounting
 * dates, plus the previous and next accounting dates. find reads a row by key. Updates are guarded
 * by the recordversion column through JPA optimistic locking. createInstance returns an object
 * with an empty key ready to fill, and cloneMe copies it with its own key object.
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
import javax.persistence.Version;

/** The current real, working and accounting dates of a branch. */
@Entity(name="TgeneAccountingDateBranch")
@Table(name="TGENEACCOUNTINGDATEBRANCH")
public class TgeneAccountingDateBranch extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneAccountingDateBranchKey pk;

	/**
	 * JPA increments this on each update and checks the old value in the UPDATE condition. If
	 * another transaction changed the row first, the update fails with an optimistic lock
	 * exception instead of overwriting that change.
	 */
	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	@Column(name="REALDATE")
	private Date realdate;

	@Column(name="WORKINGDATE")
	private Date workingdate;

	@Column(name="ACCOUNTINGDATE")
	private Date accountingdate;

	@Column(name="PREVIOUSACCOUNTINGDATE")
	private Date previousaccountingdate;

	@Column(name="NEXTACCOUNTINGDATE")
	private Date nextaccountingdate;

	public TgeneAccountingDateBranch() {
	}

	/**
	 * Returns null when no row exists for this company and branch.
	 */
	public static TgeneAccountingDateBranch find(EntityManager pEntityManager, TgeneAccountingDateBranchKey pKey) throws Exception {
		return pEntityManager.find(TgeneAccountingDateBranch.class, pKey);
	}

	public TgeneAccountingDateBranchKey getPk() {
		return pk;
	}

	public void setPk(TgeneAccountingDateBranchKey pPk) {
		this.pk = pPk;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	public Date getRealdate() {
		return realdate;
	}

	public void setRealdate(Date pRealdate) {
		this.realdate = pRealdate;
	}

	public Date getWorkingdate() {
		return workingdate;
	}

	public void setWorkingdate(Date pWorkingdate) {
		this.workingdate = pWorkingdate;
	}

	public Date getAccountingdate() {
		return accountingdate;
	}

	public void setAccountingdate(Date pAccountingdate) {
		this.accountingdate = pAccountingdate;
	}

	public Date getPreviousaccountingdate() {
		return previousaccountingdate;
	}

	public void setPreviousaccountingdate(Date pPreviousaccountingdate) {
		this.previousaccountingdate = pPreviousaccountingdate;
	}

	public Date getNextaccountingdate() {
		return nextaccountingdate;
	}

	public void setNextaccountingdate(Date pNextaccountingdate) {
		this.nextaccountingdate = pNextaccountingdate;
	}

	public Object createInstance() {
		TgeneAccountingDateBranch instance = new TgeneAccountingDateBranch();
		instance.setPk(new TgeneAccountingDateBranchKey());
		return instance;
	}

	/**
	 * The shallow clone also copies recordversion, so a copy carries the version that was read
	 * with the original.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneAccountingDateBranch p = (TgeneAccountingDateBranch) clone();
		if (pk != null) {
			p.setPk((TgeneAccountingDateBranchKey) pk.cloneMe());
		}
		return p;
	}
}
