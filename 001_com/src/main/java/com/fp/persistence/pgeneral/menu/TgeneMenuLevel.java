/*
 * Entity for one level of a menu, keyed by an embedded key that carries the menu code. It adds an
 * optimistic-lock version, a sub-level flag and a display order. Two static helpers read through
 * an EntityManager the caller supplies: one fetches by full key, and the other lists every level
 * of a menu sorted by presentation order.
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
import javax.persistence.Version;

/** A level of a menu (TGENEMENULEVEL). */
@Entity(name="TgeneMenuLevel")
@Table(name="TGENEMENULEVEL")
public class TgeneMenuLevel extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMenuLevelKey pk;

	/**
	 * JPA raises this value on each update and refuses an update whose version no longer matches
	 * the stored row. An edited copy must therefore keep the version it was read with.
	 */
	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	@Column(name="HAVESUBLEVEL")
	private String havesublevel;

	@Column(name="PRESENTATIONORDER")
	private Integer presentationorder;

	/**
	 * The :menucode parameter is bound in findByMenuCode. Where presentation orders are equal or
	 * null, the relative order is left to the database.
	 */
	public static final String JPQL_MENU = "from TgeneMenuLevel t where t.pk.menucode = :menucode order by t.presentationorder";

	/**
	 * Returns null when no row has the key. A found entity is managed by the given EntityManager.
	 */
	public static TgeneMenuLevel find(EntityManager pEntityManager, TgeneMenuLevelKey pKey) {
		return pEntityManager.find(TgeneMenuLevel.class, pKey);
	}

	/**
	 * The raw Query result is cast unchecked to the typed list, hence the suppression. An unknown
	 * menu code gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	public static List<TgeneMenuLevel> findByMenuCode(EntityManager pEntityManager, Integer pMenucode) {
		Query qry = pEntityManager.createQuery(JPQL_MENU);
		qry.setParameter("menucode", pMenucode);
		return qry.getResultList();
	}

	public TgeneMenuLevelKey getPk() {
		return pk;
	}

	public void setPk(TgeneMenuLevelKey pPk) {
		pk = pPk;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		recordversion = pRecordversion;
	}

	public String getHavesublevel() {
		return havesublevel;
	}

	public void setHavesublevel(String pHavesublevel) {
		havesublevel = pHavesublevel;
	}

	public Integer getPresentationorder() {
		return presentationorder;
	}

	public void setPresentationorder(Integer pPresentationorder) {
		presentationorder = pPresentationorder;
	}

	/**
	 * The new entity has a null key, so a key must be set before it is persisted or used in a
	 * lookup.
	 */
	public Object createInstance() {
		return new TgeneMenuLevel();
	}

	/**
	 * Copies the key so the copy can be re-keyed without changing this entity. Version, flag and
	 * order values are carried over as they are.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneMenuLevel p = (TgeneMenuLevel) clone();
		if (pk != null) {
			p.pk = (TgeneMenuLevelKey) pk.cloneMe();
		}
		return p;
	}
}
