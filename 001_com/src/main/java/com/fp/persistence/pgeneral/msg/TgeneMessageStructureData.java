/*
 * Entity describing one field of a record structure's detail part. Each field holds an attribute
 * name, a required flag, start and end positions, a number of decimals and a data type. All mapped
 * values are read-only through getters. find loads every field of a structure in key-code order,
 * so callers receive the fields in the sequence defined by their codes.
 */
package com.fp.persistence.pgeneral.msg;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.TypedQuery;

/**
 * A field of the detail of a record structure: its positions and data type.
 */
@Entity(name="TgeneMessageStructureData")
@Table(name="TGENEMESSAGESTRUCTUREDATA")
public class TgeneMessageStructureData extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMessageStructureDataKey pk;

	@Column(name="ATTRIBUTE")
	private String attribute;

	@Column(name="REQUIRED")
	private String required;

	@Column(name="INITPOSITION")
	private Integer initposition;

	@Column(name="ENDPOSITION")
	private Integer endposition;

	@Column(name="DECIMALNUMBER")
	private Integer decimalnumber;

	@Column(name="DATATYPE")
	private String datatype;

	public TgeneMessageStructureData() {
	}

	/**
	 * A TypedQuery returns the list already typed, so no unchecked cast is needed. A structure
	 * code with no fields gives an empty list, and the result is sorted by the code part of the
	 * key.
	 */
	public static List<TgeneMessageStructureData> find(EntityManager pEntityManager, String pStructurecode) throws Exception {
		TypedQuery<TgeneMessageStructureData> qry = pEntityManager.createQuery("from TgeneMessageStructureData t where t.pk.structurecode = :structurecode order by t.pk.code", TgeneMessageStructureData.class);
		qry.setParameter("structurecode", pStructurecode);
		return qry.getResultList();
	}

	public TgeneMessageStructureDataKey getPk() {
		return pk;
	}

	public void setPk(TgeneMessageStructureDataKey pPk) {
		this.pk = pPk;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getRequired() {
		return required;
	}

	public Integer getInitposition() {
		return initposition;
	}

	public Integer getEndposition() {
		return endposition;
	}

	public Integer getDecimalnumber() {
		return decimalnumber;
	}

	public String getDatatype() {
		return datatype;
	}

	/**
	 * Returns an entity with a null key and null column values.
	 */
	public Object createInstance() {
		return new TgeneMessageStructureData();
	}

	/**
	 * A field-by-field Object.clone copy. The class implements Cloneable, so this does not throw.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
