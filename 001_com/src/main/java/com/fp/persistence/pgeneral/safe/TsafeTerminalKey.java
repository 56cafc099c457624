/*
 * Key of TSAFETERMINAL made of a terminal code and a company code, both non-nullable, so one
 * terminal code can repeat across companies. equals and hashCode cover both fields, and the
 * two-argument constructor takes the terminal code first.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFETERMINAL. */
@Embeddable
public class TsafeTerminalKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="TERMINALCODE", nullable=false)
	private String terminalcode;

	@Column(name="COMPANYCODE", nullable=false)
	private Integer companycode;

	public TsafeTerminalKey() {
	}

	public TsafeTerminalKey(String pTerminalcode, Integer pCompanycode) {
		terminalcode = pTerminalcode;
		companycode = pCompanycode;
	}

	public String getTerminalcode() {
		return terminalcode;
	}

	public void setTerminalcode(String pTerminalcode) {
		terminalcode = pTerminalcode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		companycode = pCompanycode;
	}

	public boolean equals(Object pOther) {
		// Null and other types are unequal; Objects.equals accepts two null codes as equal.
		if (!(pOther instanceof TsafeTerminalKey)) {
			return false;
		}
		TsafeTerminalKey o = (TsafeTerminalKey) pOther;
		return Objects.equals(terminalcode, o.terminalcode)
				&& Objects.equals(companycode, o.companycode);
	}

	public int hashCode() {
		// Uses the two fields equals compares, in the same order.
		return Objects.hash(terminalcode, companycode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
