/*
 * Embedded key for catalog detail rows, made of a catalog and a catalog code. Equality and hashing
 * depend on both strings, so both must be non-null before use.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TgenecatalogdetailPK implements Serializable {
	// default serial version id.
	private static final long serialVersionUID = 1L;

	/**
	 * The quotes make the column a delimited identifier in SQL.
	 */
	@Column(name="\"CATALOG\"")
	private String catalog;

	/**
	 * Read-only here because the owning entity's join column on CATALOGCODE writes this column.
	 */
	@Column(insertable = false, updatable = false)	
	private String catalogcode;

	public TgenecatalogdetailPK() {
	}

	public String getCatalog() {
		return this.catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getCatalogcode() {
		return this.catalogcode;
	}

	public void setCatalogcode(String catalogcode) {
		this.catalogcode = catalogcode;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TgenecatalogdetailPK)) {
			return false;
		}
		TgenecatalogdetailPK castOther = (TgenecatalogdetailPK) other;
		// Either string being null on this instance throws NullPointerException.
		return (this.catalog.equals(castOther.catalog)) && (this.catalogcode.equals(castOther.catalogcode));

	}

	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		hash = hash * prime + this.catalog.hashCode();
		hash = hash * prime + this.catalogcode.hashCode();
		
		return hash;
	}
}
