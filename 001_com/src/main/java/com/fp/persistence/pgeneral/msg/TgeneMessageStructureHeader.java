/*
 * Entity describing one field of a record structure's header part. Each field holds an attribute
 * name, a required flag, start and end positions, a decimal count and a data type. All mapped
 * values are read-only through getters. find returns every header field of one structure ordered
 * by the field code in the key, giving callers a stable sequence to walk.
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
 * A field of the header of a record structure: its positions and data type.
 */
@Entity(name="TgeneMessageStructureHeader")
@Table(name="TGENEMESSAGESTRUCTUREHEADER")
public class TgeneMessageStructureHeader extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneMessageStructureHeaderKey pk;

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

	public TgeneMessageStructureHeader() {
	}

	/**
	 * A TypedQuery binds :structurecode and yields a typed list. A structure with no header fields
	 * gives an empty list, and rows are sorted by the key's field code.
	 */
	public static List<TgeneMessageStructureHeader> find(EntityManager pEntityManager, String pStructurecode) throws Exception {
		TypedQuery<TgeneMessageStructureHeader> qry = pEntityManager.createQuery("from TgeneMessageStructureHeader t where t.pk.structurecode = :structurecode order by t.pk.code", TgeneMessageStructureHeader.class);
		qry.setParameter("structurecode", pStructurecode);
		return qry.getResultList();
	}

	public TgeneMessageStructureHeaderKey getPk() {
		return pk;
	}

	public void setPk(TgeneMessageStructureHeaderKey pPk) {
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
		return new TgeneMessageStructureHeader();
	}

	/**
	 * A field-by-field Object.clone copy. The class implements Cloneable, so this call does not
	 * throw.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
