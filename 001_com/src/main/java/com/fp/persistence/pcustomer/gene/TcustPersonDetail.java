/*
 * JPA entity for a person's dated history rows, keyed by personcode and dateto. The two static
 * finders look up either an exact key or, given only a personcode, the row whose dateto equals the
 * default expiry timestamp. Only the key has a setter here; nothing in this class sets the data
 * fields.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.persistence.commondb.helper.FormatDates;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * History of the data of a person (the current record has the default expiry as dateto).
 */
@Entity(name="TcustPersonDetail")
@Table(name="TCUSTPERSONDETAIL")
public class TcustPersonDetail extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TcustPersonDetailKey pk;

	@Column(name="NAME")
	private String name;

	@Column(name="IDENTIFICATION")
	private String identification;

	@Column(name="IDENTIFICATIONCATALOG")
	private String identificationcatalog;

	@Column(name="IDENTIFICATIONCATALOGCODE")
	private String identificationcatalogcode;

	@Column(name="PERSONTYPECATALOG")
	private String persontypecatalog;

	@Column(name="SBSEMPLOYEE")
	private String sbsemployee;

	@Column(name="SBSUSERCODE")
	private String sbsusercode;

	public TcustPersonDetail() {
	}

	public static TcustPersonDetail find(EntityManager pEntityManager, TcustPersonDetailKey pKey) throws Exception {
		// EntityManager.find returns null when no row has this key.
		return pEntityManager.find(TcustPersonDetail.class, pKey);
	}

	/** The current record of a person. */
	public static TcustPersonDetail find(EntityManager pEntityManager, Integer pPersoncode) throws Exception {
		// Matches dateto exactly against FormatDates.getDefaultExpiryTimestamp: personcode 7 finds
		// the row keyed (7, 2999-12-31 00:00:00), but not a row that PersistenceHelper.expire has
		// re-keyed with the time it was closed.
		return pEntityManager.find(TcustPersonDetail.class, new TcustPersonDetailKey(pPersoncode, FormatDates.getDefaultExpiryTimestamp()));
	}

	public TcustPersonDetailKey getPk() {
		return pk;
	}

	public void setPk(TcustPersonDetailKey pPk) {
		this.pk = pPk;
	}

	public String getName() {
		return name;
	}

	public String getIdentification() {
		return identification;
	}

	public String getSbsemployee() {
		return sbsemployee;
	}

	public String getSbsusercode() {
		return sbsusercode;
	}

	public Object createInstance() {
		return new TcustPersonDetail();
	}

	/**
	 * The shallow clone shares pk; PersistenceHelper.expire clones the key separately before
	 * changing dateto, so the original's key is left untouched.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
