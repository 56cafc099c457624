/*
 * Entity for a charge range of a subproduct: a company code and minimum and maximum amounts, keyed
 * by module, product, subproduct, balance type and a sequence. On insert the sequence comes from a
 * custom generator whose query counts up within the other four key fields, so each subproduct and
 * balance type has its own run of sequences. Three finders read rows by subproduct, by company or
 * by module. equalsWithoutSequence groups rows that share every key field but the sequence.
 * createInstance and cloneMe each give the new object its own key object.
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

/** Amount range of a charge of a subproduct; pk.sequence is the next one of the subproduct and balance type. */
@Entity(name="TgeneSubProductCharges")
@Table(name="TGENESUBPRODUCTCHARGES")
public class TgeneSubProductCharges extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The param entry maps each named parameter to a pk field, so modulecode, productcode,
	 * subproductcode and balancetype must all be set on pk before persisting. Example: if rows for
	 * module A, product P, subproduct S and balance type B hold sequences 1 and 2, the query
	 * returns 3. A first row for a new balance type of the same subproduct gets 1, because
	 * coalesce replaces the null max with 0.
	 */
	@EmbeddedId
	@GenericGenerator(name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", parameters={
		@Parameter(name="sql", value="select coalesce(max(SEQUENCE),0)+1 from TGENESUBPRODUCTCHARGES where MODULECODE=:modulecode and PRODUCTCODE=:productcode and SUBPRODUCTCODE=:subproductcode and BALANCETYPE=:balancetype"),
		@Parameter(name="type", value="java.lang.Integer"),
		@Parameter(name="param", value="modulecode,pk.modulecode;productcode,pk.productcode;subproductcode,pk.subproductcode;balancetype,pk.balancetype"),
		@Parameter(name="field", value="sequence")})
	@GeneratedValue(generator="seq_id")
	private TgeneSubProductChargesKey pk;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="MINAMOUNT")
	private BigDecimal minamount;

	@Column(name="MAXAMOUNT")
	private BigDecimal maxamount;

	public TgeneSubProductCharges() {
	}

	private static final String JPQL_SUBPRODUCT = "from TgeneSubProductCharges t where t.pk.modulecode = :modulecode and t.pk.productcode = :productcode and t.pk.subproductcode = :subproductcode";

	/**
	 * Matches on only three of the key fields, so the list holds the rows of every balance type
	 * and sequence of that subproduct; it is empty when none match.
	 */
	public static List<TgeneSubProductCharges> find(EntityManager pEntityManager, String pModulecode, String pProductcode, String pSubproductcode) throws Exception {
		return pEntityManager.createQuery(JPQL_SUBPRODUCT, TgeneSubProductCharges.class)
				.setParameter("modulecode", pModulecode)
				.setParameter("productcode", pProductcode)
				.setParameter("subproductcode", pSubproductcode).getResultList();
	}

	private static final String JPQL_COMPANY = "from TgeneSubProductCharges t where t.companycode = :companycode";

	/**
	 * companycode is a plain column, not part of the key, so this query filters on a non-key
	 * field.
	 */
	public static List<TgeneSubProductCharges> findByCompany(EntityManager pEntityManager, Integer pCompanycode) throws Exception {
		return pEntityManager.createQuery(JPQL_COMPANY, TgeneSubProductCharges.class)
				.setParameter("companycode", pCompanycode).getResultList();
	}

	private static final String JPQL_MODULE = "from TgeneSubProductCharges t where t.pk.modulecode = :modulecode";

	public static List<TgeneSubProductCharges> findByModule(EntityManager pEntityManager, String pModulecode) throws Exception {
		return pEntityManager.createQuery(JPQL_MODULE, TgeneSubProductCharges.class)
				.setParameter("modulecode", pModulecode).getResultList();
	}

	/** Same subproduct and balance type, whatever the sequence. */
	public boolean equalsWithoutSequence(TgeneSubProductCharges pOther) {
		// pOther and both pk objects must be non-null; the amounts and companycode are not
		// compared.
		TgeneSubProductChargesKey o = pOther.pk;
		return Objects.equals(pk.getModulecode(), o.getModulecode()) && Objects.equals(pk.getProductcode(), o.getProductcode())
				&& Objects.equals(pk.getSubproductcode(), o.getSubproductcode()) && Objects.equals(pk.getBalancetype(), o.getBalancetype());
	}

	public TgeneSubProductChargesKey getPk() {
		return pk;
	}

	public void setPk(TgeneSubProductChargesKey pPk) {
		this.pk = pPk;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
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
		TgeneSubProductCharges instance = new TgeneSubProductCharges();
		instance.setPk(new TgeneSubProductChargesKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneSubProductCharges p = (TgeneSubProductCharges) clone();
		if (pk != null) {
			p.setPk((TgeneSubProductChargesKey) pk.cloneMe());
		}
		return p;
	}
}
