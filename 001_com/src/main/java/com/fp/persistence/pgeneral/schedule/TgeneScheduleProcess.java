/*
 * Entity naming the process code and the transaction, by module, code and version, that a
 * scheduled event runs. Its identifier is the event code shared with the event and log rows. find
 * fetches one event's row by primary key. cloneMe returns clone() because every field, including
 * the String id, is immutable.
 */
package com.fp.persistence.pgeneral.schedule;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/** The ScheduleRule class (processcode) and transaction an event runs; pk is the event code. */
@Entity(name="TgeneScheduleProcess")
@Table(name="TGENESCHEDULEPROCESS")
public class TgeneScheduleProcess extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="EVENTCODE")
	private String pk;

	/**
	 * Stored as a plain string; nothing in this class checks it.
	 */
	@Column(name="PROCESSCODE")
	private String processcode;

	@Column(name="TRANSACTIONMODULE")
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE")
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION")
	private Integer transactionversion;

	public TgeneScheduleProcess() {
	}

	/**
	 * Returns null when no process row exists for the event code, for example when an event row
	 * has no matching process row.
	 */
	public static TgeneScheduleProcess find(EntityManager pEntityManager, String pEventcode) throws Exception {
		return pEntityManager.find(TgeneScheduleProcess.class, pEventcode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getProcesscode() {
		return processcode;
	}

	public void setProcesscode(String pProcesscode) {
		this.processcode = pProcesscode;
	}

	public String getTransactionmodule() {
		return transactionmodule;
	}

	public void setTransactionmodule(String pTransactionmodule) {
		this.transactionmodule = pTransactionmodule;
	}

	public Integer getTransactioncode() {
		return transactioncode;
	}

	public void setTransactioncode(Integer pTransactioncode) {
		this.transactioncode = pTransactioncode;
	}

	public Integer getTransactionversion() {
		return transactionversion;
	}

	public void setTransactionversion(Integer pTransactionversion) {
		this.transactionversion = pTransactionversion;
	}

	public Object createInstance() {
		return new TgeneScheduleProcess();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
