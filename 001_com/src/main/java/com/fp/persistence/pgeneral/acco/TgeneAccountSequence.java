/*
 * Entity for TGENEACCOUNTSEQUENCE, holding in the String sequentialnumber the last number given
 * out for a module's accounts. The row also stores the product, subproduct, company, branch and
 * office values it applies to. findWithhold picks the row that fits a set of such values and locks
 * it with PESSIMISTIC_WRITE until the transaction ends. As a result, a read and update of the
 * number inside one transaction cannot interleave with another transaction doing the same.
 * getAmountSequences counts a module's rows, and createInstance and cloneMe build empty and copied
 * beans.
 */
package com.fp.persistence.pgeneral.acco;

import com.fp.common.exception.CommonException;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.Table;

/** Last number given for the accounts of a module and the structure items it is kept by (null when not an item). */
@Entity(name="TgeneAccountSequence")
@Table(name="TGENEACCOUNTSEQUENCE")
public class TgeneAccountSequence extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneAccountSequenceKey pk;

	@Column(name="SEQUENTIALNUMBER")
	private String sequentialnumber;

	@Column(name="PRODUCTCODE")
	private String productcode;

	@Column(name="SUBPRODUCTCODE")
	private String subproductcode;

	@Column(name="COMPANYCODE")
	private Integer companycode;

	@Column(name="BRANCHCODE")
	private Integer branchcode;

	@Column(name="OFFICECODE")
	private Integer officecode;

	public TgeneAccountSequence() {
	}

	/**
	 * Each condition lets a null column act as a wildcard: a row with a null productcode fits any
	 * product, while a row with a value fits only that value. For example, a row with null product
	 * and branch 5 fits product A at branch 5 but not at branch 6. A null parameter makes the
	 * equality false, so it matches only rows that are null in that column.
	 */
	private static final String JPQL_WITHHOLD = "from TgeneAccountSequence t where t.pk.modulecode = :modulecode"
			+ " and (t.productcode is null or t.productcode = :productcode)"
			+ " and (t.subproductcode is null or t.subproductcode = :subproductcode)"
			+ " and (t.branchcode is null or t.branchcode = :branchcode)"
			+ " and (t.officecode is null or t.officecode = :officecode)"
			+ " and (t.companycode is null or t.companycode = :companycode)";

	/** The sequence row of the given values, locked until the transaction ends; CORE-0025 when there is none. */
	public static TgeneAccountSequence findWithhold(EntityManager pEntityManager, String pModulecode, String pProductcode, String pSubproductcode,
			Integer pBranchcode, Integer pOfficecode, Integer pCompanycode) throws Exception {
		// PESSIMISTIC_WRITE locks every matching row until the transaction ends; JPA throws
		// TransactionRequiredException when no transaction is active.
		List<TgeneAccountSequence> l = pEntityManager.createQuery(JPQL_WITHHOLD, TgeneAccountSequence.class)
				.setParameter("modulecode", pModulecode).setParameter("productcode", pProductcode)
				.setParameter("subproductcode", pSubproductcode).setParameter("branchcode", pBranchcode)
				.setParameter("officecode", pOfficecode).setParameter("companycode", pCompanycode)
				.setLockMode(LockModeType.PESSIMISTIC_WRITE).getResultList();
		// No row fits the values: CommonException CORE-0025 is raised with the module code as its
		// {0} argument.
		if (l.isEmpty()) {
			throw new CommonException("CORE-0025", "SECUENCIAL DE CUENTA NO DEFINIDO EN TGENEACCOUNTSEQUENCE MODULO: {0}", pModulecode);
		}
		// When several rows match, the first one returned is used; the query sets no order, so the
		// database decides which that is.
		return l.get(0);
	}

	/** Number of sequence rows of a module. */
	public static Integer getAmountSequences(EntityManager pEntityManager, String pModulecode) throws Exception {
		// count yields a Long, which is narrowed here to int; a module with no rows gives 0.
		return pEntityManager.createQuery("select count(t) from TgeneAccountSequence t where t.pk.modulecode = :modulecode", Long.class)
				.setParameter("modulecode", pModulecode).getSingleResult().intValue();
	}

	public TgeneAccountSequenceKey getPk() {
		return pk;
	}

	public void setPk(TgeneAccountSequenceKey pPk) {
		this.pk = pPk;
	}

	public String getSequentialnumber() {
		return sequentialnumber;
	}

	public void setSequentialnumber(String pSequentialnumber) {
		this.sequentialnumber = pSequentialnumber;
	}

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String pProductcode) {
		this.productcode = pProductcode;
	}

	public String getSubproductcode() {
		return subproductcode;
	}

	public void setSubproductcode(String pSubproductcode) {
		this.subproductcode = pSubproductcode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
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

	public Object createInstance() {
		TgeneAccountSequence instance = new TgeneAccountSequence();
		instance.setPk(new TgeneAccountSequenceKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TgeneAccountSequence p = (TgeneAccountSequence) clone();
		if (pk != null) {
			p.setPk((TgeneAccountSequenceKey) pk.cloneMe());
		}
		return p;
	}
}
