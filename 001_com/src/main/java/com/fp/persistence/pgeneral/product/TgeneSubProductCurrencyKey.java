/*
 * Composite key of TGENESUBPRODUCTCURRENCY: module, product and subproduct codes plus a currency
 * code. equals and hashCode cover all four parts. Only the no-argument constructor exists, so
 * callers fill the parts through setters.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESUBPRODUCTCURRENCY. */
@Embeddable
public class TgeneSubProductCurrencyKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * These columns carry no nullable or updatable settings, unlike the page keys, so defaults
	 * apply.
	 */
	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="CURRENCYCODE")
	private String currencycode;

	public TgeneSubProductCurrencyKey() {
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String pProductcode) {
		this.productcode = pProductcode;
	}

	public String getSubproductcode() {
		return subproductcode;
	}

	public void setSubproductcode(String pSubproductcode) {
		this.subproductcode = pSubproductcode;
	}

	public String getCurrencycode() {
		return currencycode;
	}

	public void setCurrencycode(String pCurrencycode) {
		this.currencycode = pCurrencycode;
	}

	/**
	 * Compares the four codes null-safely. A key that differs from another only in its currency
	 * code is a different key.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSubProductCurrencyKey)) {
			return false;
		}
		TgeneSubProductCurrencyKey that = (TgeneSubProductCurrencyKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(productcode, that.productcode)
				&& Objects.equals(subproductcode, that.subproductcode)
				&& Objects.equals(currencycode, that.currencycode);
	}

	/**
	 * Hashes the same four codes in the same order as equals. A change to the key's parts must be
	 * made in both methods.
	 */
	public int hashCode() {
		return Objects.hash(modulecode, productcode, subproductcode, currencycode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
