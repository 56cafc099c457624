/*
 * Describes a query over one entity by its class name: criteria and order columns, both as
 * QueryCriteria lists, plus page, page size and whether many records are wanted. The criteria
 * lookups scan for the first entry whose property matches exactly. getOrder splits the order
 * columns by their operation.
 */
package com.fp.dto.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A query over one entity: its class name, criteria, order and page.
 */
public class QueryBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String beanName;
	private List<QueryCriteria> criteria = new ArrayList<QueryCriteria>();
	private List<QueryCriteria> order = new ArrayList<QueryCriteria>();
	/**
	 * Defaults are page 1, page size 0 and multirecord true, until the setters change them.
	 */
	private Integer page = 1;
	private Integer pageSize = 0;
	private boolean multirecord = true;

	public QueryBean() {
	}

	public QueryBean(String pBeanName) {
		beanName = pBeanName;
	}

	public Object getCriteriaValue(String pProperty) {
		for (QueryCriteria c : criteria) {
			// Only the first criterion on the property counts; a null property in the list, or a
			// null pProperty, throws NullPointerException.
			if (c.getProperty().compareTo(pProperty) == 0) {
				return c.getValue();
			}
		}
		return null;
	}

	/** Whether the criterion on pProperty excludes its values ("not in", "<>", "!="). */
	public boolean isNotin(String pProperty) {
		for (QueryCriteria c : criteria) {
			if (c.getProperty().compareTo(pProperty) == 0) {
				// The operation is trimmed and lower-cased first, so " NOT IN " and "not like"
				// both count as excluding.
				String op = c.getOperation().trim().toLowerCase();
				return op.startsWith("not") || op.equals("<>") || op.equals("!=");
			}
		}
		return false;
	}

	/** The order columns that sort ascending (true) or descending (false). */
	public List<QueryCriteria> getOrder(boolean pAscending) {
		List<QueryCriteria> l = new ArrayList<QueryCriteria>();
		for (QueryCriteria c : order) {
			// Anything other than "desc" in any case counts as ascending, so an order column with
			// "asc", "=" or a null operation lands in the ascending list.
			if ("desc".equalsIgnoreCase(c.getOperation()) != pAscending) {
				l.add(c);
			}
		}
		return l;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String pBeanName) {
		beanName = pBeanName;
	}

	public List<QueryCriteria> getCriteria() {
		return criteria;
	}

	public void setCriteria(List<QueryCriteria> pCriteria) {
		criteria = pCriteria;
	}

	public List<QueryCriteria> getOrder() {
		return order;
	}

	public void setOrder(List<QueryCriteria> pOrder) {
		order = pOrder;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer pPage) {
		page = pPage;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pPageSize) {
		pageSize = pPageSize;
	}

	public boolean isMultirecord() {
		return multirecord;
	}

	public void setMultirecord(boolean pMultirecord) {
		multirecord = pMultirecord;
	}
}
