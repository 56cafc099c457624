/*
 * JPA entity for a front-end label text, keyed by language, channel and label through
 * TgeneLabelKey. getTgeneLabel fetches every label for one language and channel pair with a
 * parameterized query, so a whole set of texts loads at once.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.TypedQuery;

/**
 * The text of a label of the front end, by language and channel.
 */
@Entity(name="TgeneLabel")
@Table(name="TGENELABEL")
public class TgeneLabel extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneLabelKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneLabel() {
	}

	/**
	 * The query string names the entity TgeneLabel and the paths pk.languagecode and
	 * pk.channelcode, so renaming the entity or the key fields breaks it at run time rather than
	 * at compile time. No match gives an empty list. A null argument matches nothing, because SQL
	 * equality with null is never true.
	 */
	public static List<TgeneLabel> getTgeneLabel(EntityManager pEntityManager, String pLanguagecode, String pChannelcode) throws Exception {
		TypedQuery<TgeneLabel> qry = pEntityManager.createQuery(
				"from TgeneLabel t where t.pk.languagecode = :languagecode and t.pk.channelcode = :channelcode", TgeneLabel.class);
		qry.setParameter("languagecode", pLanguagecode);
		qry.setParameter("channelcode", pChannelcode);
		return qry.getResultList();
	}

	public TgeneLabelKey getPk() {
		return pk;
	}

	public void setPk(TgeneLabelKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public Object createInstance() {
		return new TgeneLabel();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
