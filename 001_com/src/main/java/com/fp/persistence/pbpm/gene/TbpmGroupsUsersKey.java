/*
 * Embeddable key made of groupcode and usercode, with value equality over both fields, so JPA and
 * hash collections treat two keys with equal codes as the same row.
 */
package com.fp.persistence.pbpm.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TBPMGROUPSUSERS. */
@Embeddable
public class TbpmGroupsUsersKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="GROUPCODE", nullable=false)
	private String groupcode;

	@Column(name="USERCODE", nullable=false)
	private String usercode;

	public String getGroupcode() {
		return groupcode;
	}

	public void setGroupcode(String pGroupcode) {
		groupcode = pGroupcode;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		usercode = pUsercode;
	}

	public boolean equals(Object pOther) {
		// Uses instanceof, so an instance of a subclass with equal codes also compares equal.
		if (!(pOther instanceof TbpmGroupsUsersKey)) {
			return false;
		}
		TbpmGroupsUsersKey o = (TbpmGroupsUsersKey) pOther;
		// Objects.equals lets null fields match each other, so two keys with both codes null are
		// equal.
		return Objects.equals(groupcode, o.groupcode)
				&& Objects.equals(usercode, o.usercode);
	}

	public int hashCode() {
		return Objects.hash(groupcode, usercode);
	}

	/**
	 * A shallow clone is enough here because both fields are immutable Strings.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
