/*
 * Hibernate identifier generator for composite keys: it runs a configured native query, binds
 * named parameters from fields of the entity being saved, and writes the single result into one
 * field of that entity's pk object, which it returns as the identifier. configure parses the
 * mapping parameters, and generate reuses them on every insert.
 */
package com.fp.general.keygen;

import com.fp.common.helper.BeanManager;
import com.fp.general.helper.PropertiesHelper;
import com.fp.persistence.commondb.PersistenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.type.Type;

public class SubSequenceKey extends AbstractKeyGen implements IdentifierGenerator, Configurable {
	public static final String	SQL		= "sql";
	public static final String	TYPE	= "type";
	public static final String	PARAM	= "param";
	public static final String	FIELD	= "field";

	private String								sql		= null;
	private String								field	= null;
	private Class<?>							type	= null;
	private final List<Map<String, String>>		param	= new ArrayList<Map<String, String>>();

	@Override
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		try {
			EntityManager em = PersistenceHelper.getEntityManager();
			// Flushing first lets the native query see changes still pending in the persistence
			// context.
			em.flush();
			Query q = em.createNativeQuery(sql);
			for (Map<String, String> p : param) {
				q.setParameter(p.get("NAME"), BeanManager.getBeanAttributeValue(object, p.get("FIELD")));
			}

			Object pk = BeanManager.getBeanAttributeValue(object, "pk");
			// getSingleResult fails when the query returns no row or more than one; that error,
			// like any other here, reaches Hibernate wrapped in a HibernateException.
			Object val = BeanManager.convertObject(q.getSingleResult(), type);
			BeanManager.setBeanAttributeValue(pk, field, val);

			return (Serializable) pk;
		} catch (Exception e) {
			throw new HibernateException(e);
		}
	}

	@Override
	public void configure(Type pType, Properties pParams, Dialect pDialect) throws MappingException {
		// The whole statement is upper-cased, so the named parameters in it match the upper-cased
		// names stored from the param setting.
		sql = PropertiesHelper.getString(SQL, pParams, null).toUpperCase();
		field = PropertiesHelper.getString(FIELD, pParams, null);
		try {
			type = Class.forName(PropertiesHelper.getString(TYPE, pParams, null));
		} catch (ClassNotFoundException e) {
			throw new MappingException(e);
		}
		try {
			// Format: "paramName,beanField;paramName,beanField;..."
			String sParam = PropertiesHelper.getString(PARAM, pParams, null);
			if (sParam != null) {
				// For example "cia,company" yields NAME "CIA" and FIELD "company", so :cia in the
				// query is bound to the entity's company value; an entry without a comma fails on
				// aVal[1] and becomes a MappingException.
				String[] aParam = sParam.split(";");
				for (String val : aParam) {
					String[] aVal = val.split(",");
					Map<String, String> m = new HashMap<String, String>();
					m.put("NAME", aVal[0].toUpperCase());
					m.put("FIELD", aVal[1]);
					param.add(m);
				}
			}
		} catch (Exception e) {
			throw new MappingException(e);
		}
	}
}
