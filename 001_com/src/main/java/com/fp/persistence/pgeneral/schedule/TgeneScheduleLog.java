/*
 * Entity recording the outcome of one run of a scheduled event, keyed by event code and the real
 * time of the run. It holds the process date, user, result code and result message. createInstance
 * returns an instance with an empty key already attached, so callers can set key parts through
 * getPk() without a null check. cloneMe gives the copy its own key object.
 */
package com.fp.persistence.pgeneral.schedule;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** Result of one run of a scheduled event. */
@Entity(name="TgeneScheduleLog")
@Table(name="TGENESCHEDULELOG")
public class TgeneScheduleLog extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneScheduleLogKey pk;

	@Column(name="PROCESSDATE")
	private Date processdate;

	@Column(name="USERCODE")
	private String usercode;

	/**
	 * The lengths, 20 here and 400 for the message, only shape the column definition. The setters
	 * store longer strings as given, and the database decides what happens on insert.
	 */
	@Column(name="RESULTCODE", length=20)
	private String resultcode;

	@Column(name="RESULTMESSAGE", length=400)
	private String resultmessage;

	public TgeneScheduleLog() {
	}

	public TgeneScheduleLog(TgeneScheduleLogKey pPk) {
		this.pk = pPk;
	}

	public TgeneScheduleLogKey getPk() {
		return pk;
	}

	public void setPk(TgeneScheduleLogKey pPk) {
		this.pk = pPk;
	}

	public Date getProcessdate() {
		return processdate;
	}

	public void setProcessdate(Date pProcessdate) {
		this.processdate = pProcessdate;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		this.usercode = pUsercode;
	}

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String pResultcode) {
		this.resultcode = pResultcode;
	}

	public String getResultmessage() {
		return resultmessage;
	}

	public void setResultmessage(String pResultmessage) {
		this.resultmessage = pResultmessage;
	}

	public Object createInstance() {
		TgeneScheduleLog instance = new TgeneScheduleLog();
		instance.setPk(new TgeneScheduleLogKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneScheduleLog p = (TgeneScheduleLog) clone();
		if (pk != null) {
			p.setPk((TgeneScheduleLogKey) pk.cloneMe());
		}
		return p;
	}
}
