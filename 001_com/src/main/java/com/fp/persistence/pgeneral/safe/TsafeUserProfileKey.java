/*
 * Composite key of the user-profile entity: user code, profile code and the dateto timestamp that
 * tells history rows apart. It has only the implicit no-argument constructor, so callers fill it
 * through the setters.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFEUSERPROFILE (history: dateto). */
@Embeddable
public class TsafeUserProfileKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="USERCODE", nullable=false)
	private String usercode;

	@Column(name="PROFILECODE", nullable=false)
	private String profilecode;

	@Column(name="DATETO", nullable=false)
	private Timestamp dateto;

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		usercode = pUsercode;
	}

	public String getProfilecode() {
		return profilecode;
	}

	public void setProfilecode(String pProfilecode) {
		profilecode = pProfilecode;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		dateto = pDateto;
	}

	/**
	 * Compares all three parts with Objects.equals, so a null part matches only a null part, and a
	 * null argument fails the instanceof test and gives false. hashCode uses the same three
	 * fields, so equal keys always hash alike.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TsafeUserProfileKey)) {
			return false;
		}
		TsafeUserProfileKey o = (TsafeUserProfileKey) pOther;
		return Objects.equals(usercode, o.usercode)
				&& Objects.equals(profilecode, o.profilecode)
				&& Objects.equals(dateto, o.dateto);
	}

	public int hashCode() {
		return Objects.hash(usercode, profilecode, dateto);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
