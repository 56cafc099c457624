/*
 * Rewrites a user list-of-values query before running it. For non-JSF requests, each criterion on
 * pk.personcode with a value becomes an "in" subquery that matches person names, and the generic
 * Query then runs the request. JSF requests go to searchjsf and are returned without running
 * Query.
 */
package com.fp.general.security.rules.query.code;

import com.fp.bpm.query.Query;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;

import java.util.List;

public class SearchUser extends QueryRule {

    /* (non-Javadoc)
     * @see com.fp.dto.rules.QueryRule#process(com.fp.dto.query.QueryRequest)
     */
    public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
        if (pQueryRequest.isJsf()) {
            searchjsf(pQueryRequest);
            return pQueryRequest;
        }
        QueryBean queryBean = (QueryBean) pQueryRequest.get("TSAFEUSERDETAILLOV");
        List<QueryCriteria> criterios = queryBean.getCriteria();
        for (int i = 0; i < criterios.size(); i++) {
            QueryCriteria queryCriteria = criterios.get(i);
            String propiedad = queryCriteria.getProperty();
            // Criteria on other properties, or with a null value, pass through unchanged.
            if (propiedad.compareTo("pk.personcode") == 0 && queryCriteria.getValue() != null) {
                // Filter by person name through a subquery on the person detail
                String operador = "=";
                queryCriteria.setOperation("in");
                String valor = (String) queryCriteria.getValue();
                // A value such as "JUAN%" selects like, while "JUAN" keeps =.
                if (valor.indexOf("%") >= 0)
                    operador = "like";
                // Doubling single quotes keeps the value inside one string literal. The subquery
                // refers to t, the outer query's alias, to match dates.
                queryCriteria
                        .setValue("select s.pk.personcode from com.fp.persistence.pcustomer.gene.TcustPersonDetail s where s.pk.dateto=t.pk.dateto and s.name "
                                + operador + " '" + valor.replace("'", "''") + "'");
            }
        }
        // The criteria were changed in place inside the bean, so Query runs with the rewritten
        // filters.
        Query query = new Query();
        query.process(pQueryRequest);
        return pQueryRequest;
    }

    private void searchjsf(QueryRequest pQueryRequest) throws Exception {
        DtoQuery dto = (DtoQuery) pQueryRequest.getQueryTables().get("USERLOV");
    }
}
