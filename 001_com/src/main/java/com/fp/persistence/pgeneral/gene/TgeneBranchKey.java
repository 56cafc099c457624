/*
 * Composite id of a branch: branch code plus company code. Both are non-null, and updatable=false
 * keeps them out of UPDATE statements. equals and hashCode use both fields.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEBRANCH.
 */
@Embeddable
public class TgeneBranchKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="BRANCHCODE", nullable=false, updatable=false)
	private Integer branchcode;

	@Column(name="COMPANYCODE", nullable=false, updatable=false)
	private Integer companycode;

	public TgeneBranchKey() {
	}

	/**
	 * Takes branch first, unlike TgeneAccountingDateBranchKey, which takes company first.
	 */
	public TgeneBranchKey(Integer pBranchcode, Integer pCompanycode) {
		this.branchcode = pBranchcode;
		this.companycode = pCompanycode;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneBranchKey)) {
			return false;
		}
		TgeneBranchKey that = (TgeneBranchKey) pObject;
		return Objects.equals(this.branchcode, that.branchcode)
			&& Objects.equals(this.companycode, that.companycode);
	}

	public int hashCode() {
		return Objects.hash(this.branchcode, this.companycode);
	}

	/**
	 * Object.clone copies the two Integer references; Integer values cannot be changed, so the
	 * copy stands on its own.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
