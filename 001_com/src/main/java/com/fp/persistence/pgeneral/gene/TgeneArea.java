/*
 * Entity for an area of a company, keyed by company code and area code, with a description read
 * through getDescripction.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An area of a company (the property name descripction is spelt as its callers spell it).
 */
@Entity(name="TgeneArea")
@Table(name="TGENEAREA")
public class TgeneArea extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneAreaKey pk;

	@Column(name="DESCRIPCTION")
	private String descripction;

	public TgeneArea() {
	}

	public TgeneAreaKey getPk() {
		return pk;
	}

	public void setPk(TgeneAreaKey pPk) {
		this.pk = pPk;
	}

	public String getDescripction() {
		return descripction;
	}

	/**
	 * Unlike most entities here, this leaves the new object's pk null, so callers must call setPk
	 * before using the key.
	 */
	public Object createInstance() {
		return new TgeneArea();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
