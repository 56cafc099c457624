/*
 * Entity with one row per company code, naming the branch, office, area, terminal, channel and
 * user under which that company's scheduled work runs. find loads a company's row by primary key.
 * Every field is a plain mapped column with a getter and setter. cloneMe returns clone() because
 * there is no separate key object to copy.
 */
package com.fp.persistence.pgeneral.schedule;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/** Branch, office, terminal, channel and user the scheduled events of a company run as; pk is the company. */
@Entity(name="TgeneScheduleParameters")
@Table(name="TGENESCHEDULEPARAMETERS")
public class TgeneScheduleParameters extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id is an Integer, which is immutable, so the plain clone in cloneMe is enough. No
	 * generation strategy is declared, so the id must be set before persisting.
	 */
	@Id
	@Column(name="COMPANYCODE")
	private Integer pk;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="OFFICECODE")
	private Integer officecode;

	@Column(name="AREACODE")
	private Integer areacode;

	@Column(name="TERMINALCODE")
	private String terminalcode;

	@Column(name="CHANNELCODE")
	private String channelcode;

	@Column(name="USERCODE")
	private String usercode;

	public TgeneScheduleParameters() {
	}

	/**
	 * Returns null when the company has no row, so callers must handle a missing configuration
	 * before reading its fields.
	 */
	public static TgeneScheduleParameters find(EntityManager pEntityManager, Integer pCompanycode) throws Exception {
		return pEntityManager.find(TgeneScheduleParameters.class, pCompanycode);
	}

	public Integer getPk() {
		return pk;
	}

	public void setPk(Integer pPk) {
		this.pk = pPk;
	}

	public Integer getBranchcode() {
		return branchcode;
	}

	public void setBranchcode(Integer pBranchcode) {
		this.branchcode = pBranchcode;
	}

	public Integer getOfficecode() {
		return officecode;
	}

	public void setOfficecode(Integer pOfficecode) {
		this.officecode = pOfficecode;
	}

	public Integer getAreacode() {
		return areacode;
	}

	public void setAreacode(Integer pAreacode) {
		this.areacode = pAreacode;
	}

	public String getTerminalcode() {
		return terminalcode;
	}

	public void setTerminalcode(String pTerminalcode) {
		this.terminalcode = pTerminalcode;
	}

	public String getChannelcode() {
		return channelcode;
	}

	public void setChannelcode(String pChannelcode) {
		this.channelcode = pChannelcode;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		this.usercode = pUsercode;
	}

	public Object createInstance() {
		return new TgeneScheduleParameters();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
