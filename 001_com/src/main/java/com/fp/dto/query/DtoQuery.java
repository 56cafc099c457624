package com.fp.dto.query;

import java.io.Serializable;
import java.util.Map;

/**
 * A query of the JSF front end: the bean it reads and its criteria, column name to value.
 */
public class DtoQuery implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String beanName;
	private final Map<String, String> criteria;

	public DtoQuery(String pBeanName, Map<String, String> pCriteria) {
		beanName = pBeanName;
		criteria = pCriteria;
	}

	public String getBeanName() {
		return beanName;
	}

	public Map<String, String> getCriteria() {
		return criteria;
	}
}
