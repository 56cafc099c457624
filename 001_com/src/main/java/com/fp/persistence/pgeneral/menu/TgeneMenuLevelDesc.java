/*
 * Entity holding a menu level's text in one language. Rows are found by menu code, level code and
 * language code, which are combined into a TgeneMenuLevelDescKey.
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

/** The label of a menu level in a language (TGENEMENULEVELDESC). */
@Entity(name="TgeneMenuLevelDesc")
@Table(name="TGENEMENULEVELDESC")
public class TgeneMenuLevelDesc extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMenuLevelDescKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	/**
	 * Builds a new key from the three values on each call and matches it by value, not identity.
	 * Any combination without a row returns null.
	 */
	public static TgeneMenuLevelDesc find(EntityManager pEntityManager, Integer pMenucode, Integer pLevelcode, String pLanguagecode) {
		return pEntityManager.find(TgeneMenuLevelDesc.class, new TgeneMenuLevelDescKey(pMenucode, pLevelcode, pLanguagecode));
	}

	public TgeneMenuLevelDescKey getPk() {
		return pk;
	}

	public void setPk(TgeneMenuLevelDescKey pPk) {
		pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		description = pDescription;
	}

	/**
	 * Returns an entity with a null key and description, ready to be filled.
	 */
	public Object createInstance() {
		return new TgeneMenuLevelDesc();
	}

	/**
	 * Copies the key too, so the language or codes of the copy can change without altering this
	 * entity.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneMenuLevelDesc p = (TgeneMenuLevelDesc) clone();
		if (pk != null) {
			p.pk = (TgeneMenuLevelDescKey) pk.cloneMe();
		}
		return p;
	}
}
