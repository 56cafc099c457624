/*
 * Composite id of an area: company code plus area code. Both columns are non-null and marked
 * updatable=false, so JPA leaves them out of UPDATE statements.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEAREA.
 */
@Embeddable
public class TgeneAreaKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="COMPANYCODE", nullable=false, updatable=false)
	private Integer companycode;

	@Column(name="AREACODE", nullable=false, updatable=false)
	private Integer areacode;

	public TgeneAreaKey() {
	}

	/**
	 * Sets both key fields; the no-argument constructor leaves them null for JPA to fill when it
	 * loads a row.
	 */
	public TgeneAreaKey(Integer pCompanycode, Integer pAreacode) {
		this.companycode = pCompanycode;
		this.areacode = pAreacode;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneAreaKey)) {
			return false;
		}
		TgeneAreaKey that = (TgeneAreaKey) pObject;
		// Two nulls compare equal, so keys built with the no-argument constructor equal each
		// other.
		return Objects.equals(this.companycode, that.companycode)
			&& Objects.equals(this.areacode, that.areacode);
	}

	public int hashCode() {
		return Objects.hash(this.companycode, this.areacode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
