/*
 * JPA entity for one row of TCUSTPEOPLEJOB, keyed by the embedded TcustPeopleJobKey, with an
 * employer person code and a departure date; createInstance and cloneMe give new and copied beans
 * through the HibernateBean contract.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * History of the job of a person.
 */
@Entity(name="TcustPeopleJob")
@Table(name="TCUSTPEOPLEJOB")
public class TcustPeopleJob extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TcustPeopleJobKey pk;

	@Column(name="EMPLOYERPERSONCODE")
	private Integer employerpersoncode;

	@Column(name="DEPARTUREDATE")
	private Date departuredate;

	public TcustPeopleJob() {
	}

	public TcustPeopleJobKey getPk() {
		return pk;
	}

	public void setPk(TcustPeopleJobKey pPk) {
		this.pk = pPk;
	}

	public Object createInstance() {
		return new TcustPeopleJob();
	}

	/**
	 * Returns clone() of this bean; the copy keeps the same pk reference, as no key copy is made
	 * here.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
