/*
 * Maps TSAFEPROFILE with a plain String id, the profile code, held in the field pk, together with
 * a description. find looks a profile up by code.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/** A user profile (TSAFEPROFILE). */
@Entity(name="TsafeProfile")
@Table(name="TSAFEPROFILE")
public class TsafeProfile extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="PROFILECODE", nullable=false)
	private String pk;

	@Column(name="DESCRIPTION")
	private String description;

	public static TsafeProfile find(EntityManager pEntityManager, String pProfilecode) {
		// Returns null when no profile has that code.
		return pEntityManager.find(TsafeProfile.class, pProfilecode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public Object createInstance() {
		return new TsafeProfile();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// A plain clone is enough because the key is a String, which is immutable.
		return clone();
	}
}
