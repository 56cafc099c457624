/*
 * Reads and writes bean attributes along dotted paths through public accessors, and converts loose
 * values, often JSON text, to a target type. Both path methods find accessors through getMethod,
 * so an attribute is reachable only by a public getter or setter named after it.
 */
package com.fp.common.helper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Reflective access to bean attributes (dotted paths such as "pk.cod_solicitud") and value conversion.
 */
public class BeanManager {

	public static Object getBeanAttributeValue(Object pBean, String pAttribute) throws Exception {
		Object value = pBean;
		// Each segment is read from the previous result, and a null link ends the walk with null
		// instead of failing.
		for (String name : pAttribute.split("\\.")) {
			if (value == null) {
				return null;
			}
			value = getMethod(value.getClass(), name, "get", "is").invoke(value);
		}
		return value;
	}

	public static void setBeanAttributeValue(Object pBean, String pAttribute, Object pValue) throws Exception {
		int i = pAttribute.lastIndexOf('.');
		// With no dot, i is -1, so the bean itself gets the setter and substring(i + 1) is the
		// whole name. The parent path must resolve to a non-null object.
		Object bean = i < 0 ? pBean : getBeanAttributeValue(pBean, pAttribute.substring(0, i));
		getMethod(bean.getClass(), pAttribute.substring(i + 1), "set").invoke(bean, pValue);
	}

	/** Converts a value to String, to a number class or, from its toString() text, to java.sql.Date (the day of a date-time) or Timestamp; empty text gives null for the others. */
	public static Object convertObject(Object pValue, Class<?> pType) throws Exception {
		if (pValue == null || pType.isInstance(pValue)) {
			return pValue;
		}
		if (pType == String.class) {
			return pValue.toString();
		}
		String text = pValue.toString().trim();
		if (text.isEmpty()) {
			return null;
		}
		if (pType == Date.class) {
			return Date.valueOf(text.split(" ")[0]);
		}
		if (pType == Timestamp.class) {
			return Timestamp.valueOf(text);
		}
		// Only the wrapper classes below are handled. Going through BigDecimal, intValue and
		// longValue drop any fraction, so "12.9" as Integer gives 12.
		BigDecimal number = new BigDecimal(text);
		if (pType == Integer.class) {
			return number.intValue();
		}
		if (pType == Long.class) {
			return number.longValue();
		}
		if (pType == Short.class) {
			return number.shortValue();
		}
		if (pType == Double.class) {
			return number.doubleValue();
		}
		if (pType == BigDecimal.class) {
			return number;
		}
		throw new Exception("CONVERSION NO SOPORTADA A " + pType.getName());
	}

	/** Null-safe equals. */
	public static boolean compareObject(Object pObject1, Object pObject2) {
		return pObject1 == null ? pObject2 == null : pObject1.equals(pObject2);
	}

	private static Method getMethod(Class<?> pClass, String pName, String... pPrefixes) throws Exception {
		// Prefixes are tried in order, so getX wins over isX. Getters must take no argument and
		// setters exactly one; "pk" looks for getPk, then isPk.
		String name = pName.substring(0, 1).toUpperCase() + pName.substring(1);
		for (String prefix : pPrefixes) {
			for (Method m : pClass.getMethods()) {
				if (m.getName().equals(prefix + name) && m.getParameterTypes().length == ("set".equals(prefix) ? 1 : 0)) {
					return m;
				}
			}
		}
		throw new Exception("ATRIBUTO " + pName + " NO EXISTE EN " + pClass.getName());
	}
}
