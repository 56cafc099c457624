/*
 * Holds the six-column composite key of a subproduct rate row: five codes that name a group and a
 * sequence that numbers rows inside it. equals and hashCode use all six fields alike, which JPA
 * needs to tell embedded ids apart. cloneMe gives TgeneSubProductRate.cloneMe its copy of the key.
 */
package com.fp.persistence.pgeneral.product.rate;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESUBPRODUCTRATE. */
@Embeddable
public class TgeneSubProductRateKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="CURRENCYCODE")
	private String currencycode;

	@Column(name="INTERESTBALANCETYPE")
	private String interestbalancetype;

	/**
	 * Filled by the generator declared on TgeneSubProductRate.pk with the next number in the group
	 * formed by the five codes above.
	 */
	@Column(name="SEQUENCE")
	private Integer sequence;

	public TgeneSubProductRateKey() {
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

	public String getInterestbalancetype() {
		return interestbalancetype;
	}

	public void setInterestbalancetype(String pInterestbalancetype) {
		this.interestbalancetype = pInterestbalancetype;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer pSequence) {
		this.sequence = pSequence;
	}

	public boolean equals(Object pObject) {
		// instanceof is false for null, so equals(null) returns false; an instance of a subclass
		// can still compare equal.
		if (!(pObject instanceof TgeneSubProductRateKey)) {
			return false;
		}
		TgeneSubProductRateKey that = (TgeneSubProductRateKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(productcode, that.productcode)
				&& Objects.equals(subproductcode, that.subproductcode)
				&& Objects.equals(currencycode, that.currencycode)
				&& Objects.equals(interestbalancetype, that.interestbalancetype)
				&& Objects.equals(sequence, that.sequence);
	}

	public int hashCode() {
		// Hashes the same six fields that equals compares, so equal keys give equal hashes;
		// Objects.hash copes with null fields.
		return Objects.hash(modulecode, productcode, subproductcode, currencycode, interestbalancetype, sequence);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
