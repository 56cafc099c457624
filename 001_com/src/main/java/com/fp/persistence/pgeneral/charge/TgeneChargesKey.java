/*
 * Composite id of a charge range, a balance type plus a sequence. It is compared and hashed on
 * both fields so JPA can use it as the identity of TgeneCharges rows.
 */
package com.fp.persistence.pgeneral.charge;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENECHARGES. */
@Embeddable
public class TgeneChargesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="BALANCETYPE")
	private String balancetype;

	/**
	 * The generator configuration on TgeneCharges.pk names this field as the one it fills,
	 * counting within the balance type.
	 */
	@Column(name="SEQUENCE")
	private Integer sequence;

	public TgeneChargesKey() {
	}

	public String getBalancetype() {
		return balancetype;
	}

	public void setBalancetype(String pBalancetype) {
		this.balancetype = pBalancetype;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer pSequence) {
		this.sequence = pSequence;
	}

	/**
	 * Keys with the same balance type but different sequences are unequal;
	 * TgeneCharges.equalsWithoutSequence is the check that ignores sequence.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneChargesKey)) {
			return false;
		}
		TgeneChargesKey that = (TgeneChargesKey) pObject;
		return Objects.equals(balancetype, that.balancetype)
				&& Objects.equals(sequence, that.sequence);
	}

	public int hashCode() {
		return Objects.hash(balancetype, sequence);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
