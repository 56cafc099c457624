/*
 * Entity for TGENESOLICITUDEEXCEPTIONS whose whole state is its embedded key.
 * findBySolicitudeNumber lists all rows for a solicitude number and sequence, and cloneMe copies a
 * bean together with its key.
 */
package com.fp.persistence.pgeneral.auth;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;

/** An exception raised on a solicitude (TGENESOLICITUDEEXCEPTIONS). */
@Entity(name="TgeneSolicitudeExceptions")
@Table(name="TGENESOLICITUDEEXCEPTIONS")
public class TgeneSolicitudeExceptions extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSolicitudeExceptionsKey pk;

	public static final String JPQL_SOLICITUDE = "from TgeneSolicitudeExceptions t where t.pk.solicitudnumber = :solicitudnumber and t.pk.solicitudsequence = :solicitudsequence";

	@SuppressWarnings("unchecked")
	public static List<TgeneSolicitudeExceptions> findBySolicitudeNumber(EntityManager pEntityManager, String pSolicitudnumber, Integer pSolicitudsequence) {
		Query qry = pEntityManager.createQuery(JPQL_SOLICITUDE);
		qry.setParameter("solicitudnumber", pSolicitudnumber);
		qry.setParameter("solicitudsequence", pSolicitudsequence);
		return qry.getResultList();
	}

	public TgeneSolicitudeExceptionsKey getPk() {
		return pk;
	}

	public void setPk(TgeneSolicitudeExceptionsKey pPk) {
		pk = pPk;
	}

	/**
	 * The new bean's pk stays null until a key is set.
	 */
	public Object createInstance() {
		return new TgeneSolicitudeExceptions();
	}

	/**
	 * The copy receives its own key from pk.cloneMe(), assigned straight to the field; a null pk
	 * stays null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneSolicitudeExceptions p = (TgeneSolicitudeExceptions) clone();
		if (pk != null) {
			p.pk = (TgeneSolicitudeExceptionsKey) pk.cloneMe();
		}
		return p;
	}
}
