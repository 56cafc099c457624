/*
 * Composite id of a subproduct charge range. Module, product, subproduct and balance type name the
 * range group, and sequence numbers the ranges inside it. equals and hashCode cover all five
 * fields through Objects.equals and Objects.hash, so keys with the same values, nulls included,
 * are equal and hash alike. cloneMe returns a field-by-field copy.
 */
package com.fp.persistence.pgeneral.charge;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESUBPRODUCTCHARGES. */
@Embeddable
public class TgeneSubProductChargesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="BALANCETYPE")
	private String balancetype;

	/**
	 * The generator configured on TgeneSubProductCharges.pk names this field as the one it fills,
	 * counting within the other four fields of this key.
	 */
	@Column(name="SEQUENCE")
	private Integer sequence;

	public TgeneSubProductChargesKey() {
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

	public String getBalancetype() {
		return balancetype;
	}

	public void setBalancetype(String pBalancetype) {
		this.balancetype = pBalancetype;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer pSequence) {
		this.sequence = pSequence;
	}

	/**
	 * Unlike TgeneSubProductCharges.equalsWithoutSequence, this also compares sequence, so keys
	 * that differ only there stand for distinct rows.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSubProductChargesKey)) {
			return false;
		}
		TgeneSubProductChargesKey that = (TgeneSubProductChargesKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(productcode, that.productcode)
				&& Objects.equals(subproductcode, that.subproductcode)
				&& Objects.equals(balancetype, that.balancetype)
				&& Objects.equals(sequence, that.sequence);
	}

	public int hashCode() {
		return Objects.hash(modulecode, productcode, subproductcode, balancetype, sequence);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
