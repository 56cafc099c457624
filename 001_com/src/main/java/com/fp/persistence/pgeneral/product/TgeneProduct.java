/*
 * Maps TGENEPRODUCT, keyed by the module and product codes in TgeneProductKey. Two find overloads
 * load a product, either from a ready key or from the two codes. createInstance and cloneMe each
 * give their result a key object of its own.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** A product of a module. */
@Entity(name="TgeneProduct")
@Table(name="TGENEPRODUCT")
public class TgeneProduct extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneProductKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneProduct() {
	}

	public static TgeneProduct find(EntityManager pEntityManager, TgeneProductKey pKey) throws Exception {
		return pEntityManager.find(TgeneProduct.class, pKey);
	}

	/**
	 * Wraps the two codes in a new key and delegates to the key-based find. It returns null when
	 * no row matches.
	 */
	public static TgeneProduct find(EntityManager pEntityManager, String pModulecode, String pProductcode) throws Exception {
		return find(pEntityManager, new TgeneProductKey(pModulecode, pProductcode));
	}

	public TgeneProductKey getPk() {
		return pk;
	}

	public void setPk(TgeneProductKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		this.description = pDescription;
	}

	/**
	 * Attaches an empty key, so the new instance's getPk() is non-null while both codes are null.
	 */
	public Object createInstance() {
		TgeneProduct instance = new TgeneProduct();
		instance.setPk(new TgeneProductKey());
		return instance;
	}

	/**
	 * After clone(), replaces the copy's key reference with pk.cloneMe(), so the copy holds a
	 * distinct key object. When pk is null, the copy keeps a null key.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneProduct p = (TgeneProduct) clone();
		if (pk != null) {
			p.setPk((TgeneProductKey) pk.cloneMe());
		}
		return p;
	}
}
