/*
 * Entity for a manual provision percent loaded from a file, keyed by a composite key that includes
 * the company code. It holds the adjustment type, currency, start time, journal id, module,
 * product, subproduct, file name and status. The static find tells whether a company already has
 * rows carrying a given file name, so a caller can detect a repeated load. createInstance attaches
 * an empty key, and cloneMe gives the copy its own key object.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** Manual provision percent of an account at a score date, loaded from a file. */
@Entity(name="TgeneScoreAdjustment")
@Table(name="TGENESCOREADJUSTMENT")
public class TgeneScoreAdjustment extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneScoreAdjustmentKey pk;

	@Column(name="ADJUSTMENTTYPE")
	private String adjustmenttype;

	@Column(name="CURRENCYCODE")
	private String currencycode;

	@Column(name="DATEFROM")
	private Timestamp datefrom;

	@Column(name="JOURNALID")
	private String journalid;

	/**
	 * Precision 19 and scale 6 allow up to 13 digits before the point and 6 after, so 12.5 is
	 * stored as 12.500000. The setter keeps the BigDecimal exactly as passed and does no rounding.
	 */
	@Column(name="MANUALPROVISIONPERCENT", precision=19, scale=6)
	private BigDecimal manualprovisionpercent;

	@Column(name="MODULECODE")
	private String modulecode;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="FILENAME")
	private String filename;

	@Column(name="STATUS")
	private String status;

	public TgeneScoreAdjustment() {
	}

	/**
	 * Selects only the filename column, filtering on the company code inside the key and on the
	 * exact file name.
	 */
	private static final String JPQL_FILE = "select t.filename from TgeneScoreAdjustment t where t.pk.companycode = :companycode and t.filename = :filename";

	/** The file name when the company already loaded that file, else null. */
	public static String find(EntityManager pEntityManager, Integer pCompanycode, String pFilename) throws Exception {
		// Each row of that company carrying this file name matches, so 300 such rows give a list
		// of 300 equal names, and only the first is used.
		List<String> l = pEntityManager.createQuery(JPQL_FILE, String.class).setParameter("companycode", pCompanycode)
				.setParameter("filename", pFilename).getResultList();
		// An empty list means the company has no rows for this file and gives null. Otherwise the
		// returned value equals pFilename, because the filter requires it.
		return l.isEmpty() ? null : l.get(0);
	}

	public TgeneScoreAdjustmentKey getPk() {
		return pk;
	}

	public void setPk(TgeneScoreAdjustmentKey pPk) {
		this.pk = pPk;
	}

	public String getAdjustmenttype() {
		return adjustmenttype;
	}

	public void setAdjustmenttype(String pAdjustmenttype) {
		this.adjustmenttype = pAdjustmenttype;
	}

	public String getCurrencycode() {
		return currencycode;
	}

	public void setCurrencycode(String pCurrencycode) {
		this.currencycode = pCurrencycode;
	}

	public Timestamp getDatefrom() {
		return datefrom;
	}

	public void setDatefrom(Timestamp pDatefrom) {
		this.datefrom = pDatefrom;
	}

	public String getJournalid() {
		return journalid;
	}

	public void setJournalid(String pJournalid) {
		this.journalid = pJournalid;
	}

	public BigDecimal getManualprovisionpercent() {
		return manualprovisionpercent;
	}

	public void setManualprovisionpercent(BigDecimal pManualprovisionpercent) {
		this.manualprovisionpercent = pManualprovisionpercent;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String pModulecode) {
		this.modulecode = pModulecode;
	}

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String pProductcode) {
		this.productcode = pProductcode;
	}

	public String getSubproductcode() {
		return subproductcode;
	}

	public void setSubproductcode(String pSubproductcode) {
		this.subproductcode = pSubproductcode;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String pFilename) {
		this.filename = pFilename;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String pStatus) {
		this.status = pStatus;
	}

	public Object createInstance() {
		TgeneScoreAdjustment instance = new TgeneScoreAdjustment();
		instance.setPk(new TgeneScoreAdjustmentKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneScoreAdjustment p = (TgeneScoreAdjustment) clone();
		if (pk != null) {
			p.setPk((TgeneScoreAdjustmentKey) pk.cloneMe());
		}
		return p;
	}
}
