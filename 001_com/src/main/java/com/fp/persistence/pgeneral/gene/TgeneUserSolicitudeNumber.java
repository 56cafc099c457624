/*
 * JPA entity that holds a solicitude number string for each user code, with a version column for
 * optimistic locking. getSolicitudnumber and setSolicitudnumber read and replace the number. On
 * flush, the version check makes an update from a stale copy fail instead of overwriting a newer
 * value.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * The last solicitude number given to a user.
 */
@Entity(name="TgeneUserSolicitudeNumber")
@Table(name="TGENEUSERSOLICITUDENUMBER")
public class TgeneUserSolicitudeNumber extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="USERCODE", nullable=false, updatable=false)
	private String pk;

	@Column(name="SOLICITUDNUMBER")
	private String solicitudnumber;

	/**
	 * The provider increments this value on each update and adds it to the UPDATE statement's
	 * WHERE clause. A mismatch raises OptimisticLockException. It has no setter, so only the
	 * provider changes it.
	 */
	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	public TgeneUserSolicitudeNumber() {
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getSolicitudnumber() {
		return solicitudnumber;
	}

	public void setSolicitudnumber(String pSolicitudnumber) {
		this.solicitudnumber = pSolicitudnumber;
	}

	public Object createInstance() {
		return new TgeneUserSolicitudeNumber();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
