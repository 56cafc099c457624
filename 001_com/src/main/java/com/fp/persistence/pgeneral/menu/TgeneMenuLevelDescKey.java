/*
 * Three-part key of the menu-level text table: menu code, level code and language code. It can be
 * built empty and set field by field, or filled at once through the constructor. Equality and
 * hashing cover all three parts, so lookups by a freshly built key find the same row.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEMENULEVELDESC. */
@Embeddable
public class TgeneMenuLevelDescKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MENUCODE", nullable=false)
	private Integer menucode;

	@Column(name="LEVELCODE", nullable=false)
	private Integer levelcode;

	@Column(name="LANGUAGECODE", nullable=false)
	private String languagecode;

	public TgeneMenuLevelDescKey() {
	}

	/**
	 * Stores the values as given, without null checks.
	 */
	public TgeneMenuLevelDescKey(Integer pMenucode, Integer pLevelcode, String pLanguagecode) {
		menucode = pMenucode;
		levelcode = pLevelcode;
		languagecode = pLanguagecode;
	}

	public Integer getMenucode() {
		return menucode;
	}

	public void setMenucode(Integer pMenucode) {
		menucode = pMenucode;
	}

	public Integer getLevelcode() {
		return levelcode;
	}

	public void setLevelcode(Integer pLevelcode) {
		levelcode = pLevelcode;
	}

	public String getLanguagecode() {
		return languagecode;
	}

	public void setLanguagecode(String pLanguagecode) {
		languagecode = pLanguagecode;
	}

	/**
	 * A null argument or another type gives false. All three fields must match, and nulls count as
	 * equal to nulls.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TgeneMenuLevelDescKey)) {
			return false;
		}
		TgeneMenuLevelDescKey o = (TgeneMenuLevelDescKey) pOther;
		return Objects.equals(menucode, o.menucode)
				&& Objects.equals(levelcode, o.levelcode)
				&& Objects.equals(languagecode, o.languagecode);
	}

	/**
	 * Objects.hash folds the fields in order. For example, menu 1, level 2 and a null language
	 * give 31*(31*(31*1+1)+2)+0 = 30814.
	 */
	public int hashCode() {
		return Objects.hash(menucode, levelcode, languagecode);
	}

	/**
	 * The class implements Cloneable, so Object.clone succeeds. The fields are Integer and String
	 * values, which cannot change in place.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
