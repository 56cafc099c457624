/*
 * JPA entity whose only persistent state is its embedded two-part key, so a row either exists or
 * does not; cloneMe gives a copy with a key of its own.
 */
package com.fp.persistence.pbpm.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** A user in a BPM group (TBPMGROUPSUSERS). */
@Entity(name="TbpmGroupsUsers")
@Table(name="TBPMGROUPSUSERS")
public class TbpmGroupsUsers extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TbpmGroupsUsersKey pk;

	public TbpmGroupsUsersKey getPk() {
		return pk;
	}

	public void setPk(TbpmGroupsUsersKey pPk) {
		pk = pPk;
	}

	public Object createInstance() {
		return new TbpmGroupsUsers();
	}

	/**
	 * clone() is shallow, so without re-cloning pk the copy and the original would share one key
	 * object, and any change to one key would show in the other.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TbpmGroupsUsers p = (TbpmGroupsUsers) clone();
		// A null pk stays null in the copy.
		if (pk != null) {
			p.pk = (TbpmGroupsUsersKey) pk.cloneMe();
		}
		return p;
	}
}
