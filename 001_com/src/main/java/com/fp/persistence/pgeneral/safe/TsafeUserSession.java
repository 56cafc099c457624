/*
 * Entity for a user's session rows, keyed by user code and dateto, holding the login try count,
 * session id, terminal and web server address. The @Version column gives optimistic locking: the
 * persistence provider raises the version on each update and rejects a flush when the row's
 * version has changed since the entity was read. find looks a row up by its full key. cloneMe
 * copies the entity and gives the copy its own key object.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Version;

/** Session of a user, with history rows (TSAFEUSERSESSION). */
@Entity(name="TsafeUserSession")
@Table(name="TSAFEUSERSESSION")
public class TsafeUserSession extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafeUserSessionKey pk;

	/**
	 * The provider manages this value, so setting it by hand can make the next update fail the
	 * version check.
	 */
	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	@Column(name="DATEFROM")
	private Timestamp datefrom;

	@Column(name="TRYNUMBER")
	private Integer trynumber;

	@Column(name="SESSIONID")
	private String sessionid;

	@Column(name="TERMINALCODE")
	private String terminalcode;

	@Column(name="WEBSERVERIP")
	private String webserverip;

	/**
	 * Returns null when no row has this user code and dateto. Both key parts take part in the
	 * lookup, so the caller must know which history row it wants.
	 */
	public static TsafeUserSession find(EntityManager pEntityManager, TsafeUserSessionKey pKey) {
		return pEntityManager.find(TsafeUserSession.class, pKey);
	}

	public TsafeUserSessionKey getPk() {
		return pk;
	}

	public void setPk(TsafeUserSessionKey pPk) {
		pk = pPk;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		recordversion = pRecordversion;
	}

	public void setDatefrom(Timestamp pDatefrom) {
		datefrom = pDatefrom;
	}

	public Integer getTrynumber() {
		return trynumber;
	}

	public void setTrynumber(Integer pTrynumber) {
		trynumber = pTrynumber;
	}

	public void setSessionid(String pSessionid) {
		sessionid = pSessionid;
	}

	public String getTerminalcode() {
		return terminalcode;
	}

	public void setTerminalcode(String pTerminalcode) {
		terminalcode = pTerminalcode;
	}

	public void setWebserverip(String pWebserverip) {
		webserverip = pWebserverip;
	}

	public Object createInstance() {
		return new TsafeUserSession();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TsafeUserSession p = (TsafeUserSession) clone();
		if (pk != null) {
			p.pk = (TsafeUserSessionKey) pk.cloneMe();
		}
		return p;
	}
}
