/*
 * Composite key of TGENESUBPRODUCT: module, product and subproduct codes. Value equality and a
 * matching hash over the three codes let separately built keys find the same row.
 * TgeneSubProduct.find builds one from its three string arguments.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESUBPRODUCT. */
@Embeddable
public class TgeneSubProductKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	public TgeneSubProductKey() {
	}

	/**
	 * Arguments go in module, product, subproduct order. Swapping two of them gives a different
	 * key.
	 */
	public TgeneSubProductKey(String pModulecode, String pProductcode, String pSubproductcode) {
		this.modulecode = pModulecode;
		this.productcode = pProductcode;
		this.subproductcode = pSubproductcode;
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

	/**
	 * Returns true only when all three codes match, with null equal to null, and false for null or
	 * any other type.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSubProductKey)) {
			return false;
		}
		TgeneSubProductKey that = (TgeneSubProductKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(productcode, that.productcode)
				&& Objects.equals(subproductcode, that.subproductcode);
	}

	/**
	 * Derived from exactly the three fields that equals checks.
	 */
	public int hashCode() {
		return Objects.hash(modulecode, productcode, subproductcode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
