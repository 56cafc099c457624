/*
 * Composite key of the percent-score entity: score code, credit type and the dateto timestamp that
 * separates history rows. Unlike the user keys, these columns declare no nullable=false in their
 * mapping.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEPERCENTSCORE. */
@Embeddable
public class TgenePercentScoreKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="SCORECODE")
	private String scorecode;

	@Column(name="CREDITTYPE")
	private String credittype;

	@Column(name="DATETO")
	private Timestamp dateto;

	public TgenePercentScoreKey() {
	}

	public TgenePercentScoreKey(String pScorecode, String pCredittype, Timestamp pDateto) {
		this.scorecode = pScorecode;
		this.credittype = pCredittype;
		this.dateto = pDateto;
	}

	public String getScorecode() {
		return scorecode;
	}

	public void setScorecode(String pScorecode) {
		this.scorecode = pScorecode;
	}

	public String getCredittype() {
		return credittype;
	}

	public void setCredittype(String pCredittype) {
		this.credittype = pCredittype;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		this.dateto = pDateto;
	}

	/**
	 * All three parts are matched with Objects.equals, so a key with a null part equals only keys
	 * with null in the same place. hashCode hashes the same three fields in the same order, so
	 * equal keys always hash alike.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgenePercentScoreKey)) {
			return false;
		}
		TgenePercentScoreKey that = (TgenePercentScoreKey) pObject;
		return Objects.equals(scorecode, that.scorecode)
				&& Objects.equals(credittype, that.credittype)
				&& Objects.equals(dateto, that.dateto);
	}

	public int hashCode() {
		return Objects.hash(scorecode, credittype, dateto);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
