/*
 * Maps TSAFETERMINAL: a terminal keyed by terminal code and company code, with its ip address,
 * branch, office, area and slip printer. There are two lookups. The first uses the full key
 * through EntityManager.find. The second matches company and ip address through JPQL_IP and
 * returns the first match or null. Apart from the key, fields have getters only.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;

/** A terminal of a company (TSAFETERMINAL). */
@Entity(name="TsafeTerminal")
@Table(name="TSAFETERMINAL")
public class TsafeTerminal extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeTerminalKey pk;

	@Column(name="IPADDRESS")
	private String ipaddress;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="OFFICECODE")
	private Integer officecode;

	@Column(name="AREACODE")
	private Integer areacode;

	@Column(name="SLIPTPRINTER")
	private String sliptprinter;

	/**
	 * ipaddress is not part of the key, so the query can match more than one terminal of a
	 * company.
	 */
	public static final String JPQL_IP = "from TsafeTerminal t where t.pk.companycode = :companycode and t.ipaddress = :ipaddress";

	public static TsafeTerminal find(EntityManager pEntityManager, TsafeTerminalKey pKey) {
		return pEntityManager.find(TsafeTerminal.class, pKey);
	}

	/** The terminal of the company with that ip address, or null. */
	@SuppressWarnings("unchecked")
	public static TsafeTerminal find(EntityManager pEntityManager, Integer pCompanycode, String pIpaddress) {
		Query qry = pEntityManager.createQuery(JPQL_IP);
		qry.setParameter("companycode", pCompanycode);
		qry.setParameter("ipaddress", pIpaddress);
		// Only one row is fetched; JPQL_IP has no order by, so when several terminals share the
		// ip, the database decides which one comes back.
		qry.setMaxResults(1);
		List<TsafeTerminal> l = qry.getResultList();
		// An empty list means no terminal, which is reported as null rather than as an exception.
		return l.isEmpty() ? null : l.get(0);
	}

	public TsafeTerminalKey getPk() {
		return pk;
	}

	public void setPk(TsafeTerminalKey pPk) {
		pk = pPk;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public Integer getBranchcode() {
		return branchcode;
	}

	public Integer getOfficecode() {
		return officecode;
	}

	public Integer getAreacode() {
		return areacode;
	}

	public String getSliptprinter() {
		return sliptprinter;
	}

	public Object createInstance() {
		return new TsafeTerminal();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TsafeTerminal p = (TsafeTerminal) clone();
		if (pk != null) {
			p.pk = (TsafeTerminalKey) pk.cloneMe();
		}
		return p;
	}
}
