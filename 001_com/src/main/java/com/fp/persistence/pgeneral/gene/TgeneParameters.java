/*
 * JPA entity for a company-scoped parameter, keyed by parameter code and company code. It holds a
 * numeric value and a text value in separate columns. find loads one parameter by key.
 * getNumbervalue and getTextvalue read the two columns, and either may be null.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * A parameter of a company (number or text value).
 */
@Entity(name="TgeneParameters")
@Table(name="TGENEPARAMETERS")
public class TgeneParameters extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneParametersKey pk;

	/**
	 * Compare with compareTo rather than equals, because BigDecimal.equals also checks scale: 0.10
	 * and 0.1 are unequal by equals.
	 */
	@Column(name="NUMBERVALUE")
	private BigDecimal numbervalue;

	@Column(name="TEXTVALUE")
	private String textvalue;

	public TgeneParameters() {
	}

	/**
	 * Returns null when the parameter is not defined for that company.
	 */
	public static TgeneParameters find(EntityManager pEntityManager, TgeneParametersKey pKey) throws Exception {
		return pEntityManager.find(TgeneParameters.class, pKey);
	}

	public TgeneParametersKey getPk() {
		return pk;
	}

	public void setPk(TgeneParametersKey pPk) {
		this.pk = pPk;
	}

	public BigDecimal getNumbervalue() {
		return numbervalue;
	}

	public String getTextvalue() {
		return textvalue;
	}

	public Object createInstance() {
		return new TgeneParameters();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
