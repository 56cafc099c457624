/*
 * Maps TSAFEPASSWORD, the password rules of one company and channel, keyed by TsafePasswordKey.
 * The rules are a minimum length; minimum counts of digits, upper-case, lower-case and special
 * characters; minnotrepeated; validitydays; messagedays; and intentnumber. find loads the row for
 * a key. Apart from the key, every field has a getter only and takes its value when JPA loads the
 * row.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

/** Password policy of a company and channel (TSAFEPASSWORD). */
@Entity(name="TsafePassword")
@Table(name="TSAFEPASSWORD")
public class TsafePassword extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TsafePasswordKey pk;

	@Column(name="MINLENGTH")
	private Integer minlength;

	@Column(name="MINNUMBER")
	private Integer minnumber;

	@Column(name="MINUPPERCASE")
	private Integer minuppercase;

	@Column(name="MINLOWERCASE")
	private Integer minlowercase;

	@Column(name="MINSPECIALCHARACTERS")
	private Integer minspecialcharacters;

	@Column(name="MINNOTREPEATED")
	private Integer minnotrepeated;

	@Column(name="VALIDITYDAYS")
	private Integer validitydays;

	@Column(name="MESSAGEDAYS")
	private Integer messagedays;

	@Column(name="INTENTNUMBER")
	private Integer intentnumber;

	/**
	 * EntityManager.find returns null when the company and channel have no row, so callers get
	 * null rather than a default policy; a null key makes find throw IllegalArgumentException.
	 */
	public static TsafePassword find(EntityManager pEntityManager, TsafePasswordKey pKey) {
		return pEntityManager.find(TsafePassword.class, pKey);
	}

	public TsafePasswordKey getPk() {
		return pk;
	}

	public void setPk(TsafePasswordKey pPk) {
		pk = pPk;
	}

	public Integer getMinlength() {
		return minlength;
	}

	public Integer getMinnumber() {
		return minnumber;
	}

	public Integer getMinuppercase() {
		return minuppercase;
	}

	public Integer getMinlowercase() {
		return minlowercase;
	}

	public Integer getMinspecialcharacters() {
		return minspecialcharacters;
	}

	public Integer getMinnotrepeated() {
		return minnotrepeated;
	}

	public Integer getValiditydays() {
		return validitydays;
	}

	public Integer getMessagedays() {
		return messagedays;
	}

	public Integer getIntentnumber() {
		return intentnumber;
	}

	public Object createInstance() {
		return new TsafePassword();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// The key is cloned apart from the entity, so changing the copy's key leaves the original
		// untouched; the rule fields are Integers, which are immutable and need no copy.
		TsafePassword p = (TsafePassword) clone();
		if (pk != null) {
			p.pk = (TsafePasswordKey) pk.cloneMe();
		}
		return p;
	}
}
