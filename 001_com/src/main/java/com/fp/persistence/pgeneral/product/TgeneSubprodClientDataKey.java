/*
 * Composite key of TGENESUBPRODCLIENTDATA with six string parts, ending in the title. The
 * six-argument constructor serves TgeneSubprodClientData.find, and equals and hashCode cover all
 * six parts.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESUBPRODCLIENTDATA. */
@Embeddable
public class TgeneSubprodClientDataKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="PERSONTYPE")
	private String persontype;

	@Column(name="RELATIONSHIPCODE")
	private String relationshipcode;

	/**
	 * The title is part of the key, so one module, product, subproduct, person type and
	 * relationship combination can hold several rows, one per distinct title.
	 */
	@Column(name="TITLE")
	private String title;

	public TgeneSubprodClientDataKey() {
	}

	/**
	 * Parameter order must match the call in TgeneSubprodClientData.find. All six are Strings, so
	 * a swap compiles silently.
	 */
	public TgeneSubprodClientDataKey(String pModulecode, String pProductcode, String pSubproductcode, String pPersontype, String pRelationshipcode, String pTitle) {
		this.modulecode = pModulecode;
		this.productcode = pProductcode;
		this.subproductcode = pSubproductcode;
		this.persontype = pPersontype;
		this.relationshipcode = pRelationshipcode;
		this.title = pTitle;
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

	public String getPersontype() {
		return persontype;
	}

	public void setPersontype(String pPersontype) {
		this.persontype = pPersontype;
	}

	public String getRelationshipcode() {
		return relationshipcode;
	}

	public void setRelationshipcode(String pRelationshipcode) {
		this.relationshipcode = pRelationshipcode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String pTitle) {
		this.title = pTitle;
	}

	/**
	 * Null-safe comparison of all six parts. Keys that match on five parts but differ in title are
	 * unequal.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneSubprodClientDataKey)) {
			return false;
		}
		TgeneSubprodClientDataKey that = (TgeneSubprodClientDataKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(productcode, that.productcode)
				&& Objects.equals(subproductcode, that.subproductcode)
				&& Objects.equals(persontype, that.persontype)
				&& Objects.equals(relationshipcode, that.relationshipcode)
				&& Objects.equals(title, that.title);
	}

	/**
	 * Hashes all six parts that equals compares.
	 */
	public int hashCode() {
		return Objects.hash(modulecode, productcode, subproductcode, persontype, relationshipcode, title);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
