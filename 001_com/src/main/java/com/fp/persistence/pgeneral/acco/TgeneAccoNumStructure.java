/*
 * Entity for TGENEACCONUMSTRUCTURE, where each row ties a module code and a structure catalog item
 * to a field size and a presentation order. The static find loads all rows of one module sorted by
 * presentationorder, giving the items in their layout sequence. createInstance returns a bean with
 * an empty key ready to fill, and cloneMe copies the bean together with its key.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** One item (MODULE, PRODUCT, ..., SEQUENCE) of the account number of a module, in presentation order. */
@Entity(name="TgeneAccoNumStructure")
@Table(name="TGENEACCONUMSTRUCTURE")
public class TgeneAccoNumStructure extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneAccoNumStructureKey pk;

	@Column(name="SIZEFIELD")
	private Integer sizefield;

	@Column(name="PRESENTATIONORDER")
	private Integer presentationorder;

	public TgeneAccoNumStructure() {
	}

	private static final String JPQL_MODULE = "from TgeneAccoNumStructure t where t.pk.modulecode = :modulecode order by t.presentationorder";

	/**
	 * Returns an empty list, not null, when the module has no rows; items stored with orders 2, 1,
	 * 3 come back as 1, 2, 3.
	 */
	public static List<TgeneAccoNumStructure> find(EntityManager pEntityManager, String pModulecode) throws Exception {
		return pEntityManager.createQuery(JPQL_MODULE, TgeneAccoNumStructure.class)
				.setParameter("modulecode", pModulecode).getResultList();
	}

	public TgeneAccoNumStructureKey getPk() {
		return pk;
	}

	public void setPk(TgeneAccoNumStructureKey pPk) {
		this.pk = pPk;
	}

	public Integer getSizefield() {
		return sizefield;
	}

	public void setSizefield(Integer pSizefield) {
		this.sizefield = pSizefield;
	}

	public Integer getPresentationorder() {
		return presentationorder;
	}

	public void setPresentationorder(Integer pPresentationorder) {
		this.presentationorder = pPresentationorder;
	}

	public Object createInstance() {
		TgeneAccoNumStructure instance = new TgeneAccoNumStructure();
		instance.setPk(new TgeneAccoNumStructureKey());
		return instance;
	}

	/**
	 * The copy gets its own key from pk.cloneMe(), so changing the copy's key leaves this bean's
	 * key alone; a null pk is left null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneAccoNumStructure p = (TgeneAccoNumStructure) clone();
		if (pk != null) {
			p.setPk((TgeneAccoNumStructureKey) pk.cloneMe());
		}
		return p;
	}
}
