/*
 * Two-part key of the message-template text table: template code and language code, both
 * non-updatable. It is filled through the constructor and compared by value.
 */
package com.fp.persistence.pgeneral.message;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEMESSAGETEMPLATESDESC.
 */
@Embeddable
public class TgeneMessageTemplatesDescKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="CODE", nullable=false, updatable=false)
	private Integer code;

	@Column(name="LANGUAGECODE", nullable=false, updatable=false)
	private String languagecode;

	public TgeneMessageTemplatesDescKey() {
	}

	/**
	 * Stores the arguments as given, without checks.
	 */
	public TgeneMessageTemplatesDescKey(Integer pCode, String pLanguagecode) {
		this.code = pCode;
		this.languagecode = pLanguagecode;
	}

	/**
	 * A null argument or another type gives false. Both fields must match, and two nulls count as
	 * equal.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneMessageTemplatesDescKey)) {
			return false;
		}
		TgeneMessageTemplatesDescKey that = (TgeneMessageTemplatesDescKey) pObject;
		return Objects.equals(this.code, that.code)
			&& Objects.equals(this.languagecode, that.languagecode);
	}

	/**
	 * Objects.hash folds code and language in order. For example, code 5 with a null language
	 * gives 31*(31*1+5)+0 = 1116.
	 */
	public int hashCode() {
		return Objects.hash(this.code, this.languagecode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
