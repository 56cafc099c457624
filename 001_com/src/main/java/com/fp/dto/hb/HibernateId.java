package com.fp.dto.hb;

/**
 * A composite key of an entity.
 */
public interface HibernateId {

	public Object cloneMe() throws CloneNotSupportedException;
}
