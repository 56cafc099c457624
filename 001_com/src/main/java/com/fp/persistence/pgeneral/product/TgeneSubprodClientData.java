/*
 * Maps TGENESUBPRODCLIENTDATA, a table of titles with an active flag, keyed by module, product,
 * subproduct, person type, relationship code and title. Two JPQL lookups fix the first five key
 * parts and return every matching title; one of them keeps only active rows. A third lookup finds
 * a single row by all six parts.
 */
package com.fp.persistence.pgeneral.product;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** A client-data page (title) a subproduct asks for a person type and relationship. */
@Entity(name="TgeneSubprodClientData")
@Table(name="TGENESUBPRODCLIENTDATA")
public class TgeneSubprodClientData extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSubprodClientDataKey pk;

	/**
	 * Read as active only when the value equals 'Y', as the filter in JPQL_ACTIVE shows.
	 */
	@Column(name="ACTIVE")
	private String active;

	public TgeneSubprodClientData() {
	}

	/**
	 * Binds five of the six key parts, so the result holds one row per title.
	 */
	private static final String JPQL_PRODUCT = "from TgeneSubprodClientData t where t.pk.modulecode = :modulecode and t.pk.productcode = :productcode"
			+ " and t.pk.subproductcode = :subproductcode and t.pk.persontype = :persontype and t.pk.relationshipcode = :relationshipcode";

	/**
	 * Returns all titles for the given combination. getResultList gives an empty list when none
	 * match. A null argument matches no rows, because an equality comparison with NULL is never
	 * true.
	 */
	public static List<TgeneSubprodClientData> findByProduct(EntityManager pEntityManager, String pModulecode, String pProductcode, String pSubproductcode, String pPersontype, String pRelationshipcode) throws Exception {
		return pEntityManager.createQuery(JPQL_PRODUCT, TgeneSubprodClientData.class)
				.setParameter("modulecode", pModulecode)
				.setParameter("productcode", pProductcode)
				.setParameter("subproductcode", pSubproductcode)
				.setParameter("persontype", pPersontype)
				.setParameter("relationshipcode", pRelationshipcode).getResultList();
	}

	/**
	 * Identical to JPQL_PRODUCT except for the extra active = 'Y' condition. A row with null or
	 * any other value is left out.
	 */
	private static final String JPQL_ACTIVE = "from TgeneSubprodClientData t where t.pk.modulecode = :modulecode and t.pk.productcode = :productcode"
			+ " and t.pk.subproductcode = :subproductcode and t.pk.persontype = :persontype and t.pk.relationshipcode = :relationshipcode and t.active = 'Y'";

	/**
	 * Takes the same arguments as findByProduct but returns only rows flagged active, or an empty
	 * list.
	 */
	public static List<TgeneSubprodClientData> findByProductActive(EntityManager pEntityManager, String pModulecode, String pProductcode, String pSubproductcode, String pPersontype, String pRelationshipcode) throws Exception {
		return pEntityManager.createQuery(JPQL_ACTIVE, TgeneSubprodClientData.class)
				.setParameter("modulecode", pModulecode)
				.setParameter("productcode", pProductcode)
				.setParameter("subproductcode", pSubproductcode)
				.setParameter("persontype", pPersontype)
				.setParameter("relationshipcode", pRelationshipcode).getResultList();
	}

	/**
	 * Builds the full six-part key, with the title last, and looks the row up by primary key. It
	 * returns null when absent.
	 */
	public static TgeneSubprodClientData find(EntityManager pEntityManager, String pModulecode, String pProductcode, String pSubproductcode,
			String pPersontype, String pRelationshipcode, String pTitle) throws Exception {
		return pEntityManager.find(TgeneSubprodClientData.class,
				new TgeneSubprodClientDataKey(pModulecode, pProductcode, pSubproductcode, pPersontype, pRelationshipcode, pTitle));
	}

	public TgeneSubprodClientDataKey getPk() {
		return pk;
	}

	public void setPk(TgeneSubprodClientDataKey pPk) {
		this.pk = pPk;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String pActive) {
		this.active = pActive;
	}

	public Object createInstance() {
		TgeneSubprodClientData instance = new TgeneSubprodClientData();
		instance.setPk(new TgeneSubprodClientDataKey());
		return instance;
	}

	/**
	 * The copy gets its own key through cloneMe, or keeps a null key when this one has none.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneSubprodClientData p = (TgeneSubprodClientData) clone();
		if (pk != null) {
			p.setPk((TgeneSubprodClientDataKey) pk.cloneMe());
		}
		return p;
	}
}
