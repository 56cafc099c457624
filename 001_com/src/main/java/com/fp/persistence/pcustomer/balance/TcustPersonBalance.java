/*
 * JPA entity for one balance sheet of a person, with a composite key and a status catalog code.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A balance sheet of a person, by date and kind (balancecatalog).
 */
@Entity(name="TcustPersonBalance")
@Table(name="TCUSTPERSONBALANCE")
public class TcustPersonBalance extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TcustPersonBalanceKey pk;

	@Column(name="STATUSCATALOG")
	private String statuscatalog;

	public TcustPersonBalance() {
	}

	public TcustPersonBalanceKey getPk() {
		return pk;
	}

	public void setPk(TcustPersonBalanceKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		return new TcustPersonBalance();
	}

	/**
	 * The clone is shallow and shares pk with the original; a caller that gives the copy another
	 * key must set a new key object, as PersistenceHelper.expire does by cloning the key first.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
