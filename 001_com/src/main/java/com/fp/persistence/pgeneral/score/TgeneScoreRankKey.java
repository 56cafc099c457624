/*
 * Four-part key of a score rank: credit type, operation status, module code and score code.
 * TgeneScoreRank.find filters on the first three, so the score code is what tells apart the ranks
 * of one combination. equals and hashCode use all four parts with null-tolerant comparison.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESCORERANK. */
@Embeddable
public class TgeneScoreRankKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="CREDITTYPE")
	private String credittype;

	@Column(name="OPERATIONSTATUS")
	private String operationstatus;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="SCORECODE")
	private String scorecode;

	public TgeneScoreRankKey() {
	}

	public String getCredittype() {
		return credittype;
	}

	public void setCredittype(String pCredittype) {
		this.credittype = pCredittype;
	}

	public String getOperationstatus() {
		return operationstatus;
	}

	public void setOperationstatus(String pOperationstatus) {
		this.operationstatus = pOperationstatus;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getScorecode() {
		return scorecode;
	}

	public void setScorecode(String pScorecode) {
		this.scorecode = pScorecode;
	}

	/**
	 * Two keys that differ only in scorecode are different rows: the same credit type, status and
	 * module with two score codes give two distinct keys and, as a rule, two hash values.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneScoreRankKey)) {
			return false;
		}
		TgeneScoreRankKey that = (TgeneScoreRankKey) pObject;
		return Objects.equals(credittype, that.credittype)
				&& Objects.equals(operationstatus, that.operationstatus)
				&& Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(scorecode, that.scorecode);
	}

	public int hashCode() {
		return Objects.hash(credittype, operationstatus, modulecode, scorecode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
