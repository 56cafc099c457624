/*
 * Maps TGENEMODULE, whose single-column primary key is the module code held in pk. A static find
 * loads a module by that code through a given EntityManager.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/** A module; pk is the module code. */
@Entity(name="TgeneModule")
@Table(name="TGENEMODULE")
public class TgeneModule extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The identifier is a plain String mapped to MODULECODE, so no key class is needed.
	 */
	@Id
	@Column(name="MODULECODE")
	private String pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneModule() {
	}

	/**
	 * EntityManager.find returns null when no row has this code. It throws
	 * IllegalArgumentException when the code passed is null.
	 */
	public static TgeneModule find(EntityManager pEntityManager, String pModulecode) throws Exception {
		return pEntityManager.find(TgeneModule.class, pModulecode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		this.description = pDescription;
	}

	/**
	 * Returns a blank module with a null pk.
	 */
	public Object createInstance() {
		return new TgeneModule();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
