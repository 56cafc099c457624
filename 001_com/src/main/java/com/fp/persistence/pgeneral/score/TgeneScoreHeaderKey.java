/*
 * Two-part key of a score header: score date and company code. equals and hashCode cover both
 * parts, so Hibernate and hash-based collections match keys by value rather than by object.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESCOREHEADER. */
@Embeddable
public class TgeneScoreHeaderKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * scoredate is a java.sql.Date, while TgeneScoreAdjustmentKey holds its score date as a
	 * Timestamp, so a caller moving between the two tables converts the type.
	 */
	@Column(name="SCOREDATE")
	private Date scoredate;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	public TgeneScoreHeaderKey() {
	}

	/**
	 * Builds a complete key in one step, such as for a lookup of a given date and company.
	 */
	public TgeneScoreHeaderKey(Date pScoredate, Integer pCompanycode) {
		this.scoredate = pScoredate;
		this.companycode = pCompanycode;
	}

	public Date getScoredate() {
		return scoredate;
	}

	public void setScoredate(Date pScoredate) {
		this.scoredate = pScoredate;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneScoreHeaderKey)) {
			return false;
		}
		TgeneScoreHeaderKey that = (TgeneScoreHeaderKey) pObject;
		return Objects.equals(scoredate, that.scoredate)
				&& Objects.equals(companycode, that.companycode);
	}

	public int hashCode() {
		return Objects.hash(scoredate, companycode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
