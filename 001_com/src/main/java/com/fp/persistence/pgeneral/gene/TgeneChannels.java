/*
 * Entity for a channel, identified by the single string column CHANNELCODE held in pk, with a
 * description.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A channel (web, branch...).
 */
@Entity(name="TgeneChannels")
@Table(name="TGENECHANNELS")
public class TgeneChannels extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="CHANNELCODE", nullable=false, updatable=false)
	private String pk;

	@Column(name="DESCRIPTION")
	private String description;

	public TgeneChannels() {
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * pk starts null, so setPk must be called before persisting.
	 */
	public Object createInstance() {
		return new TgeneChannels();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
