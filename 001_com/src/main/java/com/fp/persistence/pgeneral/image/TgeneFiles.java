/*
 * JPA entity for a file row that holds only its integer code. The one-argument constructor and
 * find create a new file with a given code or load an existing one.
 */
package com.fp.persistence.pgeneral.image;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored file (its code).
 */
@Entity(name="TgeneFiles")
@Table(name="TGENEFILES")
public class TgeneFiles extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="CODE", nullable=false, updatable=false)
	private Integer pk;

	public TgeneFiles() {
	}

	/**
	 * The id has no generator, so the code must be set before the instance is persisted. This
	 * constructor sets it up front.
	 */
	public TgeneFiles(Integer pPk) {
		this.pk = pPk;
	}

	/**
	 * Returns null when no row has the code. A null code makes EntityManager.find throw
	 * IllegalArgumentException.
	 */
	public static TgeneFiles find(EntityManager pEntityManager, Integer pCode) throws Exception {
		return pEntityManager.find(TgeneFiles.class, pCode);
	}

	public Integer getPk() {
		return pk;
	}

	public void setPk(Integer pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		return new TgeneFiles();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
