package com.fp.persistence.commondb;

import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;

import java.util.Map;

import javax.persistence.Query;

/**
 * Adds the criteria of a QueryBean to a JPQL or native statement whose alias is t, and sets their values.
 * A criterion "in" / "not in" whose value is text is a subquery and is pasted in the statement. A criterion's property
 * and operation are pasted only when they are a plain (dotted) name and one of the operations of OPERATION.
 */
public class GeneralQuery {

	/** A property or column name: plain identifiers joined by dots. */
	public static final String NAME = "[A-Za-z_]\\w*(\\.[A-Za-z_]\\w*)*";
	/** The operation of a criterion. */
	public static final String OPERATION = "\\s*(=|<>|!=|<=|>=|<|>|(not\\s+)?like|(not\\s+)?in)\\s*";

	/** The property name or operation of a criterion, when it is one that the statement can take. */
	public static String checked(String pText, String pPattern) {
		// The whole text must match, ignoring case, so "NOT LIKE" passes. Anything else throws
		// IllegalArgumentException with the text.
		if (pText == null || !pText.matches("(?i)" + pPattern)) {
			throw new IllegalArgumentException(pText);
		}
		return pText;
	}

	public static void addParameters(QueryBean pQueryBean, StringBuilder pJpql, Map<String, Object> pCriteria) {
		addParameters(pQueryBean, pJpql, pCriteria, false);
	}

	public static void addParameters(QueryBean pQueryBean, StringBuilder pJpql, Map<String, Object> pCriteria, boolean pNative) {
		for (QueryCriteria c : pQueryBean.getCriteria()) {
			Object value = c.getValue();
			// A null or empty value adds no condition at all.
			if (value == null || value.toString().length() == 0) {
				continue;
			}
			// A null operation means "=". The operation is trimmed after the check, because the
			// pattern allows surrounding spaces.
			String operation = c.getOperation() == null ? "=" : checked(c.getOperation(), OPERATION).trim();
			// A native statement drops "pk." so a key property names its column: "pk.personcode"
			// gives "personcode".
			String property = pNative ? checked(c.getProperty(), NAME).replace("pk.", "") : checked(c.getProperty(), NAME);
			// The parameter name is the property without dots: "pk.personcode" gives
			// "pkpersoncode". Two criteria on one property share that parameter and both get the
			// last value.
			String parameter = c.getProperty().replace(".", "");
			// The first condition opens the WHERE; the rest are joined with AND.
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
