/*
 * Entity for a message template, identified by an integer code and carrying a description.
 */
package com.fp.persistence.pgeneral.message;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A message template.
 */
@Entity(name="TgeneMessageTemplates")
@Table(name="TGENEMESSAGETEMPLATES")
public class TgeneMessageTemplates extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The code is the primary key and is never written by updates, so it is fixed once the row
	 * exists.
	 */
	@Id
	@Column(name="CODE", nullable=false, updatable=false)
	private Integer pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneMessageTemplates() {
	}

	public Integer getPk() {
		return pk;
	}

	public void setPk(Integer pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		return new TgeneMessageTemplates();
	}

	/**
	 * The class implements Cloneable, so Object.clone succeeds. Both fields are immutable values.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
