/*
 * Maps TGENEBASERATEDETAIL, holding dated rate values for a currency, base rate catalog and
 * catalog code. A key generator fills the fourth key part, ratesequence. Two queries read the rows
 * for one base rate, either all of them or only those in force on a given date, both ordered by
 * validityrate. equalsWithoutRateSequence compares rows by base rate alone.
 */
package com.fp.persistence.pgeneral.product.rate;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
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

/** A base rate and the dates it is in force; pk.ratesequence is the next one of the base rate. */
@Entity(name="TgeneBaseRateDetail")
@Table(name="TGENEBASERATEDETAIL")
public class TgeneBaseRateDetail extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The sql parameter computes max(RATESEQUENCE)+1 over rows with the same currency, catalog and
	 * catalog code; coalesce turns an empty group into 0+1. For example, existing sequences 1, 2
	 * and 5 give 6, and no rows give 1. Each pair in param couples a named parameter of that sql
	 * with a path on this entity, such as currencycode with pk.currencycode. field names the key
	 * part that receives the value.
	 */
	@EmbeddedId
	@GenericGenerator(name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", parameters={
		@Parameter(name="sql", value="select coalesce(max(RATESEQUENCE),0)+1 from TGENEBASERATEDETAIL where CURRENCYCODE=:currencycode and BASERATECATALOG=:baseratecatalog and BASERATECATALOGCODE=:baseratecatalogcode"),
		@Parameter(name="type", value="java.lang.Integer"),
		@Parameter(name="param", value="currencycode,pk.currencycode;baseratecatalog,pk.baseratecatalog;baseratecatalogcode,pk.baseratecatalogcode"),
		@Parameter(name="field", value="ratesequence")})
	@GeneratedValue(generator="seq_id")
	private TgeneBaseRateDetailKey pk;

	/**
	 * Together with expirationdate, this bounds the period in which the rate applies, as
	 * findVigents uses them.
	 */
	@Column(name="VALIDITYRATE")
	private Date validityrate;

	@Column(name="EXPIRATIONDATE")
	private Date expirationdate;

	/**
	 * With precision 19 and scale 6, the column holds up to 13 digits before the decimal point and
	 * 6 after.
	 */
	@Column(name="RATE", precision=19, scale=6)
	private BigDecimal rate;

	public TgeneBaseRateDetail() {
	}

	public TgeneBaseRateDetail(TgeneBaseRateDetailKey pPk, Date pValidityrate, Date pExpirationdate, BigDecimal pRate) {
		this.pk = pPk;
		this.validityrate = pValidityrate;
		this.expirationdate = pExpirationdate;
		this.rate = pRate;
	}

	/**
	 * Sorts by validityrate ascending, so the earliest start comes first.
	 */
	private static final String JPQL_RATE = "from TgeneBaseRateDetail t where t.pk.currencycode = :currencycode and t.pk.baseratecatalog = :baseratecatalog"
			+ " and t.pk.baseratecatalogcode = :baseratecatalogcode order by t.validityrate";

	/**
	 * Returns every row of one base rate across all sequences. The list is empty when none exist.
	 */
	public static List<TgeneBaseRateDetail> find(EntityManager pEntityManager, String pCurrencycode, String pBaseratecatalog, String pBaseratecatalogcode) throws Exception {
		return pEntityManager.createQuery(JPQL_RATE, TgeneBaseRateDetail.class)
				.setParameter("currencycode", pCurrencycode)
				.setParameter("baseratecatalog", pBaseratecatalog)
				.setParameter("baseratecatalogcode", pBaseratecatalogcode).getResultList();
	}

	/**
	 * Both bounds are inclusive, so a rate whose period starts or ends on the given day matches on
	 * that day. A row with a null validityrate or expirationdate never matches.
	 */
	private static final String JPQL_VIGENTS = "from TgeneBaseRateDetail t where t.pk.currencycode = :currencycode and t.pk.baseratecatalog = :baseratecatalog"
			+ " and t.pk.baseratecatalogcode = :baseratecatalogcode and t.validityrate <= :date and t.expirationdate >= :date order by t.validityrate";

	/** The rates in force at a date. */
	public static List<TgeneBaseRateDetail> findVigents(EntityManager pEntityManager, String pCurrencycode, String pBaseratecatalog, String pBaseratecatalogcode, Date pDate) throws Exception {
		// The single named parameter date is bound once and used in both comparisons.
		return pEntityManager.createQuery(JPQL_VIGENTS, TgeneBaseRateDetail.class)
				.setParameter("currencycode", pCurrencycode)
				.setParameter("baseratecatalog", pBaseratecatalog)
				.setParameter("baseratecatalogcode", pBaseratecatalogcode)
				.setParameter("date", pDate).getResultList();
	}

	/** Same base rate, whatever the sequence. */
	public boolean equalsWithoutRateSequence(TgeneBaseRateDetail pOther) {
		// Both this row and pOther must have a non-null pk; otherwise a NullPointerException
		// follows. For example, keys (C, K, 01, 1) and (C, K, 01, 3) give true here, although the
		// full key equals would return false.
		TgeneBaseRateDetailKey o = pOther.pk;
		return Objects.equals(pk.getCurrencycode(), o.getCurrencycode()) && Objects.equals(pk.getBaseratecatalog(), o.getBaseratecatalog())
				&& Objects.equals(pk.getBaseratecatalogcode(), o.getBaseratecatalogcode());
	}

	public TgeneBaseRateDetailKey getPk() {
		return pk;
	}

	public void setPk(TgeneBaseRateDetailKey pPk) {
		this.pk = pPk;
	}

	public Date getValidityrate() {
		return validityrate;
	}

	public void setValidityrate(Date pValidityrate) {
		this.validityrate = pValidityrate;
	}

	public Date getExpirationdate() {
		return expirationdate;
	}

	public void setExpirationdate(Date pExpirationdate) {
		this.expirationdate = pExpirationdate;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal pRate) {
		this.rate = pRate;
	}

	public Object createInstance() {
		TgeneBaseRateDetail instance = new TgeneBaseRateDetail();
		instance.setPk(new TgeneBaseRateDetailKey());
		return instance;
	}

	/**
	 * Replaces the copied key reference with a cloned key, unless pk is null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneBaseRateDetail p = (TgeneBaseRateDetail) clone();
		if (pk != null) {
			p.setPk((TgeneBaseRateDetailKey) pk.cloneMe());
		}
		return p;
	}
}
