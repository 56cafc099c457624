/*
 * Maps one rule of a transaction from TGENETRANSACTIONPROCESS, with its process type and execution
 * order. find returns the rules of one transaction and one type sorted by execution order, so a
 * caller iterating the list meets them in that order. processtype and executionorder have no
 * accessors here and are filled by JPA. cloneMe copies the bean with its own key.
 */
package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;

/** A rule a transaction runs: processtype Q query, S save, R report, in executionorder (TGENETRANSACTIONPROCESS). */
@Entity(name="TgeneTransactionProcess")
@Table(name="TGENETRANSACTIONPROCESS")
public class TgeneTransactionProcess extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneTransactionProcessKey pk;

	@Column(name="PROCESSTYPE")
	private String processtype;

	@Column(name="EXECUTIONORDER")
	private Integer executionorder;

	/**
	 * The constant is public, and find binds its four named parameters module, code, version and
	 * processtype.
	 */
	public static final String JPQL_RULES = "from TgeneTransactionProcess t where t.pk.transactionmodule = :module and t.pk.transactioncode = :code"
			+ " and t.pk.transactionversion = :version and t.processtype = :processtype order by t.executionorder";

	/** The rules of one type of the transaction, in execution order. */
	@SuppressWarnings("unchecked")
	public static List<TgeneTransactionProcess> find(EntityManager pEntityManager, String pModule, Integer pCode, Integer pVersion, String pProcesstype) {
		// The untyped Query returns a raw List, hence the unchecked suppression; rules of type S
		// with executionorder 3, 1 and 2 come back as 1, 2, 3, and rules of type Q are left out.
		Query qry = pEntityManager.createQuery(JPQL_RULES);
		qry.setParameter("module", pModule);
		qry.setParameter("code", pCode);
		qry.setParameter("version", pVersion);
		qry.setParameter("processtype", pProcesstype);
		return qry.getResultList();
	}

	public TgeneTransactionProcessKey getPk() {
		return pk;
	}

	public void setPk(TgeneTransactionProcessKey pPk) {
		pk = pPk;
	}

	public Object createInstance() {
		return new TgeneTransactionProcess();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// The cloned key is set directly on the copy so the two beans never share a key object.
		TgeneTransactionProcess p = (TgeneTransactionProcess) clone();
		if (pk != null) {
			p.pk = (TgeneTransactionProcessKey) pk.cloneMe();
		}
		return p;
	}
}
