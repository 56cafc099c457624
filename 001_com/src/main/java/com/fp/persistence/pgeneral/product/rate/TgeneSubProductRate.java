/*
 * Maps one rate band of TGENESUBPRODUCTRATE. Each row holds a term range and an amount range for a
 * subproduct, currency and interest balance type, and is keyed by the embedded
 * TgeneSubProductRateKey. The key's sequence is filled by a generator that counts up within that
 * group. find lists the bands of a subproduct, currency and company, and equalsWithoutSequence
 * compares the groups of two bands. cloneMe copies the entity and gives the copy its own key
 * object.
 */
package com.fp.persistence.pgeneral.product.rate;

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

/** Term and amount range of an interest rate of a subproduct; pk.sequence is the next one of the subproduct, currency and balance type. */
@Entity(name="TgeneSubProductRate")
@Table(name="TGENESUBPRODUCTRATE")
public class TgeneSubProductRate extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The generator's sql returns one more than the largest SEQUENCE among rows that share the
	 * other five key columns, or 1 for an empty group because coalesce turns the missing maximum
	 * into 0. For stored sequences 1, 2 and 5, the next one is 6. The param entry pairs each named
	 * parameter with a pk property path, so those five key fields are read when the generator
	 * runs, and field names the key field it sets.
	 */
	@EmbeddedId
	@GenericGenerator(name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", parameters={
		@Parameter(name="sql", value="select coalesce(max(SEQUENCE),0)+1 from TGENESUBPRODUCTRATE where MODULECODE=:modulecode and PRODUCTCODE=:productcode and SUBPRODUCTCODE=:subproductcode and CURRENCYCODE=:currencycode and INTERESTBALANCETYPE=:interestbalancetype"),
		@Parameter(name="type", value="java.lang.Integer"),
		@Parameter(name="param", value="modulecode,pk.modulecode;productcode,pk.productcode;subproductcode,pk.subproductcode;currencycode,pk.currencycode;interestbalancetype,pk.interestbalancetype"),
		@Parameter(name="field", value="sequence")})
	@GeneratedValue(generator="seq_id")
	private TgeneSubProductRateKey pk;

	/**
	 * Not part of the key, yet find filters on it.
	 */
	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="MINTERM")
	private Integer minterm;

	@Column(name="MAXTERM")
	private Integer maxterm;

	@Column(name="MINAMOUNT")
	private BigDecimal minamount;

	@Column(name="MAXAMOUNT")
	private BigDecimal maxamount;

	public TgeneSubProductRate() {
	}

	/**
	 * Matches four key columns and companycode but not interest balance type or sequence, so every
	 * balance type and every sequence of the subproduct and currency comes back.
	 */
	private static final String JPQL_SUBPRODUCT = "from TgeneSubProductRate t where t.pk.modulecode = :modulecode and t.pk.productcode = :productcode"
			+ " and t.pk.subproductcode = :subproductcode and t.pk.currencycode = :currencycode and t.companycode = :companycode";

	/**
	 * Runs JPQL_SUBPRODUCT as a typed query with no order by, so rows arrive in whatever order the
	 * database gives, and the list is empty when nothing matches.
	 */
	public static List<TgeneSubProductRate> find(EntityManager pEntityManager, String pModulecode, String pProductcode, String pSubproductcode, String pCurrencycode, Integer pCompanycode) throws Exception {
		return pEntityManager.createQuery(JPQL_SUBPRODUCT, TgeneSubProductRate.class)
				.setParameter("modulecode", pModulecode)
				.setParameter("productcode", pProductcode)
				.setParameter("subproductcode", pSubproductcode)
				.setParameter("currencycode", pCurrencycode)
				.setParameter("companycode", pCompanycode).getResultList();
	}

	/** Same subproduct, currency and balance type, whatever the sequence. */
	public boolean equalsWithoutSequence(TgeneSubProductRate pOther) {
		// pOther, its pk and this.pk must all be non-null or a NullPointerException follows;
		// Objects.equals treats two null codes as equal.
		TgeneSubProductRateKey o = pOther.pk;
		return Objects.equals(pk.getModulecode(), o.getModulecode()) && Objects.equals(pk.getProductcode(), o.getProductcode())
				&& Objects.equals(pk.getSubproductcode(), o.getSubproductcode()) && Objects.equals(pk.getCurrencycode(), o.getCurrencycode())
				&& Objects.equals(pk.getInterestbalancetype(), o.getInterestbalancetype());
	}

	public TgeneSubProductRateKey getPk() {
		return pk;
	}

	public void setPk(TgeneSubProductRateKey pPk) {
		this.pk = pPk;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public Integer getMinterm() {
		return minterm;
	}

	public void setMinterm(Integer pMinterm) {
		this.minterm = pMinterm;
	}

	public Integer getMaxterm() {
		return maxterm;
	}

	public void setMaxterm(Integer pMaxterm) {
		this.maxterm = pMaxterm;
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

	/**
	 * Returns a blank entity that already has an empty key, so the key fields can be set through
	 * getPk at once.
	 */
	public Object createInstance() {
		TgeneSubProductRate instance = new TgeneSubProductRate();
		instance.setPk(new TgeneSubProductRateKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// After the copy, the key is cloned separately so the copy and the original do not share
		// one key object; the other fields are Integer and BigDecimal, which are immutable.
		TgeneSubProductRate p = (TgeneSubProductRate) clone();
		if (pk != null) {
			p.setPk((TgeneSubProductRateKey) pk.cloneMe());
		}
		return p;
	}
}
