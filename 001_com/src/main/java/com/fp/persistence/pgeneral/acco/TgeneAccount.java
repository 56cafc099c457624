/*
 * Entity for TGENEACCOUNT, where an account's history is kept as rows that share account and
 * company and differ by pk.dateto. Lookups go either by full key (find with a key, or
 * findByFechaVigenciaTarjeta building the key from its three parts) or by person. The person
 * lookup reads only rows whose dateto equals FormatDates.getDefaultExpiryTimestamp(). The other
 * columns are plain values with getters and setters. createInstance gives a bean with an empty
 * key, and cloneMe copies the bean along with its key.
 */
package com.fp.persistence.pgeneral.acco;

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
import javax.persistence.Table;

/** An account (history rows: pk.dateto is the default expiry on the current one). */
@Entity(name="TgeneAccount")
@Table(name="TGENEACCOUNT")
public class TgeneAccount extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneAccountKey pk;

	@Column(name="ACCOUNTNAME")
	private String accountname;

	@Column(name="CURRENCYCODE")
	private String currencycode;

	@Column(name="PERSONCODE")
	private Integer personcode;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="ACCOUNTSTATUSCODE")
	private String accountstatuscode;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="OFFICECODE")
	private Integer officecode;

	public TgeneAccount() {
	}

	/**
	 * EntityManager.find returns null when no row has this exact account, company and dateto.
	 */
	public static TgeneAccount find(EntityManager pEntityManager, TgeneAccountKey pKey) throws Exception {
		return pEntityManager.find(TgeneAccount.class, pKey);
	}

	/**
	 * Same lookup as find with a key, taking the three key parts separately; pDateto must equal
	 * the stored timestamp, so passing the default expiry reads the current row.
	 */
	public static TgeneAccount findByFechaVigenciaTarjeta(EntityManager pEntityManager, String pAccount, Integer pCompany, Timestamp pDateto) throws Exception {
		return pEntityManager.find(TgeneAccount.class, new TgeneAccountKey(pAccount, pCompany, pDateto));
	}

	/**
	 * Matches the person through the non-key personcode column, but matches company and dateto
	 * through the embedded key.
	 */
	private static final String JPQL_PERSON = "from TgeneAccount t where t.pk.company = :company and t.personcode = :personcode and t.pk.dateto = :dateto";

	/** Current accounts of a person. */
	public static List<TgeneAccount> find(EntityManager pEntityManager, Integer pCompany, Integer pPersoncode) throws Exception {
		// The dateto parameter is fixed to the default expiry timestamp, so expired history rows
		// are left out. For example, a person with one account that has two history rows gets back
		// only the row carrying the default expiry. An empty list comes back when the person has
		// no current accounts.
		return pEntityManager.createQuery(JPQL_PERSON, TgeneAccount.class).setParameter("company", pCompany)
				.setParameter("personcode", pPersoncode).setParameter("dateto", FormatDates.getDefaultExpiryTimestamp()).getResultList();
	}

	public TgeneAccountKey getPk() {
		return pk;
	}

	public void setPk(TgeneAccountKey pPk) {
		this.pk = pPk;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String pAccountname) {
		this.accountname = pAccountname;
	}

	public String getCurrencycode() {
		return currencycode;
	}

	public void setCurrencycode(String pCurrencycode) {
		this.currencycode = pCurrencycode;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String pProductcode) {
		this.productcode = pProductcode;
	}

	public String getSubproductcode() {
		return subproductcode;
	}

	public void setSubproductcode(String pSubproductcode) {
		this.subproductcode = pSubproductcode;
	}

	public String getAccountstatuscode() {
		return accountstatuscode;
	}

	public void setAccountstatuscode(String pAccountstatuscode) {
		this.accountstatuscode = pAccountstatuscode;
	}

	public Integer getBranchcode() {
		return branchcode;
	}

	public void setBranchcode(Integer pBranchcode) {
		this.branchcode = pBranchcode;
	}

	public Integer getOfficecode() {
		return officecode;
	}

	public void setOfficecode(Integer pOfficecode) {
		this.officecode = pOfficecode;
	}

	public Object createInstance() {
		TgeneAccount instance = new TgeneAccount();
		instance.setPk(new TgeneAccountKey());
		return instance;
	}

	/**
	 * Gives the copy its own key from pk.cloneMe(); the Timestamp inside that key is still the
	 * same object in both keys.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneAccount p = (TgeneAccount) clone();
		if (pk != null) {
			p.setPk((TgeneAccountKey) pk.cloneMe());
		}
		return p;
	}
}
