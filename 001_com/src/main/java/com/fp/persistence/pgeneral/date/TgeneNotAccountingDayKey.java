/*
 * Composite id of a non-accounting day: a catalog string and a day number, compared and hashed on
 * both through Objects.equals and Objects.hash.
 */
package com.fp.persistence.pgeneral.date;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENENOTACCOUNTINGDAY. */
@Embeddable
public class TgeneNotAccountingDayKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="CATALOG")
	private String catalog;

	/**
	 * The backticks make Hibernate quote the column name in the SQL it generates, since DAY is a
	 * reserved word in some databases.
	 */
	@Column(name="`DAY`")
	private Integer day;

	public TgeneNotAccountingDayKey() {
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String pCatalog) {
		this.catalog = pCatalog;
	}

	public Integer getDay() {
		return day;
	}

	public void setDay(Integer pDay) {
		this.day = pDay;
	}

	/**
	 * Null or any other type gives false, and the cast runs only after the instanceof check
	 * passes.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneNotAccountingDayKey)) {
			return false;
		}
		TgeneNotAccountingDayKey that = (TgeneNotAccountingDayKey) pObject;
		return Objects.equals(catalog, that.catalog)
				&& Objects.equals(day, that.day);
	}

	public int hashCode() {
		return Objects.hash(catalog, day);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
