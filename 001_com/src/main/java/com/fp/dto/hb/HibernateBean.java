package com.fp.dto.hb;

/**
 * An entity the persistence helpers can create and copy.
 */
public interface HibernateBean {

	public Object createInstance();

	public Object cloneMe() throws CloneNotSupportedException;
}
