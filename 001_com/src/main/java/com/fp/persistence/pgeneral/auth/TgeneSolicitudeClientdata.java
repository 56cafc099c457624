/*
 * Entity for TGENESOLICITUDECLIENTDATA, with one row per solicitude number, sequence, title and
 * person code, carrying a checked flag and a presentation order. The list find reads all rows of a
 * solicitude number and sequence sorted by presentationorder. The second find reads a single row
 * by its four key parts. recordversion is the JPA version column, so concurrent updates to the
 * same row are caught.
 */
package com.fp.persistence.pgeneral.auth;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Version;

/** A client data page to approve in a solicitude (TGENESOLICITUDECLIENTDATA). */
@Entity(name="TgeneSolicitudeClientdata")
@Table(name="TGENESOLICITUDECLIENTDATA")
public class TgeneSolicitudeClientdata extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSolicitudeClientdataKey pk;

	/**
	 * The provider raises and checks this value on each update; a stale copy fails with
	 * OptimisticLockException instead of overwriting newer data.
	 */
	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	@Column(name="CHECKED")
	private String checked;

	@Column(name="PRESENTATIONORDER")
	private Integer presentationorder;

	public static final String JPQL_SOLICITUDE = "from TgeneSolicitudeClientdata t where t.pk.solicitudnumber = :solicitudnumber and t.pk.solicitudsequence = :solicitudsequence order by t.presentationorder";

	@SuppressWarnings("unchecked")
	public static List<TgeneSolicitudeClientdata> find(EntityManager pEntityManager, String pSolicitudnumber, Integer pSolicitudsequence) {
		// Uses an untyped Query, hence the unchecked result; an empty list comes back when the
		// solicitude has no rows.
		Query qry = pEntityManager.createQuery(JPQL_SOLICITUDE);
		qry.setParameter("solicitudnumber", pSolicitudnumber);
		qry.setParameter("solicitudsequence", pSolicitudsequence);
		return qry.getResultList();
	}

	public static TgeneSolicitudeClientdata find(EntityManager pEntityManager, String pSolicitudnumber, Integer pSolicitudsequence, String pTitle,
			Integer pPersoncode) {
		// Returns null when no row has all four key values.
		return pEntityManager.find(TgeneSolicitudeClientdata.class,
				new TgeneSolicitudeClientdataKey(pSolicitudnumber, pSolicitudsequence, pTitle, pPersoncode));
	}

	public TgeneSolicitudeClientdataKey getPk() {
		return pk;
	}

	public void setPk(TgeneSolicitudeClientdataKey pPk) {
		pk = pPk;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		recordversion = pRecordversion;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String pChecked) {
		checked = pChecked;
	}

	public Integer getPresentationorder() {
		return presentationorder;
	}

	public void setPresentationorder(Integer pPresentationorder) {
		presentationorder = pPresentationorder;
	}

	/**
	 * Leaves pk null, so callers must set the key before using the bean.
	 */
	public Object createInstance() {
		return new TgeneSolicitudeClientdata();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneSolicitudeClientdata p = (TgeneSolicitudeClientdata) clone();
		if (pk != null) {
			p.pk = (TgeneSolicitudeClientdataKey) pk.cloneMe();
		}
		return p;
	}
}
