/*
 * Entity for a city, keyed by TgeneCityKey and carrying a description. find looks a row up by key
 * through EntityManager.find and returns null when none matches.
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
 * A city of a canton.
 */
@Entity(name="TgeneCity")
@Table(name="TGENECITY")
public class TgeneCity extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneCityKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneCity() {
	}

	public static TgeneCity find(EntityManager pEntityManager, TgeneCityKey pKey) throws Exception {
		return pEntityManager.find(TgeneCity.class, pKey);
	}

	public TgeneCityKey getPk() {
		return pk;
	}

	public void setPk(TgeneCityKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns an object whose pk is null, so the key must be set with setPk before persisting or
	 * reading its fields.
	 */
	public Object createInstance() {
		return new TgeneCity();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
