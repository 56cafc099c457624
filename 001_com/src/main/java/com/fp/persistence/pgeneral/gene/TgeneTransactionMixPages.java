/*
 * JPA entity whose only data is its key of transaction module, code and version in
 * TgeneTransactionMixPagesKey. Each row only records that one such triple is present. It has no
 * finder of its own.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A transaction whose pages a mixed transaction shows.
 */
@Entity(name="TgeneTransactionMixPages")
@Table(name="TGENETRANSACTIONMIXPAGES")
public class TgeneTransactionMixPages extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneTransactionMixPagesKey pk;

	public TgeneTransactionMixPages() {
	}

	public TgeneTransactionMixPagesKey getPk() {
		return pk;
	}

	public void setPk(TgeneTransactionMixPagesKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		return new TgeneTransactionMixPages();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
