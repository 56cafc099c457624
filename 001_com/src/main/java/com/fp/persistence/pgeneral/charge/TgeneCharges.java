/*
 * Entity for a charge range row: a module code with minimum and maximum amounts, keyed by balance
 * type plus a sequence number. On insert, the key's sequence comes from a custom generator whose
 * query counts up within the balance type. findByModule reads all ranges of one module.
 * equalsWithoutSequence tells whether two rows share module and balance type whatever their
 * sequence. createInstance and cloneMe each give the new object its own key object.
 */
package com.fp.persistence.pgeneral.charge;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/** Amount range of a general charge of a module; pk.sequence is the next one of the balance type. */
@Entity(name="TgeneCharges")
@Table(name="TGENECHARGES")
public class TgeneCharges extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The SQL gives the next sequence for pk.balancetype: with sequences 1, 2 and 5 stored for a
	 * balance type it yields 6, and with none stored coalesce turns the null max into 0, so the
	 * first row gets 1. The param entry maps :balancetype to pk.balancetype, so that field must be
	 * set before persisting.
	 */
	@EmbeddedId
	@GenericGenerator(name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", parameters={
		@Parameter(name="sql", value="select coalesce(max(SEQUENCE),0)+1 from TGENECHARGES where BALANCETYPE=:balancetype"),
		@Parameter(name="type", value="java.lang.Integer"),
		@Parameter(name="param", value="balancetype,pk.balancetype"),
		@Parameter(name="field", value="sequence")})
	@GeneratedValue(generator="seq_id")
	private TgeneChargesKey pk;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="MINAMOUNT")
	private BigDecimal minamount;

	@Column(name="MAXAMOUNT")
	private BigDecimal maxamount;

	public TgeneCharges() {
	}

	private static final String JPQL_MODULE = "from TgeneCharges t where t.modulecode = :modulecode";

	/**
	 * Returns every row whose module code equals the argument, or an empty list when none match.
	 */
	public static List<TgeneCharges> findByModule(EntityManager pEntityManager, String pModulecode) throws Exception {
		return pEntityManager.createQuery(JPQL_MODULE, TgeneCharges.class)
				.setParameter("modulecode", pModulecode).getResultList();
	}

	/** Same charge, whatever the sequence. */
	public boolean equalsWithoutSequence(TgeneCharges pOther) {
		// This object, pOther and both pk objects must be non-null; minimum and maximum amounts
		// are not compared.
		return Objects.equals(modulecode, pOther.modulecode) && Objects.equals(pk.getBalancetype(), pOther.pk.getBalancetype());
	}

	public TgeneChargesKey getPk() {
		return pk;
	}

	public void setPk(TgeneChargesKey pPk) {
		this.pk = pPk;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public BigDecimal getMinamount() {
		return minamount;
	}

	public void setMinamount(BigDecimal pMinamount) {
		this.minamount = pMinamount;
	}

	public BigDecimal getMaxamount() {
		return maxamount;
	}

	public void setMaxamount(BigDecimal pMaxamount) {
		this.maxamount = pMaxamount;
	}

	public Object createInstance() {
		TgeneCharges instance = new TgeneCharges();
		instance.setPk(new TgeneChargesKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneCharges p = (TgeneCharges) clone();
		if (pk != null) {
			p.setPk((TgeneChargesKey) pk.cloneMe());
		}
		return p;
	}
}
