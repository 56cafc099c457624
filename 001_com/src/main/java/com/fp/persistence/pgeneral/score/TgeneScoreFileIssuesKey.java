/*
 * Five-part key of a score file issue: line number, account, company, file name and upload
 * timestamp. Two issues are the same row only when all five match, so the same line of the same
 * file in two uploads stays apart by uploaddate. equals and hashCode both use the five fields,
 * keeping keys usable in hash-based collections and by Hibernate.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESCOREFILEISSUES. */
@Embeddable
public class TgeneScoreFileIssuesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="LINENUMBER")
	private Integer linenumber;

	@Column(name="ACCOUNT")
	private String account;

	@Column(name="COMPANY")
	private Integer company;

	@Column(name="FILENAME")
	private String filename;

	@Column(name="UPLOADDATE")
	private Timestamp uploaddate;

	public TgeneScoreFileIssuesKey() {
	}

	public Integer getLinenumber() {
		return linenumber;
	}

	public void setLinenumber(Integer pLinenumber) {
		this.linenumber = pLinenumber;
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

	public String getFilename() {
		return filename;
	}

	public void setFilename(String pFilename) {
		this.filename = pFilename;
	}

	public Timestamp getUploaddate() {
		return uploaddate;
	}

	public void setUploaddate(Timestamp pUploaddate) {
		this.uploaddate = pUploaddate;
	}

	/**
	 * Nulls compare equal through Objects.equals; a key from the no-argument constructor has every
	 * part null and equals any other key in that state.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneScoreFileIssuesKey)) {
			return false;
		}
		TgeneScoreFileIssuesKey that = (TgeneScoreFileIssuesKey) pObject;
		return Objects.equals(linenumber, that.linenumber)
				&& Objects.equals(account, that.account)
				&& Objects.equals(company, that.company)
				&& Objects.equals(filename, that.filename)
				&& Objects.equals(uploaddate, that.uploaddate);
	}

	public int hashCode() {
		return Objects.hash(linenumber, account, company, filename, uploaddate);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
