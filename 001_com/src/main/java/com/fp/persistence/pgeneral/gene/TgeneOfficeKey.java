/*
 * Composite key of an office, made of integer office, branch and company codes. The three-argument
 * constructor builds a lookup key for TgeneOffice.find. Value equality over all three codes lets a
 * new instance match a loaded one.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEOFFICE.
 */
@Embeddable
public class TgeneOfficeKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="OFFICECODE", nullable=false, updatable=false)
	private Integer officecode;

	@Column(name="BRANCHCODE", nullable=false, updatable=false)
	private Integer branchcode;

	@Column(name="COMPANYCODE", nullable=false, updatable=false)
	private Integer companycode;

	public TgeneOfficeKey() {
	}

	/**
	 * Arguments go in office, branch, company order. Swapping two of these Integers still compiles
	 * but names a different office.
	 */
	public TgeneOfficeKey(Integer pOfficecode, Integer pBranchcode, Integer pCompanycode) {
		this.officecode = pOfficecode;
		this.branchcode = pBranchcode;
		this.companycode = pCompanycode;
	}

	/**
	 * Objects.equals compares the Integer codes by value, not by reference. For example, two boxed
	 * 1000s are equal even when they are distinct objects.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneOfficeKey)) {
			return false;
		}
		TgeneOfficeKey that = (TgeneOfficeKey) pObject;
		return Objects.equals(this.officecode, that.officecode)
			&& Objects.equals(this.branchcode, that.branchcode)
			&& Objects.equals(this.companycode, that.companycode);
	}

	public int hashCode() {
		return Objects.hash(this.officecode, this.branchcode, this.companycode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
