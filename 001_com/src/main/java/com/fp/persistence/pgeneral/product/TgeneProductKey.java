/*
 * Composite key of TGENEPRODUCT built from a module code and a product code. Equality and hashing
 * use both parts. TgeneProduct.find builds one through the two-argument constructor.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEPRODUCT. */
@Embeddable
public class TgeneProductKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	public TgeneProductKey() {
	}

	/**
	 * Parameter order is module first, then product.
	 */
	public TgeneProductKey(String pModulecode, String pProductcode) {
		this.modulecode = pModulecode;
		this.productcode = pProductcode;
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

	/**
	 * Two keys are equal when both codes match; nulls match nulls. For example, (M, P) equals
	 * another (M, P) but not (M, Q).
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneProductKey)) {
			return false;
		}
		TgeneProductKey that = (TgeneProductKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(productcode, that.productcode);
	}

	/**
	 * Hashes the same two fields that equals compares, keeping equal keys in the same hash bucket.
	 */
	public int hashCode() {
		return Objects.hash(modulecode, productcode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
