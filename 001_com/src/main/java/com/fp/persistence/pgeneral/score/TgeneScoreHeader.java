/*
 * Maps a row of TGENESCOREHEADER, keyed by score date and company, carrying a file code and a
 * tabulated string. createInstance returns a bean whose key is already an empty
 * TgeneScoreHeaderKey, and cloneMe copies the bean with its own key object.
 */
package com.fp.persistence.pgeneral.score;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** A score date of a company and the file it was loaded from. */
@Entity(name="TgeneScoreHeader")
@Table(name="TGENESCOREHEADER")
public class TgeneScoreHeader extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneScoreHeaderKey pk;

	@Column(name="FILECODE")
	private Integer filecode;

	@Column(name="TABULATED")
	private String tabulated;

	public TgeneScoreHeader() {
	}

	public TgeneScoreHeaderKey getPk() {
		return pk;
	}

	public void setPk(TgeneScoreHeaderKey pPk) {
		this.pk = pPk;
	}

	public Integer getFilecode() {
		return filecode;
	}

	public void setFilecode(Integer pFilecode) {
		this.filecode = pFilecode;
	}

	public String getTabulated() {
		return tabulated;
	}

	public void setTabulated(String pTabulated) {
		this.tabulated = pTabulated;
	}

	public Object createInstance() {
		TgeneScoreHeader instance = new TgeneScoreHeader();
		instance.setPk(new TgeneScoreHeaderKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// The separate key clone keeps the copy from sharing the original's key object, so editing
		// one key does not change the other; a null key is skipped.
		TgeneScoreHeader p = (TgeneScoreHeader) clone();
		if (pk != null) {
			p.setPk((TgeneScoreHeaderKey) pk.cloneMe());
		}
		return p;
	}
}
