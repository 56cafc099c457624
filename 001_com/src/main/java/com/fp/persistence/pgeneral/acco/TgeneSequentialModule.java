/*
 * Entity for TGENESEQUENTIALMODULE, keyed directly by the module code stored in pk and giving that
 * module's sequcode; find reads the row by module code.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/** The sequence structure (sequcode) a module's account sequences are kept by; pk is the module code. */
@Entity(name="TgeneSequentialModule")
@Table(name="TGENESEQUENTIALMODULE")
public class TgeneSequentialModule extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * A plain String id, not an embedded key, so cloneMe needs no key copy.
	 */
	@Id
	@Column(name="MODULECODE")
	private String pk;

	@Column(name="SEQUCODE")
	private String sequcode;

	public TgeneSequentialModule() {
	}

	/**
	 * Returns null when the module has no row.
	 */
	public static TgeneSequentialModule find(EntityManager pEntityManager, String pModulecode) throws Exception {
		return pEntityManager.find(TgeneSequentialModule.class, pModulecode);
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getSequcode() {
		return sequcode;
	}

	public void setSequcode(String pSequcode) {
		this.sequcode = pSequcode;
	}

	public Object createInstance() {
		return new TgeneSequentialModule();
	}

	/**
	 * A shallow copy is enough, since both fields are Strings.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
