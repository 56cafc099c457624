/*
 * Entity that maps a profile code straight to a menu code, with the profile code itself as the
 * primary key. findByCodePerfilUsuario fetches the row by that code.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/** The menu of a profile (TGENEMENUPROFILE). */
@Entity(name="TgeneMenuProfile")
@Table(name="TGENEMENUPROFILE")
public class TgeneMenuProfile extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The simple string primary key is the profile code, so there is at most one menu row per
	 * profile.
	 */
	@Id
	@Column(name="PROFILECODE", nullable=false)
	private String pk;

	@Column(name="MENUCODE")
	private Integer menucode;

	/**
	 * Returns null when the profile has no row.
	 */
	public static TgeneMenuProfile findByCodePerfilUsuario(EntityManager pEntityManager, String pProfilecode) {
		return pEntityManager.find(TgeneMenuProfile.class, pProfilecode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		pk = pPk;
	}

	public Integer getMenucode() {
		return menucode;
	}

	public Object createInstance() {
		return new TgeneMenuProfile();
	}

	/**
	 * A field-by-field copy. Both fields are immutable String and Integer values, so nothing is
	 * shared that could change.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
