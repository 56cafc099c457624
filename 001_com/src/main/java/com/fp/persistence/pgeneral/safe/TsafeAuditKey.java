/*
 * Composite key of TSAFEAUDIT: the date of the change, the table name and the exact timestamp. All
 * three are mapped non-nullable. equals and hashCode use the same three fields, so lookups and the
 * persistence context agree on identity.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFEAUDIT. */
@Embeddable
public class TsafeAuditKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	/**
	 * A java.sql.Date maps to an SQL DATE, so two audits of one table on the same day differ only
	 * by realdate.
	 */
	@Column(name="CHANGEDATE", nullable=false)
	private Date changedate;

	@Column(name="TABLENAME", nullable=false)
	private String tablename;

	@Column(name="REALDATE", nullable=false)
	private Timestamp realdate;

	public Date getChangedate() {
		return changedate;
	}

	public void setChangedate(Date pChangedate) {
		changedate = pChangedate;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String pTablename) {
		tablename = pTablename;
	}

	public Timestamp getRealdate() {
		return realdate;
	}

	public void setRealdate(Timestamp pRealdate) {
		realdate = pRealdate;
	}

	public boolean equals(Object pOther) {
		// Null and other types give false.
		if (!(pOther instanceof TsafeAuditKey)) {
			return false;
		}
		TsafeAuditKey o = (TsafeAuditKey) pOther;
		return Objects.equals(changedate, o.changedate)
				&& Objects.equals(tablename, o.tablename)
				&& Objects.equals(realdate, o.realdate);
	}

	public int hashCode() {
		return Objects.hash(changedate, tablename, realdate);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
