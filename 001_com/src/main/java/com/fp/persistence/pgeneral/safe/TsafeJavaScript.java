/*
 * Maps TSAFEJAVASCRIPT, whose whole row is its key TsafeJavaScriptKey of company code, channel
 * code and script. find returns just the script values for one company and channel, sorted, rather
 * than entities.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;

/** A script the JavaScript front end loads for a company and channel (TSAFEJAVASCRIPT). */
@Entity(name="TsafeJavaScript")
@Table(name="TSAFEJAVASCRIPT")
public class TsafeJavaScript extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeJavaScriptKey pk;

	/**
	 * Selects the script field alone, so each result row is a String; ordering by script gives the
	 * same sequence on every call.
	 */
	public static final String JPQL_SCRIPTS = "select t.pk.script from TsafeJavaScript t where t.pk.companycode = :companycode and t.pk.channelcode = :channelcode order by t.pk.script";

	@SuppressWarnings("unchecked")
	public static List<String> find(EntityManager pEntityManager, Integer pCompanycode, String pChannelcode) {
		// A raw Query is used, so getResultList is unchecked, hence the SuppressWarnings; an empty
		// list comes back when nothing matches.
		Query qry = pEntityManager.createQuery(JPQL_SCRIPTS);
		qry.setParameter("companycode", pCompanycode);
		qry.setParameter("channelcode", pChannelcode);
		return qry.getResultList();
	}

	public TsafeJavaScriptKey getPk() {
		return pk;
	}

	public void setPk(TsafeJavaScriptKey pPk) {
		pk = pPk;
	}

	public Object createInstance() {
		return new TsafeJavaScript();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TsafeJavaScript p = (TsafeJavaScript) clone();
		if (pk != null) {
			p.pk = (TsafeJavaScriptKey) pk.cloneMe();
		}
		return p;
	}
}
