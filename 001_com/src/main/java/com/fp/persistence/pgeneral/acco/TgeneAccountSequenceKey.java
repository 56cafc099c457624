/*
 * Embedded key of TGENEACCOUNTSEQUENCE made of a module code plus a sequence code, so one module
 * can own several sequence rows; equality and hashing use both fields.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENEACCOUNTSEQUENCE. */
@Embeddable
public class TgeneAccountSequenceKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="SEQUENCE")
	private String sequence;

	public TgeneAccountSequenceKey() {
	}

	/**
	 * Fills both key parts in one call.
	 */
	public TgeneAccountSequenceKey(String pModulecode, String pSequence) {
		this.modulecode = pModulecode;
		this.sequence = pSequence;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String pSequence) {
		this.sequence = pSequence;
	}

	/**
	 * Value equality over both fields, with nulls matching nulls; keys (M, 1) and (M, 2) differ.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneAccountSequenceKey)) {
			return false;
		}
		TgeneAccountSequenceKey that = (TgeneAccountSequenceKey) pObject;
		return Objects.equals(modulecode, that.modulecode)
				&& Objects.equals(sequence, that.sequence);
	}

	public int hashCode() {
		return Objects.hash(modulecode, sequence);
	}

	/**
	 * Both fields are Strings, so the shallow copy is in effect independent.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
