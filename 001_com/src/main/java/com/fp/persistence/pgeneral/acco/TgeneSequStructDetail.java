/*
 * Entity for TGENESEQUSTRUCTDETAIL whose whole state is its embedded key of a sequence code and a
 * structure catalog item. find lists the items of one sequence code, and createInstance and
 * cloneMe build an empty and a copied bean.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** An item (PRODUCT, COMPANY, ...) a sequence structure is kept by. */
@Entity(name="TgeneSequStructDetail")
@Table(name="TGENESEQUSTRUCTDETAIL")
public class TgeneSequStructDetail extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneSequStructDetailKey pk;

	public TgeneSequStructDetail() {
	}

	private static final String JPQL_SEQU = "from TgeneSequStructDetail t where t.pk.sequcode = :sequcode";

	/**
	 * Returns an unordered list of the items for pSequcode, empty when there are none; each row
	 * names one item, so a code with PRODUCT and COMPANY items yields two rows.
	 */
	public static List<TgeneSequStructDetail> find(EntityManager pEntityManager, String pSequcode) throws Exception {
		return pEntityManager.createQuery(JPQL_SEQU, TgeneSequStructDetail.class)
				.setParameter("sequcode", pSequcode).getResultList();
	}

	public TgeneSequStructDetailKey getPk() {
		return pk;
	}

	public void setPk(TgeneSequStructDetailKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		TgeneSequStructDetail instance = new TgeneSequStructDetail();
		instance.setPk(new TgeneSequStructDetailKey());
		return instance;
	}

	/**
	 * Gives the copy its own key, since the key is all the row holds.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneSequStructDetail p = (TgeneSequStructDetail) clone();
		if (pk != null) {
			p.setPk((TgeneSequStructDetailKey) pk.cloneMe());
		}
		return p;
	}
}
