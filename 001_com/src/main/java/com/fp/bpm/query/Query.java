package com.fp.bpm.query;

import com.fp.common.exception.CommonException;
import com.fp.common.helper.BeanManager;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.GeneralQuery;
import com.fp.persistence.commondb.PersistenceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.EntityType;

/**
 * The generic query: each QueryBean of the request (alias to entity) is read with its criteria, order and
 * page, and its rows are put in the Response under the alias. A multirecord bean with no rows gets one new empty
 * instance with an empty key; a bean that is not multirecord gets the single row, or null when there is none.
 * The bean must name a mapped entity class and each order a property path of it.
 */
public class Query extends QueryRule {
	private static final long serialVersionUID = 1L;

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		// Each alias gets its own statement and its own entry in the Response.
		for (Map.Entry<String, QueryBean> e : pQueryRequest.getBeans().entrySet()) {
			QueryBean qb = e.getValue();
			// Fails for a name that is not a mapped entity, before that name is pasted into the
			// JPQL.
			Class<?> type = entity(qb.getBeanName());
			// Runs before addParameters so the bound values match the property types.
			typeValues(qb);
			StringBuilder jpql = new StringBuilder("from ").append(qb.getBeanName()).append(" t");
			Map<String, Object> mcriteria = new HashMap<String, Object>();
			GeneralQuery.addParameters(qb, jpql, mcriteria);
			String separator = " order by ";
			// All ascending orders come before all descending ones, whatever order the client sent
			// them in.
			for (boolean asc : new boolean[] { true, false }) {
				for (QueryCriteria order : qb.getOrder(asc)) {
					Class<?> ptype = type;
					// Each segment of the path must be a field of the class reached so far;
					// otherwise NoSuchFieldException is thrown before the property is pasted.
					for (String name : order.getProperty().split("\\.")) {
						ptype = field(ptype, name).getType();
					}
					jpql.append(separator).append("t.").append(order.getProperty()).append(asc ? " asc" : " desc");
					separator = ", ";
				}
			}
			javax.persistence.Query qry = PersistenceHelper.getEntityManager().createQuery(jpql.toString());
			GeneralQuery.setParameters(qb, mcriteria, qry);
			if (qb.getPageSize() != null && qb.getPageSize() > 0) {
				// For example, page 3 with pageSize 20 starts at row 40 and reads 20 rows.
				qry.setFirstResult((qb.getPage() - 1) * qb.getPageSize());
				qry.setMaxResults(qb.getPageSize());
			}
			@SuppressWarnings("unchecked")
			List<Object> ldata = new ArrayList<Object>(qry.getResultList());
			if (ldata.isEmpty() && qb.isMultirecord()) {
				ldata.add(emptyInstance(qb.getBeanName()));
			}
			// A bean that is not multirecord keeps only the first row; any other rows are dropped.
			pQueryRequest.getResponse().put(e.getKey(), qb.isMultirecord() ? ldata : ldata.isEmpty() ? null : ldata.get(0));
		}
		return pQueryRequest;
	}

	/** Gives each criterion's value the type of its entity property (a JSON client sends text, numbers and dates as text). */
	private static void typeValues(QueryBean pQueryBean) throws Exception {
		for (QueryCriteria c : pQueryBean.getCriteria()) {
			String operation = c.getOperation() == null ? "" : c.getOperation().trim().toLowerCase();
			// Values for "in", "not in", "like" and "not like" are left as sent. Null values are
			// skipped too.
			if (c.getValue() == null || operation.endsWith("in") || operation.endsWith("like")) {
				continue;
			}
			Class<?> type = Class.forName(pQueryBean.getBeanName());
			for (String name : c.getProperty().split("\\.")) {
				type = field(type, name).getType();
			}
			// Values for properties of any other type, such as Boolean, are left as sent.
			if (type == String.class || Number.class.isAssignableFrom(type) || java.util.Date.class.isAssignableFrom(type)) {
				c.setValue(BeanManager.convertObject(c.getValue(), type));
			}
		}
	}

	/** The mapped entity class of that name. */
	public static Class<?> entity(String pBeanName) throws Exception {
		for (EntityType<?> t : PersistenceHelper.getEntityManager().getMetamodel().getEntities()) {
			if (t.getJavaType().getName().equals(pBeanName)) {
				return t.getJavaType();
			}
		}
		throw new CommonException("COMMON-0008", "{0} NO ES UNA ENTIDAD", pBeanName);
	}

	private static Field field(Class<?> pClass, String pName) throws Exception {
		// Walks up the superclasses, so the most specific class that declares the name wins.
		for (Class<?> c = pClass; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(pName);
			} catch (NoSuchFieldException e) {
				// in the superclass
			}
		}
		throw new NoSuchFieldException(pName);
	}

	private static Object emptyInstance(String pBeanName) throws Exception {
		Object bean = Class.forName(pBeanName).newInstance();
		// The entity class itself must declare "pk"; an inherited one gives NoSuchFieldException.
		// Only a pk whose class is in com.fp gets an empty instance; any other pk stays null.
		Field pk = bean.getClass().getDeclaredField("pk");
		if (pk.getType().getName().startsWith("com.fp.")) {
			pk.setAccessible(true);
			pk.set(bean, pk.getType().newInstance());
		}
		return bean;
	}
}
