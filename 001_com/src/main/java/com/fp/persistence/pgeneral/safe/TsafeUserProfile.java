/*
 * Entity for a user's profile rows, keyed by user code, profile code and dateto. Its static lookup
 * returns only the rows whose dateto matches the timestamp FormatDates.getDefaultExpiryTimestamp
 * gives. cloneMe copies the entity and then its key, so the copy can be rekeyed without touching
 * the original.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.persistence.commondb.helper.FormatDates;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;

/** A profile of a user, with history rows (TSAFEUSERPROFILE). */
@Entity(name="TsafeUserProfile")
@Table(name="TSAFEUSERPROFILE")
public class TsafeUserProfile extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeUserProfileKey pk;

	public static final String JPQL_USER = "from TsafeUserProfile t where t.pk.usercode = :usercode and t.pk.dateto = :dateto order by t.pk.profilecode";

	/** The current profiles of the user. */
	@SuppressWarnings("unchecked")
	public static List<TsafeUserProfile> find(EntityManager pEntityManager, String pUsercode) {
		// The query is untyped, which is why the unchecked warning is suppressed. Results come
		// ordered by profilecode, and the list is empty when the user has no matching rows.
		Query qry = pEntityManager.createQuery(JPQL_USER);
		qry.setParameter("usercode", pUsercode);
		qry.setParameter("dateto", FormatDates.getDefaultExpiryTimestamp());
		return qry.getResultList();
	}

	public TsafeUserProfileKey getPk() {
		return pk;
	}

	public void setPk(TsafeUserProfileKey pPk) {
		pk = pPk;
	}

	public Object createInstance() {
		return new TsafeUserProfile();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TsafeUserProfile p = (TsafeUserProfile) clone();
		if (pk != null) {
			p.pk = (TsafeUserProfileKey) pk.cloneMe();
		}
		return p;
	}
}
