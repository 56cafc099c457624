/*
 * Entity with only a key; each row marks a day as not an accounting day for a catalog value.
 * findAll loads every row with an HQL query that leaves out the select clause. createInstance
 * gives a new object an empty key, and cloneMe copies an object with its own key object.
 */
package com.fp.persistence.pgeneral.date;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** A day of a month (pk.catalog, two digits) that is not an accounting day. */
@Entity(name="TgeneNotAccountingDay")
@Table(name="TGENENOTACCOUNTINGDAY")
public class TgeneNotAccountingDay extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneNotAccountingDayKey pk;

	public TgeneNotAccountingDay() {
	}

	public static List<TgeneNotAccountingDay> findAll(EntityManager pEntityManager) throws Exception {
		// The query has no filter and no ordering, so the list comes in whatever order the
		// database returns, and it is empty when the table has no rows.
		return pEntityManager.createQuery("from TgeneNotAccountingDay t", TgeneNotAccountingDay.class).getResultList();
	}

	public TgeneNotAccountingDayKey getPk() {
		return pk;
	}

	public void setPk(TgeneNotAccountingDayKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		TgeneNotAccountingDay instance = new TgeneNotAccountingDay();
		instance.setPk(new TgeneNotAccountingDayKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneNotAccountingDay p = (TgeneNotAccountingDay) clone();
		if (pk != null) {
			p.setPk((TgeneNotAccountingDayKey) pk.cloneMe());
		}
		return p;
	}
}
