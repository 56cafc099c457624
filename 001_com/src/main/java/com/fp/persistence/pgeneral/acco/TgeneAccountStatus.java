/*
 * Entity for TGENEACCOUNTSTATUS, holding one status code of a module with its description; find
 * reads a row by full key, and createInstance and cloneMe build empty and copied beans.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** Status of the accounts of a module. */
@Entity(name="TgeneAccountStatus")
@Table(name="TGENEACCOUNTSTATUS")
public class TgeneAccountStatus extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneAccountStatusKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneAccountStatus() {
	}

	/**
	 * Returns null when the module has no such status code.
	 */
	public static TgeneAccountStatus find(EntityManager pEntityManager, TgeneAccountStatusKey pKey) throws Exception {
		return pEntityManager.find(TgeneAccountStatus.class, pKey);
	}

	public TgeneAccountStatusKey getPk() {
		return pk;
	}

	public void setPk(TgeneAccountStatusKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		this.description = pDescription;
	}

	public Object createInstance() {
		TgeneAccountStatus instance = new TgeneAccountStatus();
		instance.setPk(new TgeneAccountStatusKey());
		return instance;
	}

	/**
	 * The copy gets its own key from pk.cloneMe(), so setting the copy's module or status code
	 * leaves this bean's key unchanged; a null pk stays null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneAccountStatus p = (TgeneAccountStatus) clone();
		if (pk != null) {
			p.setPk((TgeneAccountStatusKey) pk.cloneMe());
		}
		return p;
	}
}
