/*
 * Maps TGENESUBPRODUCT, keyed by module, product and subproduct codes in TgeneSubProductKey.
 * Lookups work either from a key or from the three codes. New and cloned instances each get their
 * own key object.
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

/** A subproduct of a product. */
@Entity(name="TgeneSubProduct")
@Table(name="TGENESUBPRODUCT")
public class TgeneSubProduct extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSubProductKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneSubProduct() {
	}

	public static TgeneSubProduct find(EntityManager pEntityManager, TgeneSubProductKey pKey) throws Exception {
		return pEntityManager.find(TgeneSubProduct.class, pKey);
	}

	/**
	 * Builds a key from the three codes, in module, product, subproduct order, then calls the
	 * key-based find. The result is null if no row exists.
	 */
	public static TgeneSubProduct find(EntityManager pEntityManager, String pModulecode, String pProductcode, String pSubproductcode) throws Exception {
		return find(pEntityManager, new TgeneSubProductKey(pModulecode, pProductcode, pSubproductcode));
	}

	public TgeneSubProductKey getPk() {
		return pk;
	}

	public void setPk(TgeneSubProductKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		this.description = pDescription;
	}

	/**
	 * The returned instance carries an empty, non-null key whose three codes are null.
	 */
	public Object createInstance() {
		TgeneSubProduct instance = new TgeneSubProduct();
		instance.setPk(new TgeneSubProductKey());
		return instance;
	}

	/**
	 * Gives the clone its own copy of the key, so a setter called on one object's key leaves the
	 * other unchanged. A null key stays null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneSubProduct p = (TgeneSubProduct) clone();
		if (pk != null) {
			p.setPk((TgeneSubProductKey) pk.cloneMe());
		}
		return p;
	}
}
