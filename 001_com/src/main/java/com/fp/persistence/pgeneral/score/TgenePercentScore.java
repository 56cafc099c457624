/*
 * Entity whose only mapped state is its composite key of score code, credit type and dateto, so
 * the table records only whether a row exists. find looks one row up by its full key.
 * createInstance attaches an empty key, and cloneMe gives the copy its own key object.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** Provision of a score and credit type (history rows). */
@Entity(name="TgenePercentScore")
@Table(name="TGENEPERCENTSCORE")
public class TgenePercentScore extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgenePercentScoreKey pk;

	public TgenePercentScore() {
	}

	/**
	 * Returns null when no row matches all three key parts.
	 */
	public static TgenePercentScore find(EntityManager pEntityManager, TgenePercentScoreKey pKey) throws Exception {
		return pEntityManager.find(TgenePercentScore.class, pKey);
	}

	public TgenePercentScoreKey getPk() {
		return pk;
	}

	public void setPk(TgenePercentScoreKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		TgenePercentScore instance = new TgenePercentScore();
		instance.setPk(new TgenePercentScoreKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgenePercentScore p = (TgenePercentScore) clone();
		if (pk != null) {
			p.setPk((TgenePercentScoreKey) pk.cloneMe());
		}
		return p;
	}
}
