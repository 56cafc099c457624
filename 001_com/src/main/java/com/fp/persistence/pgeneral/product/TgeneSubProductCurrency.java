/*
 * Maps TGENESUBPRODUCTCURRENCY, a table whose only mapped columns are its four key parts. An
 * entity therefore just records that a subproduct is linked to a currency.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** A currency a subproduct is offered in. */
@Entity(name="TgeneSubProductCurrency")
@Table(name="TGENESUBPRODUCTCURRENCY")
public class TgeneSubProductCurrency extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * No non-key columns are mapped. Identity and content are the same thing for this entity.
	 */
	@EmbeddedId
	private TgeneSubProductCurrencyKey pk;

	public TgeneSubProductCurrency() {
	}

	public TgeneSubProductCurrencyKey getPk() {
		return pk;
	}

	public void setPk(TgeneSubProductCurrencyKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		TgeneSubProductCurrency instance = new TgeneSubProductCurrency();
		instance.setPk(new TgeneSubProductCurrencyKey());
		return instance;
	}

	/**
	 * Clones the entity, then swaps in a clone of the key so the two objects do not share one.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneSubProductCurrency p = (TgeneSubProductCurrency) clone();
		if (pk != null) {
			p.setPk((TgeneSubProductCurrencyKey) pk.cloneMe());
		}
		return p;
	}
}
