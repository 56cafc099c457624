/*
 * Looks up a transaction definition by the module, code and version carried in the request and
 * puts a compact map of its attributes into the response under the "transaction" key. process
 * loads the entity through the entity manager. For the "sg" entry it calls existGlosary, which
 * runs a native count over the glossary table for the same key plus the request language. When no
 * transaction matches, the response key is still written, with a null value.
 */
package com.fp.general.security.rules.query.code;

import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;
import com.fp.persistence.pgeneral.trans.TgeneTransactionKey;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.SQLQuery;

/**
 * Query gene transaction
 *
 */
public class TransactionSearch extends QueryRule {

  /**
   * Response key under which the attribute map, or null, is stored.
   */
  private final String lbl = "transaction"; 

  /**
   * Native count of glossary rows for one transaction key and language; the four named parameters
   * are bound in existGlosary.
   */
  private static final String SQL_GLOSARY          = "SELECT count(*) FROM TGENETRANSACTIONGLOSARY where TRANSACTIONMODULE = :transactionmodule "
                                                                    + "and TRANSACTIONCODE = :transactioncode "
                                                                    + "and TRANSACTIONVERSION = :transactionversion "
                                                                    + "and LANGUAGECODE= :languagecode";

  /* (non-Javadoc)
   * @see com.fp.dto.rules.QueryRule#process(com.fp.dto.query.QueryRequest)
   */
  public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
    String label = (String) pQueryRequest.get("label");
    // The key's three parts come straight from the request, so a missing module, code or version
    // just leads to a lookup that finds nothing.
    TgeneTransactionKey tgeneTransactionKey = new TgeneTransactionKey(pQueryRequest.getTransactionModule(),  pQueryRequest.getTransactionCode(), pQueryRequest.getTransactionVersion());
    TgeneTransaction tgeneTransaction = TgeneTransaction.find(PersistenceHelper.getEntityManager(), tgeneTransactionKey);
    Map<String,Object> m = null;
    if (tgeneTransaction != null) {
      // Short keys are what callers read: t name, p page, a autoquery, m/tr/v key parts, f
      // signature, qa queryagain, sg glossary flag.
      m = new HashMap<String,Object>();
      m.put("t", tgeneTransaction.getName());
      m.put("p", tgeneTransaction.getPage());
      m.put("a", tgeneTransaction.getAutoquery());
      m.put("m", tgeneTransaction.getPk().getTransactionmodule());
      m.put("tr", tgeneTransaction.getPk().getTransactioncode());
      m.put("v", tgeneTransaction.getPk().getTransactionversion());
      m.put("f", tgeneTransaction.getSignature());
      m.put("qa", tgeneTransaction.getQueryagain());
      // The language is used only in this glossary check; the transaction itself is found without
      // it.
      m.put("sg", existGlosary(pQueryRequest.getTransactionModule(), pQueryRequest.getTransactionCode(), pQueryRequest.getTransactionVersion(), pQueryRequest.getLanguage()));
    }
    pQueryRequest.getResponse().put(lbl, m);
    return pQueryRequest;
  }

  /**
   * Returns "Y" when at least one glossary row exists for the key and language, else "N".
   */
  private String existGlosary(String module, Integer transaction, Integer version, String languagecode) throws Exception {
    SQLQuery qry = PersistenceHelper.getSession().createSQLQuery(SQL_GLOSARY);
    qry.setString("transactionmodule", module);
    qry.setInteger("transactioncode", transaction);
    qry.setInteger("transactionversion", version);
    qry.setString("languagecode", languagecode);
    // The Java type of a native count depends on the database driver, so it is checked against
    // both Integer and BigDecimal below; any other type falls through to "N".
    Object result = qry.uniqueResult();
    String returnValue = "N";
    if (result instanceof Integer) {
      Integer numero = (Integer) result;
      if (numero > 0) {
        returnValue = "Y";
      }
    } else if (result instanceof BigDecimal) {
      Integer numero = ((BigDecimal) result).intValue();
      if (numero > 0) {
        returnValue = "Y";
      }
    }
    return returnValue;
  }
}
