/*
 * Persisted catalog detail row keyed by a two-part embedded id. It holds a description, legal code
 * and record version. It links lazily to its parent Tgenecatalog through the CATALOGCODE join
 * column, so the parent is loaded only when its getter is used on a managed instance.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Tgenecatalogdetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key's catalogcode field maps to the same CATALOGCODE column as the parent link, and that
	 * field is read-only.
	 */
	@EmbeddedId
	private TgenecatalogdetailPK id;

	private String description;

	private String legalcode;

	/**
	 * Wrapper type, so a missing value stays null rather than becoming 0.
	 */
	private Long recordversion;

	//bi-directional many-to-one association to Tgenecatalog
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CATALOGCODE")
	private Tgenecatalog tgenecatalog;

	/**
	 * A no-argument constructor is what JPA uses to create instances when loading rows.
	 */
	public Tgenecatalogdetail() {
	}

	public TgenecatalogdetailPK getId() {
		return this.id;
	}

	public void setId(TgenecatalogdetailPK id) {
		this.id = id;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLegalcode() {
		return this.legalcode;
	}

	public void setLegalcode(String legalcode) {
		this.legalcode = legalcode;
	}

	public Long getRecordversion() {
		return this.recordversion;
	}

	public void setRecordversion(Long recordversion) {
		this.recordversion = recordversion;
	}

	public Tgenecatalog getTgenecatalog() {
		return this.tgenecatalog;
	}

	public void setTgenecatalog(Tgenecatalog tgenecatalog) {
		this.tgenecatalog = tgenecatalog;
	}

}
