/*
 * Turns codes into the text shown beside them: each static method reads one row by its key through
 * PersistenceHelper's entity manager and answers that row's description or name. Most lookups go
 * through the entity's find. Transaction items are read by a native SQL query instead. A user's
 * name takes two steps: user row to person code, then person code to person detail.
 */
package com.fp.base.persistence.util.helper;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCurrency;
import com.fp.persistence.pgeneral.product.TgeneModule;
import com.fp.persistence.pgeneral.product.TgeneProduct;
import com.fp.persistence.pgeneral.product.TgeneSubProduct;
import com.fp.persistence.pgeneral.safe.TsafeUser;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;
import com.fp.persistence.pgeneral.trans.TgeneTransactionKey;

import java.util.List;

import javax.persistence.EntityManager;

/**
 * The descriptions that answers show beside codes; null where the code has no row.
 */
public class GeneralDescriptions {

	/**
	 * Reads the description column directly; getTransactionItemdesc binds the four named
	 * parameters :module, :code, :version and :item.
	 */
	private static final String SQL_ITEM = "select description from TGENETRANSACTIONITEM where transactionmodule = :module"
			+ " and transactioncode = :code and transactionversion = :version and itemcode = :item";

	/**
	 * The entity manager is fetched again on every call rather than kept in a field, so each
	 * lookup uses whatever PersistenceHelper answers at that moment.
	 */
	private static EntityManager em() {
		return PersistenceHelper.getEntityManager();
	}

	public static String getModuledesc(String pModulecode) throws Exception {
		TgeneModule obj = TgeneModule.find(em(), pModulecode);
		return obj == null ? null : obj.getDescription();
	}

	public static String getProductdesc(String pModulecode, String pProductcode) throws Exception {
		TgeneProduct obj = TgeneProduct.find(em(), pModulecode, pProductcode);
		return obj == null ? null : obj.getDescription();
	}

	public static String getSubProductdesc(String pModulecode, String pProductcode, String pSubproductcode) throws Exception {
		TgeneSubProduct obj = TgeneSubProduct.find(em(), pModulecode, pProductcode, pSubproductcode);
		return obj == null ? null : obj.getDescription();
	}

	public static String getCurrencydesc(String pCurrencycode) throws Exception {
		TgeneCurrency obj = TgeneCurrency.find(em(), pCurrencycode);
		return obj == null ? null : obj.getDescription();
	}

	public static String getTransactiondesc(String pModule, Integer pCode, Integer pVersion) throws Exception {
		// The three parts form the composite key, and the text answered for a transaction is its
		// name.
		TgeneTransaction obj = TgeneTransaction.find(em(), new TgeneTransactionKey(pModule, pCode, pVersion));
		return obj == null ? null : obj.getName();
	}

	public static String getTransactionItemdesc(String pModule, Integer pCode, Integer pVersion, Integer pItemcode) throws Exception {
		List<?> l = em().createNativeQuery(SQL_ITEM).setParameter("module", pModule).setParameter("code", pCode)
				.setParameter("version", pVersion).setParameter("item", pItemcode).getResultList();
		// An empty result gives null; if several rows match, only the first is used.
		return l.isEmpty() ? null : (String) l.get(0);
	}

	/** The name of the person's current record. */
	public static String getPersonname(Integer pPersoncode) throws Exception {
		TcustPersonDetail obj = TcustPersonDetail.find(em(), pPersoncode);
		return obj == null ? null : obj.getName();
	}

	/** The name of the user's person. */
	public static String getUsername(String pUsercode) throws Exception {
		TsafeUser user = TsafeUser.find(em(), pUsercode);
		// A missing user gives null; otherwise the answer is whatever getPersonname finds for the
		// user's person code, which may also be null.
		return user == null ? null : getPersonname(user.getPersoncode());
	}
}
