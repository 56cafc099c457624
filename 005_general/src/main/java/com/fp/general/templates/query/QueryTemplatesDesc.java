/*
 * Lists message template descriptions joined with their parent templates, one page at a time, and
 * returns each row as a map under "TGENEMESSAGETEMPLATEDESC". process appends filters and ordering
 * to the base JPQL through addSimpleCriteriaJPQL, creates the query, and only then binds values
 * with setSimpleParametersJPQL. Both helpers skip criteria whose value is null, so every
 * placeholder that is added gets exactly one bound value.
 */
package com.fp.general.templates.query;

import com.fp.dto.Response;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.GeneralQuery;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Query a template description by TGENEMESSAGETEMPLATESDESC
 */

public class QueryTemplatesDesc extends QueryRule {

  private static final long serialVersionUID  = 1L;
  /**
   * Joins each description to its template by code. The trailing where clause lets the helper
   * append further conditions that start with " and ".
   */
  private static final String JPQL_TEMPLATES     = "select d.pk.code, "
  + "t.description, " + "d.pk.languagecode, "
  + "d.description from TgeneMessageTemplatesDesc d, "
  + "TgeneMessageTemplates t " + "where d.pk.code=t.pk ";

  public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
    StringBuilder jpql = new StringBuilder();
    List<Map<String, Object>> listResp = new ArrayList<Map<String, Object>>();
    Response response = pQueryRequest.getResponse();
    QueryBean qb = (QueryBean)pQueryRequest.get("TGENEMESSAGETEMPLATEDESC");
    List<QueryCriteria> lcriteria = qb.getCriteria();

    EntityManager em = PersistenceHelper.getEntityManager();
    jpql.append(JPQL_TEMPLATES);

    Query qry = em.createQuery(addSimpleCriteriaJPQL(jpql, lcriteria, qb));

    setSimpleParametersJPQL(qry, lcriteria);

    /* paginar */
    qry.setFirstResult((qb.getPage()-1) * qb.getPageSize());
    qry.setMaxResults(qb.getPageSize());

    List<Object> list = qry.getResultList();
    Map<String, Object> mapResp;
    Object[] obj;
    if (!list.isEmpty()) {
      for (Object row: list) {
        mapResp = new HashMap<String, Object>();
        // Column order follows the select list: description code, template description, language,
        // then the description text.
        obj = (Object[])row;
        mapResp.put("pk_code", obj[0]);
        mapResp.put("descmessage", obj[1]);
        mapResp.put("pk_languagecode", obj[2]);
        mapResp.put("description", obj[3]);
        // The template text is never loaded here, so this entry is always null.
        mapResp.put("template", null);
        listResp.add(mapResp);
      }
    }
    response.put("TGENEMESSAGETEMPLATEDESC", listResp);

    return pQueryRequest;
  }

  /**
   * Adds one " and <property> <operation> :<name>" clause per criterion with a value. The
   * parameter name is the property with its dots removed, so "d.pk.code" becomes ":dpkcode". Order
   * fields are joined by " asc, ", which gives every field except the last an explicit asc; the
   * last keeps the default direction.
   */
  public static String addSimpleCriteriaJPQL(StringBuilder jpql, 
                                             List<QueryCriteria> lcriteria, 
                                             QueryBean qb) {
    for (QueryCriteria obj: lcriteria) {
      if (obj.getValue() != null) {
        jpql.append(" and ").append(GeneralQuery.checked(obj.getProperty(), GeneralQuery.NAME)).append(" ")
            .append(GeneralQuery.checked(obj.getOperation(), GeneralQuery.OPERATION)).append(" :")
            .append(obj.getProperty().replace(".", ""));
      }
    }
    boolean first = true;
    for (QueryCriteria order: qb.getOrder(true)) {
        if (first) {
          jpql.append(" ORDER BY ");
        } else {
          jpql.append(" asc, ");
        }
        jpql.append(GeneralQuery.checked(order.getProperty(), GeneralQuery.NAME));
        first = false;
    }
    return String.valueOf(jpql);
  }

  /**
   * Must see the same criteria list as addSimpleCriteriaJPQL, or names would not match. The
   * "dpkcode" value is converted to Integer from its string form (for example "15" becomes 15);
   * every other value is bound as given.
   */
  public static void setSimpleParametersJPQL(Query qry, List<QueryCriteria> lcriteria) {
    for (QueryCriteria obj: lcriteria) {
      if (obj.getValue() != null) {
        qry.setParameter(obj.getProperty().replace(".", ""), 
                         (obj.getProperty().replace(".", "").compareTo("dpkcode") == 0)? Integer.valueOf(obj.getValue().toString()): obj.getValue());
      }
    }
  }

}
