package com.fp.facade.save;

import com.fp.common.helper.BeanManager;
import com.fp.dto.Request;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.save.SaveBean;
import com.fp.facade.FacadeCase;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Arrays;

/** Requests of save transactions whose save beans hold entity records. */
public abstract class SaveCase extends FacadeCase {

	/** A new record of the entity with the given attribute paths and values (converted to the setter's type). */
	protected static Object rec(Class<? extends HibernateBean> pEntity, Object... pValues) throws Exception {
		Object bean = pEntity.newInstance().createInstance();
		for (int i = 0; i < pValues.length; i += 2) {
			String path = (String) pValues[i];
			// Every value goes through toString, so a null value throws before any setter runs.
			String v = pValues[i + 1].toString();
			// A dotted path such as "pk.balancetype" sets the last part on the object that the
			// prefix reaches, here the key.
			Object target = path.contains(".") ? BeanManager.getBeanAttributeValue(bean, path.substring(0, path.lastIndexOf('.'))) : bean;
			String name = "set" + path.substring(path.lastIndexOf('.') + 1);
			for (Method m : target.getClass().getMethods()) {
				// Matching ignores case, so "minamount" finds setMinamount, and every setter with
				// that name is invoked.
				if (m.getName().equalsIgnoreCase(name)) {
					Class<?> t = m.getParameterTypes()[0];
					// Only Date (as yyyy-mm-dd), BigDecimal and Integer are converted. Any other
					// parameter type receives the string.
					m.invoke(target, t == Date.class ? Date.valueOf(v) : t == BigDecimal.class ? new BigDecimal(v) : t == Integer.class ? Integer.valueOf(v) : v);
				}
			}
		}
		return bean;
	}

	/** A request of the transaction (module, 1) with a save bean of the modified and deleted records and other values. */
	protected static Request request(String pModule, String pBean, Object[] pModified, Object[] pDeleted, Object... pValues) {
		Request r = request(pModule, 1);
		// Company 7 is the company of the rows that ChargesRatesTest inserts.
		r.setCompany(7);
		SaveBean sb = new SaveBean();
		sb.getModifiedRecords().addAll(Arrays.asList(pModified));
		sb.getDeletedRecords().addAll(Arrays.asList(pDeleted));
		r.put(pBean, sb);
		for (int i = 0; i < pValues.length; i += 2) {
			r.put((String) pValues[i], pValues[i + 1]);
		}
		return r;
	}

	/** The messageCode of the answer of the save bean. */
	protected static Object code(Request pRequest) throws Throwable {
		return call("savebean", pRequest).get("messageCode");
	}

	protected static Object[] of(Object... pRecords) {
		return pRecords;
	}
}
