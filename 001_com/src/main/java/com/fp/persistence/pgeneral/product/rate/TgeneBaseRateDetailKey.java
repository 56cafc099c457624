/*
 * Composite key of TGENEBASERATEDETAIL: currency code, base rate catalog, catalog code and a rate
 * sequence. equals and hashCode use all four parts. TgeneBaseRateDetail.equalsWithoutRateSequence
 * compares only the first three.
 */
package com.fp.persistence.pgeneral.product.rate;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEBASERATEDETAIL. */
@Embeddable
public class TgeneBaseRateDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="CURRENCYCODE")
	private String currencycode;

	@Column(name="BASERATECATALOG")
	private String baseratecatalog;

	@Column(name="BASERATECATALOGCODE")
	private String baseratecatalogcode;

	/**
	 * Filled by the generator on TgeneBaseRateDetail.pk, numbering rows within one currency,
	 * catalog and catalog code.
	 */
	@Column(name="RATESEQUENCE")
	private Integer ratesequence;

	public TgeneBaseRateDetailKey() {
	}

	public String getCurrencycode() {
		return currencycode;
	}

	public void setCurrencycode(String pCurrencycode) {
		this.currencycode = pCurrencycode;
	}

	public String getBaseratecatalog() {
		return baseratecatalog;
	}

	public void setBaseratecatalog(String pBaseratecatalog) {
		this.baseratecatalog = pBaseratecatalog;
	}

	public String getBaseratecatalogcode() {
		return baseratecatalogcode;
	}

	public void setBaseratecatalogcode(String pBaseratecatalogcode) {
		this.baseratecatalogcode = pBaseratecatalogcode;
	}

	public Integer getRatesequence() {
		return ratesequence;
	}

	public void setRatesequence(Integer pRatesequence) {
		this.ratesequence = pRatesequence;
	}

	/**
	 * Includes ratesequence, so two rows of the same base rate with different sequences are
	 * different keys.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneBaseRateDetailKey)) {
			return false;
		}
		TgeneBaseRateDetailKey that = (TgeneBaseRateDetailKey) pObject;
		return Objects.equals(currencycode, that.currencycode)
				&& Objects.equals(baseratecatalog, that.baseratecatalog)
				&& Objects.equals(baseratecatalogcode, that.baseratecatalogcode)
				&& Objects.equals(ratesequence, that.ratesequence);
	}

	/**
	 * Hashes the four fields that equals compares, in the same order.
	 */
	public int hashCode() {
		return Objects.hash(currencycode, baseratecatalog, baseratecatalogcode, ratesequence);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
