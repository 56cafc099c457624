/*
 * Maps one rejected line of an uploaded score file to TGENESCOREFILEISSUES: the key names the
 * file, upload time, company, account and line number, and the columns hold the raw line with a
 * short user message and a longer technical one. createInstance gives a bean whose key is already
 * an empty object ready to fill, and cloneMe copies the bean together with its key.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** A line of a score file that could not be loaded, and why. */
@Entity(name="TgeneScoreFileIssues")
@Table(name="TGENESCOREFILEISSUES")
public class TgeneScoreFileIssues extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneScoreFileIssuesKey pk;

	/**
	 * The setters store strings as given, so a caller keeps them within these column lengths:
	 * 4000, 100 and 500 characters.
	 */
	@Column(name="LINECONTENT", length=4000)
	private String linecontent;

	@Column(name="USERMESSAGE", length=100)
	private String usermessage;

	@Column(name="TECHNICALMESSAGE", length=500)
	private String technicalmessage;

	public TgeneScoreFileIssues() {
	}

	public TgeneScoreFileIssuesKey getPk() {
		return pk;
	}

	public void setPk(TgeneScoreFileIssuesKey pPk) {
		this.pk = pPk;
	}

	public String getLinecontent() {
		return linecontent;
	}

	public void setLinecontent(String pLinecontent) {
		this.linecontent = pLinecontent;
	}

	public String getUsermessage() {
		return usermessage;
	}

	public void setUsermessage(String pUsermessage) {
		this.usermessage = pUsermessage;
	}

	public String getTechnicalmessage() {
		return technicalmessage;
	}

	public void setTechnicalmessage(String pTechnicalmessage) {
		this.technicalmessage = pTechnicalmessage;
	}

	public Object createInstance() {
		TgeneScoreFileIssues instance = new TgeneScoreFileIssues();
		instance.setPk(new TgeneScoreFileIssuesKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// The key is cloned separately so that changing the copy's key leaves the original's key
		// untouched; a null key is left null.
		TgeneScoreFileIssues p = (TgeneScoreFileIssues) clone();
		if (pk != null) {
			p.setPk((TgeneScoreFileIssuesKey) pk.cloneMe());
		}
		return p;
	}
}
