/*
 * Entity for one logged login attempt, keyed by accounting date, sequence and company. It records
 * the user, terminal, session id, web server address, real time, error code and message, plus
 * branch and office. The long constructor fills everything except branch and office, which callers
 * set afterwards through their setters. cloneMe copies the entity and gives the copy its own key
 * object.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** Log of the logins that failed (TSAFEUSERSESSIONLOG). */
@Entity(name="TsafeUserSessionLog")
@Table(name="TSAFEUSERSESSIONLOG")
public class TsafeUserSessionLog extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeUserSessionLogKey pk;

	@Column(name="USERCODE")
	private String usercode;

	@Column(name="TERMINALCODE")
	private String terminalcode;

	@Column(name="SESSIONID")
	private String sessionid;

	@Column(name="WEBSERVERIP")
	private String webserverip;

	/**
	 * This timestamp is kept apart from the day-only accountingdate held in the key.
	 */
	@Column(name="REALDATE")
	private Timestamp realdate;

	@Column(name="ERRORCODE")
	private String errorcode;

	@Column(name="ERRORMESSAGE")
	private String errormessage;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="OFFICECODE")
	private Integer officecode;

	public TsafeUserSessionLog() {
	}

	/**
	 * Stores the given key object itself, so a change made to pPk through another reference also
	 * changes this entity's key. branchcode and officecode stay null until their setters run.
	 */
	public TsafeUserSessionLog(TsafeUserSessionLogKey pPk, String pUsercode, String pTerminalcode, String pSessionid, String pWebserverip,
			Timestamp pRealdate, String pErrorcode, String pErrormessage) {
		pk = pPk;
		usercode = pUsercode;
		terminalcode = pTerminalcode;
		sessionid = pSessionid;
		webserverip = pWebserverip;
		realdate = pRealdate;
		errorcode = pErrorcode;
		errormessage = pErrormessage;
	}

	public TsafeUserSessionLogKey getPk() {
		return pk;
	}

	public void setPk(TsafeUserSessionLogKey pPk) {
		pk = pPk;
	}

	public void setBranchcode(Integer pBranchcode) {
		branchcode = pBranchcode;
	}

	public void setOfficecode(Integer pOfficecode) {
		officecode = pOfficecode;
	}

	public Object createInstance() {
		return new TsafeUserSessionLog();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TsafeUserSessionLog p = (TsafeUserSessionLog) clone();
		if (pk != null) {
			p.pk = (TsafeUserSessionLogKey) pk.cloneMe();
		}
		return p;
	}
}
