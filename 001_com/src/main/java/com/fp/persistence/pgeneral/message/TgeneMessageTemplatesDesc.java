/*
 * Entity holding a message template's description and template text for one code and language.
 * find fetches it by its embedded key through an EntityManager the caller supplies.
 */
package com.fp.persistence.pgeneral.message;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * The text of a message template in a language.
 */
@Entity(name="TgeneMessageTemplatesDesc")
@Table(name="TGENEMESSAGETEMPLATESDESC")
public class TgeneMessageTemplatesDesc extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMessageTemplatesDescKey pk;

	@Column(name="DESCRIPTION")
	private String description;

	/**
	 * The column is declared with a length of 4000, which sets the size used when the schema is
	 * generated from this mapping.
	 */
	@Column(name="TEMPLATE", length=4000)
	private String template;

	public TgeneMessageTemplatesDesc() {
	}

	/**
	 * Returns null when no row has the key. The throws clause is declared, but the body only calls
	 * EntityManager.find.
	 */
	public static TgeneMessageTemplatesDesc find(EntityManager pEntityManager, TgeneMessageTemplatesDescKey pKey) throws Exception {
		return pEntityManager.find(TgeneMessageTemplatesDesc.class, pKey);
	}

	public TgeneMessageTemplatesDescKey getPk() {
		return pk;
	}

	public void setPk(TgeneMessageTemplatesDescKey pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	public String getTemplate() {
		return template;
	}

	public Object createInstance() {
		return new TgeneMessageTemplatesDesc();
	}

	/**
	 * A field-by-field Object.clone copy. The class implements Cloneable, so this does not throw.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
