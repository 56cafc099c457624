/*
 * Entity for a branch of a company, keyed by branch code and company code, with a description. Two
 * find overloads look a row up by primary key: one takes a ready key, the other builds it from the
 * two codes. Both return null when no row matches.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * A branch of a company.
 */
@Entity(name="TgeneBranch")
@Table(name="TGENEBRANCH")
public class TgeneBranch extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneBranchKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneBranch() {
	}

	public static TgeneBranch find(EntityManager pEntityManager, TgeneBranchKey pKey) throws Exception {
		return pEntityManager.find(TgeneBranch.class, pKey);
	}

	/**
	 * Arguments go branch then company, the same order as the TgeneBranchKey constructor they
	 * feed.
	 */
	public static TgeneBranch find(EntityManager pEntityManager, Integer pBranchcode, Integer pCompanycode) throws Exception {
		return pEntityManager.find(TgeneBranch.class, new TgeneBranchKey(pBranchcode, pCompanycode));
	}

	public TgeneBranchKey getPk() {
		return pk;
	}

	public void setPk(TgeneBranchKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The new object's pk is left null and must be set with setPk.
	 */
	public Object createInstance() {
		return new TgeneBranch();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
