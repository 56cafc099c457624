/*
 * Entity for a record structure keyed by a structure code, with two text columns for the header
 * and detail classes that can only be read. Its code is the value the header and detail field
 * tables filter on in their find methods.
 */
package com.fp.persistence.pgeneral.msg;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A fixed-width record structure and the beans its header and detail fill.
 */
@Entity(name="TgeneMessageStructure")
@Table(name="TGENEMESSAGESTRUCTURE")
public class TgeneMessageStructure extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The structure code is the primary key and is not changed by updates.
	 */
	@Id
	@Column(name="STRUCTURECODE", nullable=false, updatable=false)
	private String pk;

	@Column(name="HEADERCLASS")
	private String headerclass;

	@Column(name="DETAILCLASS")
	private String detailclass;

	public TgeneMessageStructure() {
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getHeaderclass() {
		return headerclass;
	}

	public String getDetailclass() {
		return detailclass;
	}

	public Object createInstance() {
		return new TgeneMessageStructure();
	}

	/**
	 * Object.clone copies the three strings. The class implements Cloneable, so this does not
	 * throw.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
