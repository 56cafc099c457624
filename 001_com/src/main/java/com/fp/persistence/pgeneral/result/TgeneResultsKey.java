/*
 * Composite key of TGENERESULTS, made of a result code and a language code; TgeneResults.find
 * builds it with the two-argument constructor.
 */
package com.fp.persistence.pgeneral.result;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENERESULTS.
 */
@Embeddable
public class TgeneResultsKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * nullable=false makes the column required and updatable=false leaves it out of UPDATE
	 * statements, so the key of a row stays fixed once inserted.
	 */
	@Column(name="RESULTCODE", nullable=false, updatable=false)
	private String resultcode;

	@Column(name="LANGUAGECODE", nullable=false, updatable=false)
	private String languagecode;

	public TgeneResultsKey() {
	}

	public TgeneResultsKey(String pResultcode, String pLanguagecode) {
		this.resultcode = pResultcode;
		this.languagecode = pLanguagecode;
	}

	public boolean equals(Object pObject) {
		// Rejects null and other types; Objects.equals compares both codes and treats two nulls as
		// equal.
		if (!(pObject instanceof TgeneResultsKey)) {
			return false;
		}
		TgeneResultsKey that = (TgeneResultsKey) pObject;
		return Objects.equals(this.resultcode, that.resultcode)
			&& Objects.equals(this.languagecode, that.languagecode);
	}

	public int hashCode() {
		return Objects.hash(this.resultcode, this.languagecode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
