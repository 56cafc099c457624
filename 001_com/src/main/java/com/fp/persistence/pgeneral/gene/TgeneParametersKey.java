/*
 * Composite key of a parameter, made of a string parameter code and an integer company code. The
 * two-argument constructor builds the lookup key for TgeneParameters.find. Value equality over
 * both fields lets that key match a loaded row.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEPARAMETERS.
 */
@Embeddable
public class TgeneParametersKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="PARAMETERCODE", nullable=false, updatable=false)
	private String parametercode;

	@Column(name="COMPANYCODE", nullable=false, updatable=false)
	private Integer companycode;

	public TgeneParametersKey() {
	}

	/**
	 * The parameter code comes first, then the company code. The same code under two companies
	 * gives two different keys.
	 */
	public TgeneParametersKey(String pParametercode, Integer pCompanycode) {
		this.parametercode = pParametercode;
		this.companycode = pCompanycode;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneParametersKey)) {
			return false;
		}
		TgeneParametersKey that = (TgeneParametersKey) pObject;
		return Objects.equals(this.parametercode, that.parametercode)
			&& Objects.equals(this.companycode, that.companycode);
	}

	/**
	 * Hashes the two fields that equals compares.
	 */
	public int hashCode() {
		return Objects.hash(this.parametercode, this.companycode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
