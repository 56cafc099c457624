/*
 * Key of a TSAFEJAVASCRIPT row: company code, channel code and script, all mapped non-nullable. It
 * makes up the entity's whole data, since TsafeJavaScript has no other columns. equals and
 * hashCode compare all three fields.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TSAFEJAVASCRIPT. */
@Embeddable
public class TsafeJavaScriptKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="COMPANYCODE", nullable=false)
	private Integer companycode;

	@Column(name="CHANNELCODE", nullable=false)
	private String channelcode;

	@Column(name="SCRIPT", nullable=false)
	private String script;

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

	public String getScript() {
		return script;
	}

	public void setScript(String pScript) {
		script = pScript;
	}

	public boolean equals(Object pOther) {
		// instanceof fails for null, so null and other types compare unequal; Objects.equals
		// matches null fields with each other.
		if (!(pOther instanceof TsafeJavaScriptKey)) {
			return false;
		}
		TsafeJavaScriptKey o = (TsafeJavaScriptKey) pOther;
		return Objects.equals(companycode, o.companycode)
				&& Objects.equals(channelcode, o.channelcode)
				&& Objects.equals(script, o.script);
	}

	public int hashCode() {
		// Hashes exactly the fields equals reads, so equal keys share a hash.
		return Objects.hash(companycode, channelcode, script);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
