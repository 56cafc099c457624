/*
 * Catalog entity keyed by a string code, holding a description, a version number and the set of
 * its detail rows. The detail collection is the inverse side of the association, mapped by the
 * tgenecatalog field on Tgenecatalogdetail. The add and remove helpers therefore update both the
 * set and each detail's back-reference, which keeps the two sides consistent.
 */
package com.fp.armas.portal.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Tgenecatalog implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String catalogcode;

	private String description;

	private Long recordversion;

	//bi-directional many-to-one association to Tgenecatalogdetail
	@OneToMany(mappedBy="tgenecatalog")
	private Set<Tgenecatalogdetail> tgenecatalogdetails = new HashSet<Tgenecatalogdetail>();

	public Tgenecatalog() {
	}

	public String getCatalogcode() {
		return this.catalogcode;
	}

	public void setCatalogcode(String catalogcode) {
		this.catalogcode = catalogcode;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getRecordversion() {
		return this.recordversion;
	}

	public void setRecordversion(Long recordversion) {
		this.recordversion = recordversion;
	}

	public Set<Tgenecatalogdetail> getTgenecatalogdetails() {
		return this.tgenecatalogdetails;
	}

	public void setTgenecatalogdetails(Set<Tgenecatalogdetail> tgenecatalogdetails) {
		this.tgenecatalogdetails = tgenecatalogdetails;
	}

	public Tgenecatalogdetail addTgenecatalogdetail(Tgenecatalogdetail tgenecatalogdetail) {
		getTgenecatalogdetails().add(tgenecatalogdetail);
		// With mappedBy, the detail is the owning side, so setting this back-reference is what
		// links the detail in storage. Adding it to the set alone would not change the stored
		// link.
		tgenecatalogdetail.setTgenecatalog(this);

		return tgenecatalogdetail;
	}

	public Tgenecatalogdetail removeTgenecatalogdetail(Tgenecatalogdetail tgenecatalogdetail) {
		getTgenecatalogdetails().remove(tgenecatalogdetail);
		tgenecatalogdetail.setTgenecatalog(null);

		return tgenecatalogdetail;
	}

}
