/*
 * Composite key of a label, made of a language code, a channel code and a label name. Equality and
 * hashing cover all three, so the same label name under two channels gives two distinct keys.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENELABEL.
 */
@Embeddable
public class TgeneLabelKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="LANGUAGECODE", nullable=false, updatable=false)
	private String languagecode;

	@Column(name="CHANNELCODE", nullable=false, updatable=false)
	private String channelcode;

	@Column(name="LABEL", nullable=false, updatable=false)
	private String label;

	public TgeneLabelKey() {
	}

	public String getLabel() {
		return label;
	}

	/**
	 * A null argument gives false through instanceof. For example, (L1, C1, X) and (L1, C2, X)
	 * differ only in channel, so they are unequal.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneLabelKey)) {
			return false;
		}
		TgeneLabelKey that = (TgeneLabelKey) pObject;
		return Objects.equals(this.languagecode, that.languagecode)
			&& Objects.equals(this.channelcode, that.channelcode)
			&& Objects.equals(this.label, that.label);
	}

	/**
	 * Hashes the same three fields, in the same order, that equals compares.
	 */
	public int hashCode() {
		return Objects.hash(this.languagecode, this.channelcode, this.label);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
