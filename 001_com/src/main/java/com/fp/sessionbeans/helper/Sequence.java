package com.fp.sessionbeans.helper;

import com.fp.persistence.commondb.PersistenceHelper;

/**
 * The next value of a database sequence.
 */
public class Sequence {

	public Object getNextValue(String pSequence) throws Exception {
		return PersistenceHelper.createNativeQuery("select " + pSequence + ".nextval from dual").getSingleResult();
	}
}
