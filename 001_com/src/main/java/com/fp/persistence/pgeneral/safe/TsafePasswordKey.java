/*
 * Key of TSAFEPASSWORD: a company code and a channel code, both non-nullable, so each pair has at
 * most one policy row. The two-argument constructor builds a key for TsafePassword.find.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFEPASSWORD. */
@Embeddable
public class TsafePasswordKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="COMPANYCODE", nullable=false)
	private Integer companycode;

	@Column(name="CHANNELCODE", nullable=false)
	private String channelcode;

	public TsafePasswordKey() {
	}

	public TsafePasswordKey(Integer pCompanycode, String pChannelcode) {
		companycode = pCompanycode;
		channelcode = pChannelcode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		companycode = pCompanycode;
	}

	public String getChannelcode() {
		return channelcode;
	}

	public void setChannelcode(String pChannelcode) {
		channelcode = pChannelcode;
	}

	public boolean equals(Object pOther) {
		// Returns false for null or other types; otherwise compares both codes with
		// Objects.equals.
		if (!(pOther instanceof TsafePasswordKey)) {
			return false;
		}
		TsafePasswordKey o = (TsafePasswordKey) pOther;
		return Objects.equals(companycode, o.companycode)
				&& Objects.equals(channelcode, o.channelcode);
	}

	public int hashCode() {
		// Uses the same two fields as equals, so equal keys hash alike.
		return Objects.hash(companycode, channelcode);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
