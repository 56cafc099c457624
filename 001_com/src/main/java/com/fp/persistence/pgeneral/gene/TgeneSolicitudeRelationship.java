/*
 * JPA entity linking a person to a solicitude. Its key holds the solicitude number, the sequence
 * and a person code, and it has no other columns. findBySolicitudeNumber lists every person row
 * for one solicitude number and sequence, using a parameterized query on the key fields.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.TypedQuery;

/**
 * A person related to a solicitude.
 */
@Entity(name="TgeneSolicitudeRelationship")
@Table(name="TGENESOLICITUDERELATIONSHIP")
public class TgeneSolicitudeRelationship extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSolicitudeRelationshipKey pk;

	public TgeneSolicitudeRelationship() {
	}

	/**
	 * The query string uses the entity name and the paths pk.solicitudnumber and
	 * pk.solicitudsequence, so renaming any of them breaks it at run time rather than at compile
	 * time. No match returns an empty list. A null argument matches nothing, because SQL equality
	 * with null is never true.
	 */
	public static List<TgeneSolicitudeRelationship> findBySolicitudeNumber(EntityManager pEntityManager, String pSolicitudnumber, Integer pSolicitudsequence) throws Exception {
		TypedQuery<TgeneSolicitudeRelationship> qry = pEntityManager.createQuery("from TgeneSolicitudeRelationship t where t.pk.solicitudnumber = :solicitudnumber"
				+ " and t.pk.solicitudsequence = :solicitudsequence", TgeneSolicitudeRelationship.class);
		qry.setParameter("solicitudnumber", pSolicitudnumber);
		qry.setParameter("solicitudsequence", pSolicitudsequence);
		return qry.getResultList();
	}

	public TgeneSolicitudeRelationshipKey getPk() {
		return pk;
	}

	public void setPk(TgeneSolicitudeRelationshipKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		return new TgeneSolicitudeRelationship();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
