/*
 * Composite key of the session-log entity: accounting date, a sequence number and the company
 * code, all non-null. Rows for the same company and accounting date differ only by sequence.
 * Whoever inserts a log row must therefore supply a sequence not yet used for that pair.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFEUSERSESSIONLOG. */
@Embeddable
public class TsafeUserSessionLogKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * A java.sql.Date, which maps to an SQL DATE column, while the other keys here use Timestamp.
	 */
	@Column(name="ACCOUNTINGDATE", nullable=false)
	private Date accountingdate;

	@Column(name="SEQUENCE", nullable=false)
	private Integer sequence;

	@Column(name="COMPANYCODE", nullable=false)
	private Integer companycode;

	public TsafeUserSessionLogKey() {
	}

	public TsafeUserSessionLogKey(Date pAccountingdate, Integer pSequence, Integer pCompanycode) {
		accountingdate = pAccountingdate;
		sequence = pSequence;
		companycode = pCompanycode;
	}

	public Date getAccountingdate() {
		return accountingdate;
	}

	public void setAccountingdate(Date pAccountingdate) {
		accountingdate = pAccountingdate;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer pSequence) {
		sequence = pSequence;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		companycode = pCompanycode;
	}

	/**
	 * All three parts must match for equality, and hashCode uses the same three, so a key that
	 * differs only in sequence is a different row.
	 */
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TsafeUserSessionLogKey)) {
			return false;
		}
		TsafeUserSessionLogKey o = (TsafeUserSessionLogKey) pOther;
		return Objects.equals(accountingdate, o.accountingdate)
				&& Objects.equals(sequence, o.sequence)
				&& Objects.equals(companycode, o.companycode);
	}

	public int hashCode() {
		return Objects.hash(accountingdate, sequence, companycode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
