package com.fp.persistence.commondb;

import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;

import java.util.Map;

import javax.persistence.Query;

/**
 * Adds the criteria of a QueryBean to a JPQL or native statement whose alias is t, and sets their values.
 * A criterion "in" / "not in" whose value is text is a subquery and is pasted in the statement.
 */
public class GeneralQuery {

	public static void addParameters(QueryBean pQueryBean, StringBuilder pJpql, Map<String, Object> pCriteria) {
		addParameters(pQueryBean, pJpql, pCriteria, false);
	}

	public static void addParameters(QueryBean pQueryBean, StringBuilder pJpql, Map<String, Object> pCriteria, boolean pNative) {
		for (QueryCriteria c : pQueryBean.getCriteria()) {
			Object value = c.getValue();
			if (value == null || value.toString().length() == 0) {
				continue;
			}
			String operation = c.getOperation() == null ? "=" : c.getOperation().trim();
			String property = pNative ? c.getProperty().replace("pk.", "") : c.getProperty();
			String parameter = c.getProperty().replace(".", "");
			pJpql.append(pJpql.toString().toLowerCase().contains(" where ") ? " and " : " where ");
			pJpql.append("t.").append(property).append(" ").append(operation);
			if (operation.toLowerCase().endsWith("in")) {
				pJpql.append(" (").append(value instanceof String ? value : ":" + parameter).append(")");
				if (value instanceof String) {
					continue;
				}
			} else {
				pJpql.append(" :").append(parameter);
			}
			pCriteria.put(parameter, value);
		}
	}

	public static void setParameters(QueryBean pQueryBean, Map<String, Object> pCriteria, Query pQuery) {
		for (Map.Entry<String, Object> e : pCriteria.entrySet()) {
			pQuery.setParameter(e.getKey(), e.getValue());
		}
	}
}
