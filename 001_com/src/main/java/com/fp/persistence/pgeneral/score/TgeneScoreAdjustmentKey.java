/*
 * Composite key of a score adjustment row: account, company, score date and an end date (dateto).
 * A new key takes its company from the current thread's session data and its dateto from
 * FormatDates' default expiry, so a caller that sets only account and scoredate already has all
 * four parts filled. equals and hashCode compare all four parts by value, which lets Hibernate
 * match keys that are different objects.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.commondb.helper.FormatDates;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESCOREADJUSTMENT. */
@Embeddable
public class TgeneScoreAdjustmentKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="ACCOUNT")
	private String account;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="DATETO")
	private Timestamp dateto;

	@Column(name="SCOREDATE")
	private Timestamp scoredate;

	/** FileScore sets only account and scoredate: the company is the session's, dateto the default expiry (a current row). */
	public TgeneScoreAdjustmentKey() {
		// A key built on a thread with no session data keeps a null company until setCompanycode
		// is called.
		SessionData session = ThreadFacade.getSessionData();
		companycode = session == null ? null : session.getCompany();
		dateto = FormatDates.getDefaultExpiryTimestamp();
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String pAccount) {
		this.account = pAccount;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		this.dateto = pDateto;
	}

	public Timestamp getScoredate() {
		return scoredate;
	}

	public void setScoredate(Timestamp pScoredate) {
		this.scoredate = pScoredate;
	}

	/**
	 * Objects.equals treats two null parts as equal, so two keys whose scoredate is unset still
	 * match on that part; an object that is not a TgeneScoreAdjustmentKey returns false.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneScoreAdjustmentKey)) {
			return false;
		}
		TgeneScoreAdjustmentKey that = (TgeneScoreAdjustmentKey) pObject;
		return Objects.equals(account, that.account)
				&& Objects.equals(companycode, that.companycode)
				&& Objects.equals(dateto, that.dateto)
				&& Objects.equals(scoredate, that.scoredate);
	}

	/**
	 * The hash uses the same four fields as equals, so equal keys always land in the same bucket.
	 */
	public int hashCode() {
		return Objects.hash(account, companycode, dateto, scoredate);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
