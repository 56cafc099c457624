/*
 * Entity for an installment type whose whole identity is an embedded key of module code and
 * installment type. It maps no other columns, so each row is only the presence of that pair.
 */
package com.fp.persistence.pgeneral.installment;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** An installment type of a module. */
@Entity(name="TgeneInstallmentType")
@Table(name="TGENEINSTALLMENTTYPE")
public class TgeneInstallmentType extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneInstallmentTypeKey pk;

	public TgeneInstallmentType() {
	}

	public TgeneInstallmentTypeKey getPk() {
		return pk;
	}

	public void setPk(TgeneInstallmentTypeKey pPk) {
		this.pk = pPk;
	}

	/**
	 * The instance comes back with an empty key already attached, so a caller can fill the key
	 * through getPk() without first creating one.
	 */
	public Object createInstance() {
		TgeneInstallmentType instance = new TgeneInstallmentType();
		instance.setPk(new TgeneInstallmentTypeKey());
		return instance;
	}

	/**
	 * Copies the key as well, so changing the copy's key fields leaves this entity's key
	 * untouched. A null key stays null in the copy.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TgeneInstallmentType p = (TgeneInstallmentType) clone();
		if (pk != null) {
			p.setPk((TgeneInstallmentTypeKey) pk.cloneMe());
		}
		return p;
	}
}
