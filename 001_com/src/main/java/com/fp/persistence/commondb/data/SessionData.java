/*
 * Serializable per-thread context holding a company code and the isEjb flag; company starts null
 * and isEjb starts false until they are set.
 */
package com.fp.persistence.commondb.data;

import java.io.Serializable;

/**
 * Who the running thread works for.
 */
public class SessionData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer company;
	private boolean isEjb;

	public Integer getCompany() {
		return company;
	}

	public void setCompany(Integer pCompany) {
		company = pCompany;
	}

	public boolean getIsEjb() {
		return isEjb;
	}

	public void setIsEjb(boolean pIsEjb) {
		isEjb = pIsEjb;
	}
}
