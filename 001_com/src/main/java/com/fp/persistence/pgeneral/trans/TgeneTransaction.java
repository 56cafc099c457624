/*
 * Maps a system transaction of TGENETRANSACTION, identified by module, code and version, with its
 * name, page and several flag strings. find loads one by full key; the fields other than the key
 * have no setters and are filled by JPA from the columns, so callers change only the key.
 */
package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** A transaction of the system (TGENETRANSACTION); JSFPAGE is read natively by MenuHelper. */
@Entity(name="TgeneTransaction")
@Table(name="TGENETRANSACTION")
public class TgeneTransaction extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneTransactionKey pk;

	@Column(name="NAME")
	private String name;

	@Column(name="PAGE")
	private String page;

	@Column(name="AUTOQUERY")
	private String autoquery;

	@Column(name="SIGNATURE")
	private String signature;

	@Column(name="QUERYAGAIN")
	private String queryagain;

	@Column(name="JSFPAGE")
	private String jsfpage;

	/**
	 * EntityManager.find returns null when no row has the key, so callers check for null; the
	 * key's three columns are declared not nullable.
	 */
	public static TgeneTransaction find(EntityManager pEntityManager, TgeneTransactionKey pKey) {
		return pEntityManager.find(TgeneTransaction.class, pKey);
	}

	public TgeneTransactionKey getPk() {
		return pk;
	}

	public void setPk(TgeneTransactionKey pPk) {
		pk = pPk;
	}

	public String getName() {
		return name;
	}

	public String getPage() {
		return page;
	}

	public String getAutoquery() {
		return autoquery;
	}

	public String getSignature() {
		return signature;
	}

	public String getQueryagain() {
		return queryagain;
	}

	/**
	 * Unlike the score beans, the new instance has a null pk, so a caller sets a
	 * TgeneTransactionKey before using getPk.
	 */
	public Object createInstance() {
		return new TgeneTransaction();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneTransaction p = (TgeneTransaction) clone();
		if (pk != null) {
			// The cloned key is written straight into the copy's field so the copy owns its own
			// key; a null key is skipped.
			p.pk = (TgeneTransactionKey) pk.cloneMe();
		}
		return p;
	}
}
