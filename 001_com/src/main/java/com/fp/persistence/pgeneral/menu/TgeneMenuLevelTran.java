/*
 * Entity linking a menu level to a transaction, with a display order. findByCodeMenuNivel lists
 * every transaction row of one level of one menu, sorted by presentation order, through an
 * EntityManager the caller supplies.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;

/** A transaction of a menu level (TGENEMENULEVELTRAN). */
@Entity(name="TgeneMenuLevelTran")
@Table(name="TGENEMENULEVELTRAN")
public class TgeneMenuLevelTran extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMenuLevelTranKey pk;

	@Column(name="PRESENTATIONORDER")
	private Integer presentationorder;

	/**
	 * Both named parameters, :menucode and :levelcode, are bound in findByCodeMenuNivel.
	 */
	public static final String JPQL_LEVEL = "from TgeneMenuLevelTran t where t.pk.menucode = :menucode and t.pk.levelcode = :levelcode order by t.presentationorder";

	/**
	 * The raw Query result is cast unchecked to the typed list. No matching rows gives an empty
	 * list.
	 */
	@SuppressWarnings("unchecked")
	public static List<TgeneMenuLevelTran> findByCodeMenuNivel(EntityManager pEntityManager, Integer pMenucode, Integer pLevelcode) {
		Query qry = pEntityManager.createQuery(JPQL_LEVEL);
		qry.setParameter("menucode", pMenucode);
		qry.setParameter("levelcode", pLevelcode);
		return qry.getResultList();
	}

	public TgeneMenuLevelTranKey getPk() {
		return pk;
	}

	public void setPk(TgeneMenuLevelTranKey pPk) {
		pk = pPk;
	}

	/**
	 * The new entity has a null key.
	 */
	public Object createInstance() {
		return new TgeneMenuLevelTran();
	}

	/**
	 * Copies the key so the five key fields of the copy can change without affecting this entity.
	 * A null key stays null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneMenuLevelTran p = (TgeneMenuLevelTran) clone();
		if (pk != null) {
			p.pk = (TgeneMenuLevelTranKey) pk.cloneMe();
		}
		return p;
	}
}
