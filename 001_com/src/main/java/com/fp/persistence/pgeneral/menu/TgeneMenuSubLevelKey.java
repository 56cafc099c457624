/*
 * Three-part integer key of the menu sub-level table: menu code, level code and sub level. It has
 * only the implicit constructor and is filled through setters. equals and hashCode use all three
 * parts.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEMENUSUBLEVEL. */
@Embeddable
public class TgeneMenuSubLevelKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MENUCODE", nullable=false)
	private Integer menucode;

	@Column(name="LEVELCODE", nullable=false)
	private Integer levelcode;

	@Column(name="SUBLEVEL", nullable=false)
	private Integer sublevel;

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

	public Integer getSublevel() {
		return sublevel;
	}

	public void setSublevel(Integer pSublevel) {
		sublevel = pSublevel;
	}

	/**
	 * A null argument or another type gives false. All three Integer fields must match, with null
	 * equal to null.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TgeneMenuSubLevelKey)) {
			return false;
		}
		TgeneMenuSubLevelKey o = (TgeneMenuSubLevelKey) pOther;
		return Objects.equals(menucode, o.menucode)
				&& Objects.equals(levelcode, o.levelcode)
				&& Objects.equals(sublevel, o.sublevel);
	}

	/**
	 * Folded in order. For example, menu 1, level 2 and sub level 3 give 31*(31*(31*1+1)+2)+3 =
	 * 30817.
	 */
	public int hashCode() {
		return Objects.hash(menucode, levelcode, sublevel);
	}

	/**
	 * Object.clone copies the three Integer fields. The class implements Cloneable, so this does
	 * not throw.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
