/*
 * Maps TSAFEUSERDETAIL, where a user can have several rows told apart by the dateto in
 * TsafeUserDetailKey. The current row is the one whose dateto equals
 * FormatDates.getDefaultExpiryTimestamp, and JPQL_CURRENT finds it. JPQL_VERSIONS lists a user's
 * rows by descending dateto. Each row carries status, password, terminal, company, branch, office,
 * area, channel and language data. It also has a version column that JPA uses for optimistic
 * locking.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.persistence.commondb.helper.FormatDates;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Version;

/** Detail of a user, with history rows (TSAFEUSERDETAIL). */
@Entity(name="TsafeUserDetail")
@Table(name="TSAFEUSERDETAIL")
public class TsafeUserDetail extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeUserDetailKey pk;

	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	@Column(name="ISUSERBPM")
	private String isuserbpm;

	@Column(name="USERSTATUSCATALOG")
	private String userstatuscatalog;

	@Column(name="USERSTATUSCATALOGCODE")
	private String userstatuscatalogcode;

	@Column(name="PASSWORD")
	private String password;

	@Column(name="BRANCHFROMTERMINAL")
	private String branchfromterminal;

	@Column(name="TERMINALCODE")
	private String terminalcode;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="OFFICECODE")
	private Integer officecode;

	@Column(name="AREACODE")
	private Integer areacode;

	@Column(name="CHANNELCODE")
	private String channelcode;

	@Column(name="LANGUAGECODE")
	private String languagecode;

	@Column(name="DATEFROM")
	private Timestamp datefrom;

	/**
	 * A row whose dateto differs from the default expiry value is never returned by this query.
	 */
	public static final String JPQL_CURRENT = "from TsafeUserDetail t where t.pk.usercode = :usercode and t.pk.dateto = :dateto";

	public static final String JPQL_VERSIONS = "from TsafeUserDetail t where t.pk.usercode = :usercode order by t.pk.dateto desc";

	/**
	 * Loads one row by user code and dateto; returns null when there is none.
	 */
	public static TsafeUserDetail find(EntityManager pEntityManager, TsafeUserDetailKey pKey) {
		return pEntityManager.find(TsafeUserDetail.class, pKey);
	}

	/** The current row of the user, or null. */
	public static TsafeUserDetail find(EntityManager pEntityManager, String pUsercode) {
		Query qry = pEntityManager.createQuery(JPQL_CURRENT);
		qry.setParameter("usercode", pUsercode);
		// Matches only if the stored dateto equals this timestamp exactly.
		qry.setParameter("dateto", FormatDates.getDefaultExpiryTimestamp());
		try {
			// getSingleResult throws NoResultException when there is no current row, which becomes
			// null below; two or more current rows raise NonUniqueResultException, which is not
			// caught here.
			return (TsafeUserDetail) qry.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	/**
	 * A second name for the current-row lookup, with the same result and the same exceptions.
	 */
	public static TsafeUserDetail findByUserCode(EntityManager pEntityManager, String pUsercode) {
		return find(pEntityManager, pUsercode);
	}

	/** The last pCount versions of the user, the newest first. */
	@SuppressWarnings("unchecked")
	public static List<TsafeUserDetail> find(EntityManager pEntityManager, String pUsercode, Integer pCount) {
		Query qry = pEntityManager.createQuery(JPQL_VERSIONS);
		qry.setParameter("usercode", pUsercode);
		// pCount is unboxed here, so null throws NullPointerException and a negative count makes
		// JPA throw IllegalArgumentException; with pCount 3 and five rows, the three with the
		// latest dateto are returned.
		qry.setMaxResults(pCount);
		return qry.getResultList();
	}

	public TsafeUserDetailKey getPk() {
		return pk;
	}

	public void setPk(TsafeUserDetailKey pPk) {
		pk = pPk;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		recordversion = pRecordversion;
	}

	public String getIsuserbpm() {
		return isuserbpm;
	}

	public void setIsuserbpm(String pIsuserbpm) {
		isuserbpm = pIsuserbpm;
	}

	public String getUserstatuscatalog() {
		return userstatuscatalog;
	}

	public void setUserstatuscatalog(String pUserstatuscatalog) {
		userstatuscatalog = pUserstatuscatalog;
	}

	public String getUserstatuscatalogcode() {
		return userstatuscatalogcode;
	}

	public void setUserstatuscatalogcode(String pUserstatuscatalogcode) {
		userstatuscatalogcode = pUserstatuscatalogcode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String pPassword) {
		password = pPassword;
	}

	public String getBranchfromterminal() {
		return branchfromterminal;
	}

	public void setBranchfromterminal(String pBranchfromterminal) {
		branchfromterminal = pBranchfromterminal;
	}

	public String getTerminalcode() {
		return terminalcode;
	}

	public void setTerminalcode(String pTerminalcode) {
		terminalcode = pTerminalcode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		companycode = pCompanycode;
	}

	public Integer getBranchcode() {
		return branchcode;
	}

	public void setBranchcode(Integer pBranchcode) {
		branchcode = pBranchcode;
	}

	public Integer getOfficecode() {
		return officecode;
	}

	public void setOfficecode(Integer pOfficecode) {
		officecode = pOfficecode;
	}

	public Integer getAreacode() {
		return areacode;
	}

	public void setAreacode(Integer pAreacode) {
		areacode = pAreacode;
	}

	public String getChannelcode() {
		return channelcode;
	}

	public void setChannelcode(String pChannelcode) {
		channelcode = pChannelcode;
	}

	public String getLanguagecode() {
		return languagecode;
	}

	public void setLanguagecode(String pLanguagecode) {
		languagecode = pLanguagecode;
	}

	public Timestamp getDatefrom() {
		return datefrom;
	}

	public void setDatefrom(Timestamp pDatefrom) {
		datefrom = pDatefrom;
	}

	public Object createInstance() {
		return new TsafeUserDetail();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// The key is cloned separately, so the copy's key can change without touching the
		// original.
		TsafeUserDetail p = (TsafeUserDetail) clone();
		if (pk != null) {
			p.pk = (TsafeUserDetailKey) pk.cloneMe();
		}
		return p;
	}
}
