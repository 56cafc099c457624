/*
 * Loads the transactions attached to a menu level or sublevel with native SQL that joins the link
 * table to TGENETRANSACTION and sorts by presentation order. Each result row is turned into a map
 * with short keys by completeTransactionData, which also runs a count query for that row to mark
 * whether the transaction has a glossary in the requested language. Level results are returned as
 * a list, while sublevel results are put under "items" in a map that the caller supplies. The
 * scroll cursor is closed in a finally block once it has been opened.
 */
package com.fp.general.helper;

import com.fp.common.helper.BeanManager;
import com.fp.common.helper.Constant;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelDesc;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelDesc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;

public abstract class MenuHelper extends QueryRule {
    /**
     * The select order of the nine columns must match the array indexes 0 to 8 that
     * completeTransactionData reads.
     */
    private static final String SQL = " select t.TRANSACTIONMODULE, t.TRANSACTIONCODE, t.TRANSACTIONVERSION," +
                                      " t.PAGE, t.AUTOQUERY, t.NAME, t.SIGNATURE, t.QUERYAGAIN, t.JSFPAGE " +
                                      "  from TGENEMENULEVELTRAN tm,TGENETRANSACTION t " +
                                      " where tm.TRANSACTIONMODULE = t.TRANSACTIONMODULE " +
                                      " and tm.TRANSACTIONCODE = t.TRANSACTIONCODE " +
                                      " and tm.TRANSACTIONVERSION = t.TRANSACTIONVERSION " +
                                      " and tm.LEVELCODE = :levelcode " + 
                                      " and tm.MENUCODE = :menucode " +
                                      " order by tm.PRESENTATIONORDER";
    
    /**
     * Same columns in the same order as SQL, so both queries can share completeTransactionData;
     * this one also filters on SUBLEVEL.
     */
    private static final String SQL_SUBLEVEL = " select t.TRANSACTIONMODULE, t.TRANSACTIONCODE, t.TRANSACTIONVERSION," +
                                               "t.PAGE, t.AUTOQUERY, t.NAME, t.SIGNATURE, t.QUERYAGAIN, t.JSFPAGE " +
                                               "  from TGENEMENUSUBLEVELTRAN tm, TGENETRANSACTION t " +
                                               " where tm.TRANSACTIONMODULE = t.TRANSACTIONMODULE " +
                                               " and tm.TRANSACTIONCODE = t.TRANSACTIONCODE " +
                                               " and tm.TRANSACTIONVERSION = t.TRANSACTIONVERSION " + 
                                               " and tm.LEVELCODE = :levelcode " + 
                                               " and tm.SUBLEVEL = :sublevel " + 
                                               " and tm.MENUCODE = :menucode " + 
                                               " order by tm.PRESENTATIONORDER";
    
    /**
     * Counts glossary rows for one transaction version and language; existGlosary turns the count
     * into "Y" or "N".
     */
    private static final String SQL_GLOSARY = "SELECT count(*) FROM TGENETRANSACTIONGLOSARY where TRANSACTIONMODULE = :transactionmodule and TRANSACTIONCODE = :transactioncode and " +
                                      "TRANSACTIONVERSION = :transactionversion and LANGUAGECODE= :languagecode";

    /**
     * Returns an empty list when the level has no linked transactions; each element is a map built
     * by completeTransactionData.
     */
    protected List<Object> completeTransactionByLevel(TgeneMenuLevelDesc pMenuLevelDesc, String languagecode)
        throws Exception {
        // The cursor is opened before the try block, so it is closed only once it exists.
        ScrollableResults rSet = getTransactions(pMenuLevelDesc);
        List<Object> lData = new ArrayList<Object>();

        try {
            while (rSet.next()) {
                Object[] obj = rSet.get();
                Map<String, Object> m = completeTransactionData(obj, languagecode);

                lData.add(m);
            }

            return lData;
        } finally {
            rSet.close();
        }
    }

    /**
     * Writes to mLevel instead of returning a value, and any earlier "items" entry is replaced, by
     * an empty list when no rows are found.
     */
    protected void completeTransactionBySubLevel(TgeneMenuSubLevelDesc pMenuSubLevelDesc, Map<String, Object> mLevel, String languagecode)
        throws Exception {
        ScrollableResults rSet = getTransactions(pMenuSubLevelDesc);
        List<Map<String, Object>> lData = new ArrayList<Map<String, Object>>();

        try {
            while (rSet.next()) {
                Object[] obj = rSet.get();
                Map<String, Object> m = completeTransactionData(obj, languagecode);

                lData.add(m);
            }

            mLevel.put("items", lData);
        } finally {
            rSet.close();
        }
    }

    /**
     * The transaction code and version go through BeanManager.convertObject to become Integer,
     * while the other columns are cast directly to String. Each call also runs one glossary query,
     * so building a menu costs one extra query per transaction.
     */
    protected Map<String, Object> completeTransactionData(Object[] pObject, String languagecode)
        throws Exception {
        Map<String, Object> m = new HashMap<String, Object>();
        String module = (String)pObject[0];
        Integer transaction = (Integer)BeanManager.convertObject(pObject[1], Integer.class);
        Integer version = (Integer)BeanManager.convertObject(pObject[2], Integer.class);
        String page = (String)pObject[3];
        String autoquery = (String)pObject[4];
        String title = (String)pObject[5];
        String signature = (String)pObject[6];
        String queryagain = (String)pObject[7];
        String jsfp = (String)pObject[8];

        m.put("t", Constant.capitalize(title)); //nombre de la transaccion
        m.put("p", page); //nombre de la pagina
        m.put("a", autoquery); //indica si realiza autoejecucion del query
        m.put("m", module); //modulo de la transaccion
        m.put("tr", transaction); //codigo de la transaccion
        m.put("v", version); //version de la transaccion
        m.put("f", signature); //indica si tiene firmas electronicas
        m.put("qa", queryagain);
        m.put("jsfp", jsfp);
        m.put("sg", existGlosary(module, transaction, version, languagecode)); //indica si tiene glosario de ayuda

        return m;
    }

    /**
     * The overload is chosen by argument type: level descriptions use SQL, and sublevel
     * descriptions use SQL_SUBLEVEL.
     */
    protected ScrollableResults getTransactions(TgeneMenuLevelDesc pMenuLevelDesc)
        throws Exception {
        SQLQuery qry = PersistenceHelper.getSession().createSQLQuery(SQL);

        qry.setInteger("levelcode", pMenuLevelDesc.getPk().getLevelcode());
        qry.setInteger("menucode", pMenuLevelDesc.getPk().getMenucode());

        return qry.scroll();
    }
    
    protected ScrollableResults getTransactions(TgeneMenuSubLevelDesc pMenuSubLevelDesc)
        throws Exception {
        SQLQuery qry = PersistenceHelper.getSession().createSQLQuery(SQL_SUBLEVEL);

        qry.setInteger("levelcode", pMenuSubLevelDesc.getPk().getLevelcode());
        qry.setInteger("sublevel", pMenuSubLevelDesc.getPk().getSublevel());
        qry.setInteger("menucode", pMenuSubLevelDesc.getPk().getMenucode());

        return qry.scroll();
    }

    /**
     * The count may come back as Integer or BigDecimal; any other result type, including null,
     * leaves the answer as "N".
     */
    private String existGlosary(String module, Integer transaction, Integer version, String languagecode)
        throws Exception {
        SQLQuery qry = PersistenceHelper.getSession().createSQLQuery(SQL_GLOSARY);

        qry.setString("transactionmodule", module);
        qry.setInteger("transactioncode", transaction);
        qry.setInteger("transactionversion", version);
        qry.setString("languagecode", languagecode);

        Object result = qry.uniqueResult();

        String returnValue = "N";

        if (result instanceof Integer) {
            Integer numero = (Integer)result;

            if (numero > 0) {
                returnValue = "Y";
            }
        } else if (result instanceof BigDecimal) {
            Integer numero = ((BigDecimal)result).intValue();

            if (numero > 0) {
                returnValue = "Y";
            }
        }

        return returnValue;
    }
}
