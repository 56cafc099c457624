/*
 * Maps one row of TGENESUBPRODUCTPAGES to an entity keyed by the composite
 * TgeneSubproductPagesKey. Each row holds a page's title, its page reference, query and save
 * function names, auto-download and active flags, and a presentation order. The mapping
 * annotations sit on the fields, so JPA uses field access: it reads and writes the fields
 * directly. Columns without accessors here are therefore still loaded and stored.
 */
package com.fp.persistence.pgeneral.page;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A panel that a transaction shows for a subproduct.
 */
@Entity(name="TgeneSubproductPages")
@Table(name="TGENESUBPRODUCTPAGES")
public class TgeneSubproductPages extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSubproductPagesKey pk;

	@Column(name="TITLE")
	private String title;

	@Column(name="PAGE")
	private String page;

	@Column(name="QUERYFUNCTION")
	private String queryfunction;

	@Column(name="SAVEFUNCTION")
	private String savefunction;

	@Column(name="AUTODOWNLOAD")
	private String autodownload;

	@Column(name="ACTIVE")
	private String active;

	/**
	 * This is a wrapper type, so a NULL column value loads as null.
	 */
	@Column(name="PRESENTATIONORDER")
	private Integer presentationorder;

	public TgeneSubproductPages() {
	}

	public TgeneSubproductPagesKey getPk() {
		return pk;
	}

	public void setPk(TgeneSubproductPagesKey pPk) {
		this.pk = pPk;
	}

	public String getTitle() {
		return title;
	}

	public String getPage() {
		return page;
	}

	public String getQueryfunction() {
		return queryfunction;
	}

	public String getSavefunction() {
		return savefunction;
	}

	public String getAutodownload() {
		return autodownload;
	}

	/**
	 * Returns a new instance whose pk is left null. The product entities' createInstance methods,
	 * by contrast, also attach an empty key.
	 */
	public Object createInstance() {
		return new TgeneSubproductPages();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
