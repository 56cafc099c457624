/*
 * Maps TSAFEUSER, a user identified by the String user code held in pk, with company, internal and
 * person codes. find loads one user by code and returns null if there is none. The one-argument
 * constructor makes an entity with only its code set.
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

/** A user of the system (TSAFEUSER). */
@Entity(name="TsafeUser")
@Table(name="TSAFEUSER")
public class TsafeUser extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id is a String, so cloneMe needs no separate key copy, unlike the entities with
	 * composite keys.
	 */
	@Id
	@Column(name="USERCODE", nullable=false)
	private String pk;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="INTERNALCODE")
	private Integer internalcode;

	@Column(name="PERSONCODE")
	private Integer personcode;

	public TsafeUser() {
	}

	/**
	 * Only the user code is set; the other fields stay null until their setters are called.
	 */
	public TsafeUser(String pUsercode) {
		pk = pUsercode;
	}

	public static TsafeUser find(EntityManager pEntityManager, String pUsercode) {
		return pEntityManager.find(TsafeUser.class, pUsercode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		pk = pPk;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		companycode = pCompanycode;
	}

	public Integer getInternalcode() {
		return internalcode;
	}

	public void setInternalcode(Integer pInternalcode) {
		internalcode = pInternalcode;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		personcode = pPersoncode;
	}

	public Object createInstance() {
		return new TsafeUser();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
