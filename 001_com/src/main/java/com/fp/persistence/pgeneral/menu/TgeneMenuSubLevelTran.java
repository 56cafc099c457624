/*
 * Entity linking a menu sub level to a transaction, with a display order column, keyed by an
 * embedded TgeneMenuSubLevelTranKey.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** A transaction of a menu sub level (TGENEMENUSUBLEVELTRAN). */
@Entity(name="TgeneMenuSubLevelTran")
@Table(name="TGENEMENUSUBLEVELTRAN")
public class TgeneMenuSubLevelTran extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMenuSubLevelTranKey pk;

	@Column(name="PRESENTATIONORDER")
	private Integer presentationorder;

	public TgeneMenuSubLevelTranKey getPk() {
		return pk;
	}

	public void setPk(TgeneMenuSubLevelTranKey pPk) {
		pk = pPk;
	}

	/**
	 * The new entity has a null key.
	 */
	public Object createInstance() {
		return new TgeneMenuSubLevelTran();
	}

	/**
	 * Copies the key so the copy's key can change without affecting this entity. A null key stays
	 * null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneMenuSubLevelTran p = (TgeneMenuSubLevelTran) clone();
		if (pk != null) {
			p.pk = (TgeneMenuSubLevelTranKey) pk.cloneMe();
		}
		return p;
	}
}
