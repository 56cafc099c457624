/*
 * JPA entity for an officer row whose only data is its key of module code and user code, held in
 * TgeneOfficerKey. Whether a row exists for a module and user pair is all it records.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An account officer (user) of a module.
 */
@Entity(name="TgeneOfficer")
@Table(name="TGENEOFFICER")
public class TgeneOfficer extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneOfficerKey pk;

	public TgeneOfficer() {
	}

	public TgeneOfficerKey getPk() {
		return pk;
	}

	public void setPk(TgeneOfficerKey pPk) {
		this.pk = pPk;
	}

	/**
	 * Returns a new officer whose key is null.
	 */
	public Object createInstance() {
		return new TgeneOfficer();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
