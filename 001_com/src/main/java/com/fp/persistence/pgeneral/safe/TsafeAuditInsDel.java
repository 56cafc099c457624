/*
 * Maps a TSAFEAUDITINSDEL row keyed by TsafeAuditInsDelKey. The row records the terminal, user,
 * office and transaction of an insert or delete, with the record's value as text in recvalue. Only
 * pk and recvalue are readable through this class, and find loads a row by its full key.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** An inserted or deleted record kept by the audit (TSAFEAUDITINSDEL); QueryAudit reads the other columns natively. */
@Entity(name="TsafeAuditInsDel")
@Table(name="TSAFEAUDITINSDEL")
public class TsafeAuditInsDel extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeAuditInsDelKey pk;

	@Column(name="TERMINALCODE")
	private String terminalcode;

	@Column(name="USERCODE")
	private String usercode;

	@Column(name="ISINSERT")
	private String isinsert;

	@Column(name="ACCOUNT")
	private String account;

	@Column(name="SOLICITUDENUMBER")
	private String solicitudenumber;

	@Column(name="PERSONCODE")
	private Integer personcode;

	@Column(name="OFFICECODE")
	private Integer officecode;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="TRANSACTIONMODULE")
	private String transactionmodule;

	@Column(name="TRANSACTIONCODE")
	private Integer transactioncode;

	@Column(name="TRANSACTIONVERSION")
	private Integer transactionversion;

	/**
	 * length=4000 only shapes generated DDL; nothing in this class checks the length of the text.
	 */
	@Column(name="RECVALUE", length=4000)
	private String recvalue;

	/**
	 * EntityManager.find returns null for a key with no row and throws IllegalArgumentException if
	 * pKey is null.
	 */
	public static TsafeAuditInsDel find(EntityManager pEntityManager, TsafeAuditInsDelKey pKey) {
		return pEntityManager.find(TsafeAuditInsDel.class, pKey);
	}

	public TsafeAuditInsDelKey getPk() {
		return pk;
	}

	public void setPk(TsafeAuditInsDelKey pPk) {
		pk = pPk;
	}

	public String getRecvalue() {
		return recvalue;
	}

	public Object createInstance() {
		return new TsafeAuditInsDel();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// Clone, then give the copy its own key object.
		TsafeAuditInsDel p = (TsafeAuditInsDel) clone();
		if (pk != null) {
			p.pk = (TsafeAuditInsDelKey) pk.cloneMe();
		}
		return p;
	}
}
