/*
 * JPA entity for a currency row keyed by currency code, with a description. find loads one
 * currency by code through an EntityManager the caller passes in.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A currency.
 */
@Entity(name="TgeneCurrency")
@Table(name="TGENECURRENCY")
public class TgeneCurrency extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="CURRENCYCODE", nullable=false, updatable=false)
	private String pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneCurrency() {
	}

	/**
	 * Returns null when no currency has the code, and EntityManager.find throws
	 * IllegalArgumentException on a null code. A row already in the persistence context is
	 * returned without a database query.
	 */
	public static TgeneCurrency find(EntityManager pEntityManager, String pCurrencycode) throws Exception {
		return pEntityManager.find(TgeneCurrency.class, pCurrencycode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Gives a new empty currency, not a copy of this one.
	 */
	public Object createInstance() {
		return new TgeneCurrency();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
