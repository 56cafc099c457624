/*
 * Composite id of a catalog detail row: a catalog plus a catalog code, both strings. equals and
 * hashCode compare them by value through Objects.equals and Objects.hash.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENECATALOGDETAIL.
 */
@Embeddable
public class TgeneCatalogDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * updatable=false keeps JPA from writing these columns in UPDATE statements, so changing a
	 * field of a persisted key is not saved.
	 */
	@Column(name="CATALOG", nullable=false, updatable=false)
	private String catalog;

	@Column(name="CATALOGCODE", nullable=false, updatable=false)
	private String catalogcode;

	public TgeneCatalogDetailKey() {
	}

	/**
	 * Sets both fields; the no-argument constructor leaves them null for JPA to fill when it loads
	 * a row.
	 */
	public TgeneCatalogDetailKey(String pCatalog, String pCatalogcode) {
		this.catalog = pCatalog;
		this.catalogcode = pCatalogcode;
	}

	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneCatalogDetailKey)) {
			return false;
		}
		TgeneCatalogDetailKey that = (TgeneCatalogDetailKey) pObject;
		return Objects.equals(this.catalog, that.catalog)
			&& Objects.equals(this.catalogcode, that.catalogcode);
	}

	public int hashCode() {
		return Objects.hash(this.catalog, this.catalogcode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
