/*
 * Five-part key of the menu-level transaction table: menu code, level code, transaction module,
 * transaction code and transaction version. It has only the implicit no-argument constructor, so
 * every part is filled through setters. equals and hashCode cover all five parts.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEMENULEVELTRAN. */
@Embeddable
public class TgeneMenuLevelTranKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MENUCODE", nullable=false)
	private Integer menucode;

	@Column(name="LEVELCODE", nullable=false)
	private Integer levelcode;

	@Column(name="TRANSACTIONMODULE", nullable=false)
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE", nullable=false)
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION", nullable=false)
	private Integer transactionversion;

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

	public String getTransactionmodule() {
		return transactionmodule;
	}

	public void setTransactionmodule(String pTransactionmodule) {
		transactionmodule = pTransactionmodule;
	}

	public Integer getTransactioncode() {
		return transactioncode;
	}

	public void setTransactioncode(Integer pTransactioncode) {
		transactioncode = pTransactioncode;
	}

	public Integer getTransactionversion() {
		return transactionversion;
	}

	public void setTransactionversion(Integer pTransactionversion) {
		transactionversion = pTransactionversion;
	}

	/**
	 * A null argument or another type gives false. Every one of the five fields must match, and
	 * two nulls count as equal.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TgeneMenuLevelTranKey)) {
			return false;
		}
		TgeneMenuLevelTranKey o = (TgeneMenuLevelTranKey) pOther;
		return Objects.equals(menucode, o.menucode)
				&& Objects.equals(levelcode, o.levelcode)
				&& Objects.equals(transactionmodule, o.transactionmodule)
				&& Objects.equals(transactioncode, o.transactioncode)
				&& Objects.equals(transactionversion, o.transactionversion);
	}

	/**
	 * Folded in declaration order. For example, values 1, 2, null, 3 and 4 give 30814 after three
	 * fields, then 31*30814+3 = 955237, then 31*955237+4 = 29612351.
	 */
	public int hashCode() {
		return Objects.hash(menucode, levelcode, transactionmodule, transactioncode, transactionversion);
	}

	/**
	 * Object.clone copies all five fields. The class implements Cloneable, so no exception arises.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
