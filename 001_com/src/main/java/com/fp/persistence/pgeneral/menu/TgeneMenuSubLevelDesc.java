/*
 * Entity holding a menu sub level's text in one language. Its key is built from menu code, level
 * code, sub level and language code.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** The label of a menu sub level in a language (TGENEMENUSUBLEVELDESC). */
@Entity(name="TgeneMenuSubLevelDesc")
@Table(name="TGENEMENUSUBLEVELDESC")
public class TgeneMenuSubLevelDesc extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMenuSubLevelDescKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	/**
	 * Builds a new key from the four values on each call and matches it by value. Any combination
	 * without a row returns null.
	 */
	public static TgeneMenuSubLevelDesc find(EntityManager pEntityManager, Integer pMenucode, Integer pLevelcode, Integer pSublevel, String pLanguagecode) {
		return pEntityManager.find(TgeneMenuSubLevelDesc.class, new TgeneMenuSubLevelDescKey(pMenucode, pLevelcode, pSublevel, pLanguagecode));
	}

	public TgeneMenuSubLevelDescKey getPk() {
		return pk;
	}

	public void setPk(TgeneMenuSubLevelDescKey pPk) {
		pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		description = pDescription;
	}

	/**
	 * Returns an entity with a null key and description.
	 */
	public Object createInstance() {
		return new TgeneMenuSubLevelDesc();
	}

	/**
	 * Copies the key too, so changing the copy's key leaves this entity's key unchanged.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneMenuSubLevelDesc p = (TgeneMenuSubLevelDesc) clone();
		if (pk != null) {
			p.pk = (TgeneMenuSubLevelDescKey) pk.cloneMe();
		}
		return p;
	}
}
