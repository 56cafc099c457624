/*
 * Composite id of a branch's current-date row, made of company code and branch code. equals and
 * hashCode use both fields so JPA can match keys by value.
 */
package com.fp.persistence.pgeneral.date;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEACCOUNTINGDATEBRANCH. */
@Embeddable
public class TgeneAccountingDateBranchKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	public TgeneAccountingDateBranchKey() {
	}

	/**
	 * Takes company first and then branch, while TgeneBranchKey and TgeneAccountingDateKey take
	 * branch first; swapping the arguments gives a key of another branch with no error.
	 */
	public TgeneAccountingDateBranchKey(Integer pCompanycode, Integer pBranchcode) {
		this.companycode = pCompanycode;
		this.branchcode = pBranchcode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public Integer getBranchcode() {
		return branchcode;
	}

	public void setBranchcode(Integer pBranchcode) {
		this.branchcode = pBranchcode;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneAccountingDateBranchKey)) {
			return false;
		}
		TgeneAccountingDateBranchKey that = (TgeneAccountingDateBranchKey) pObject;
		// Objects.equals counts two nulls as equal, so two keys built with the no-argument
		// constructor are equal.
		return Objects.equals(companycode, that.companycode)
				&& Objects.equals(branchcode, that.branchcode);
	}

	public int hashCode() {
		return Objects.hash(companycode, branchcode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
