/*
 * JPA entity for a company row, keyed by an integer company code and carrying a person code and an
 * active flag. Only the key has a setter; the other columns are filled when the provider loads the
 * row.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A company; the person that it is.
 */
@Entity(name="TgeneCompany")
@Table(name="TGENECOMPANY")
public class TgeneCompany extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="COMPANYCODE", nullable=false, updatable=false)
	private Integer pk;

	@Column(name="PERSONCODE")
	private Integer personcode;

	@Column(name="ACTIVE")
	private String active;

	public TgeneCompany() {
	}

	public Integer getPk() {
		return pk;
	}

	public void setPk(Integer pPk) {
		this.pk = pPk;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	/**
	 * Returns a new company with every field null, unlike cloneMe, which copies this instance.
	 */
	public Object createInstance() {
		return new TgeneCompany();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
