/*
 * Maps TGENERESULTS, where each row gives a description for a result code in a language code,
 * keyed by TgeneResultsKey. find looks one row up by those two codes, and description has a getter
 * but no setter here.
 */
package com.fp.persistence.pgeneral.result;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * The user message of a result (error) code in a language.
 */
@Entity(name="TgeneResults")
@Table(name="TGENERESULTS")
public class TgeneResults extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneResultsKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneResults() {
	}

	/**
	 * Builds the key from the two codes and calls EntityManager.find, which returns null when no
	 * row matches.
	 */
	public static TgeneResults find(EntityManager pEntityManager, String pResultcode, String pLanguagecode) throws Exception {
		return pEntityManager.find(TgeneResults.class, new TgeneResultsKey(pResultcode, pLanguagecode));
	}

	public TgeneResultsKey getPk() {
		return pk;
	}

	public void setPk(TgeneResultsKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Unlike an entity loaded by find, the new instance has a null key.
	 */
	public Object createInstance() {
		return new TgeneResults();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
