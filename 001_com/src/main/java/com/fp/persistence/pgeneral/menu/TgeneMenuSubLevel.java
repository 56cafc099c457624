/*
 * Entity for a sub level inside a menu level, with an optimistic-lock version and a display order.
 * Two overloaded static find methods use an EntityManager the caller supplies. One fetches a
 * single row by full key, and the other lists every sub level of one menu level sorted by
 * presentation order.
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

/** A sub level of a menu level (TGENEMENUSUBLEVEL). */
@Entity(name="TgeneMenuSubLevel")
@Table(name="TGENEMENUSUBLEVEL")
public class TgeneMenuSubLevel extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMenuSubLevelKey pk;

	/**
	 * JPA raises this on each update and refuses an update whose version no longer matches the
	 * stored row.
	 */
	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	@Column(name="PRESENTATIONORDER")
	private Integer presentationorder;

	/**
	 * The :menucode and :levelcode parameters are bound by the three-argument find.
	 */
	public static final String JPQL_LEVEL = "from TgeneMenuSubLevel t where t.pk.menucode = :menucode and t.pk.levelcode = :levelcode order by t.presentationorder";

	/**
	 * Returns null when no row has this key.
	 */
	public static TgeneMenuSubLevel find(EntityManager pEntityManager, TgeneMenuSubLevelKey pKey) {
		return pEntityManager.find(TgeneMenuSubLevel.class, pKey);
	}

	/**
	 * Overload that returns a list rather than one entity. The raw result is cast unchecked, and
	 * no matches give an empty list.
	 */
	@SuppressWarnings("unchecked")
	public static List<TgeneMenuSubLevel> find(EntityManager pEntityManager, Integer pMenucode, Integer pLevelcode) {
		Query qry = pEntityManager.createQuery(JPQL_LEVEL);
		qry.setParameter("menucode", pMenucode);
		qry.setParameter("levelcode", pLevelcode);
		return qry.getResultList();
	}

	public TgeneMenuSubLevelKey getPk() {
		return pk;
	}

	public void setPk(TgeneMenuSubLevelKey pPk) {
		pk = pPk;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		recordversion = pRecordversion;
	}

	public Integer getPresentationorder() {
		return presentationorder;
	}

	public void setPresentationorder(Integer pPresentationorder) {
		presentationorder = pPresentationorder;
	}

	public Object createInstance() {
		return new TgeneMenuSubLevel();
	}

	/**
	 * Copies the key so the copy can be re-keyed independently. The version is copied as it is.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneMenuSubLevel p = (TgeneMenuSubLevel) clone();
		if (pk != null) {
			p.pk = (TgeneMenuSubLevelKey) pk.cloneMe();
		}
		return p;
	}
}
