/*
 * Maps TGENESCORERANK: each row, keyed by credit type, operation status, module and score code,
 * carries a daysfrom to daysto span. find loads every score code of one credit type, status and
 * module sorted by daysfrom ascending, so a caller can walk the spans in order to pick the one
 * that covers a given number of days. createInstance and cloneMe give a bean with its own key
 * object.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** Range of days overdue that gives a score. */
@Entity(name="TgeneScoreRank")
@Table(name="TGENESCORERANK")
public class TgeneScoreRank extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneScoreRankKey pk;

	@Column(name="DAYSFROM")
	private Integer daysfrom;

	@Column(name="DAYSTO")
	private Integer daysto;

	public TgeneScoreRank() {
	}

	/**
	 * The query fixes three of the four key parts and leaves scorecode free, so it returns one row
	 * per score code of that combination; rows with daysfrom 31, 0 and 61 come back as 0, 31, 61.
	 */
	private static final String JPQL_RANK = "from TgeneScoreRank t where t.pk.credittype = :credittype and t.pk.operationstatus = :operationstatus"
			+ " and t.pk.modulecode = :modulecode order by t.daysfrom";

	/**
	 * An unknown combination gives an empty list from getResultList rather than an exception.
	 */
	public static List<TgeneScoreRank> find(EntityManager pEntityManager, String pCredittype, String pOperationstatus, String pModulecode) throws Exception {
		return pEntityManager.createQuery(JPQL_RANK, TgeneScoreRank.class)
				.setParameter("credittype", pCredittype)
				.setParameter("operationstatus", pOperationstatus)
				.setParameter("modulecode", pModulecode).getResultList();
	}

	public TgeneScoreRankKey getPk() {
		return pk;
	}

	public void setPk(TgeneScoreRankKey pPk) {
		this.pk = pPk;
	}

	public Integer getDaysfrom() {
		return daysfrom;
	}

	public void setDaysfrom(Integer pDaysfrom) {
		this.daysfrom = pDaysfrom;
	}

	public Integer getDaysto() {
		return daysto;
	}

	public void setDaysto(Integer pDaysto) {
		this.daysto = pDaysto;
	}

	public Object createInstance() {
		TgeneScoreRank instance = new TgeneScoreRank();
		instance.setPk(new TgeneScoreRankKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// Cloning the key as well keeps the copy's key separate from the original's; a null key is
		// skipped.
		TgeneScoreRank p = (TgeneScoreRank) clone();
		if (pk != null) {
			p.setPk((TgeneScoreRankKey) pk.cloneMe());
		}
		return p;
	}
}
