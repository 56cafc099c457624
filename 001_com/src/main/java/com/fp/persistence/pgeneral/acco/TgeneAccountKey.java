/*
 * Composite key of TGENEACCOUNT made of account, company and dateto, compared and hashed over all
 * three, so each history row of an account is a distinct key.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEACCOUNT. */
@Embeddable
public class TgeneAccountKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="ACCOUNT")
	private String account;

	@Column(name="COMPANY")
	private Integer company;

	/**
	 * Separates the history rows of one account: two keys with the same account and company but
	 * different dateto are not equal.
	 */
	@Column(name="DATETO")
	private Timestamp dateto;

	public TgeneAccountKey() {
	}

	public TgeneAccountKey(String pAccount, Integer pCompany, Timestamp pDateto) {
		this.account = pAccount;
		this.company = pCompany;
		this.dateto = pDateto;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String pAccount) {
		this.account = pAccount;
	}

	public Integer getCompany() {
		return company;
	}

	public void setCompany(Integer pCompany) {
		this.company = pCompany;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		this.dateto = pDateto;
	}

	/**
	 * A null field equals only a null field; a null or non-key argument returns false.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneAccountKey)) {
			return false;
		}
		TgeneAccountKey that = (TgeneAccountKey) pObject;
		return Objects.equals(account, that.account)
				&& Objects.equals(company, that.company)
				&& Objects.equals(dateto, that.dateto);
	}

	public int hashCode() {
		return Objects.hash(account, company, dateto);
	}

	/**
	 * Shallow copy: the String and Integer fields cannot change, but the Timestamp object is
	 * shared, so mutating it through one key changes the other.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
