/*
 * Maps TSAFEAUDIT rows, each keyed by change date, table name and exact timestamp in
 * TsafeAuditKey, and each carrying the person code, solicitude number and account the change
 * refers to. Only the key can be set through this class; the other fields have getters only and
 * take their values when JPA loads the row.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** A change audited on a person, solicitude or account (TSAFEAUDIT). */
@Entity(name="TsafeAudit")
@Table(name="TSAFEAUDIT")
public class TsafeAudit extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeAuditKey pk;

	@Column(name="PERSONCODE")
	private Integer personcode;

	@Column(name="SOLICITUDENUMBER")
	private String solicitudenumber;

	@Column(name="ACCOUNT")
	private String account;

	public TsafeAuditKey getPk() {
		return pk;
	}

	public void setPk(TsafeAuditKey pPk) {
		pk = pPk;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public String getSolicitudenumber() {
		return solicitudenumber;
	}

	public String getAccount() {
		return account;
	}

	public Object createInstance() {
		return new TsafeAudit();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// The key is cloned on its own so the copy does not share it with the original.
		TsafeAudit p = (TsafeAudit) clone();
		if (pk != null) {
			p.pk = (TsafeAuditKey) pk.cloneMe();
		}
		return p;
	}
}
