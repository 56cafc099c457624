/*
 * Composite id of a branch calendar row: a branch code, a company code and a real date. equals and
 * hashCode cover all three fields, so the date is compared through Date.equals, which compares the
 * stored millisecond values. Two dates of the same day with different time parts therefore make
 * different keys.
 */
package com.fp.persistence.pgeneral.date;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEACCOUNTINGDATE. */
@Embeddable
public class TgeneAccountingDateKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="REALDATE")
	private Date realdate;

	public TgeneAccountingDateKey() {
	}

	/**
	 * Arguments go in the order branch, company, real date, matching the field order;
	 * TgeneAccountingDateBranchKey takes company first.
	 */
	public TgeneAccountingDateKey(Integer pBranchcode, Integer pCompanycode, Date pRealdate) {
		this.branchcode = pBranchcode;
		this.companycode = pCompanycode;
		this.realdate = pRealdate;
	}

	public Integer getBranchcode() {
		return branchcode;
	}

	public void setBranchcode(Integer pBranchcode) {
		this.branchcode = pBranchcode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public Date getRealdate() {
		return realdate;
	}

	public void setRealdate(Date pRealdate) {
		this.realdate = pRealdate;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneAccountingDateKey)) {
			return false;
		}
		TgeneAccountingDateKey that = (TgeneAccountingDateKey) pObject;
		return Objects.equals(branchcode, that.branchcode)
				&& Objects.equals(companycode, that.companycode)
				&& Objects.equals(realdate, that.realdate);
	}

	public int hashCode() {
		return Objects.hash(branchcode, companycode, realdate);
	}

	/**
	 * Shallow copy: the clone refers to the same Date instance, so changing that Date through
	 * setTime shows in both keys.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
