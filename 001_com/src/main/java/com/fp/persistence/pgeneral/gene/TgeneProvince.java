/*
 * JPA entity for a province row, keyed by country and province codes in TgeneProvinceKey, with a
 * description. find loads one province by that key through an EntityManager the caller passes in.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * A province of a country.
 */
@Entity(name="TgeneProvince")
@Table(name="TGENEPROVINCE")
public class TgeneProvince extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneProvinceKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneProvince() {
	}

	/**
	 * Returns null when no province matches. The key needs both codes, since the same province
	 * code under two countries names two different rows.
	 */
	public static TgeneProvince find(EntityManager pEntityManager, TgeneProvinceKey pKey) throws Exception {
		return pEntityManager.find(TgeneProvince.class, pKey);
	}

	public TgeneProvinceKey getPk() {
		return pk;
	}

	public void setPk(TgeneProvinceKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public Object createInstance() {
		return new TgeneProvince();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
