/*
 * Holds one parsed line: a map of FieldData by field code plus a bean instance created by
 * reflection from a class name.
 */
package com.fp.general.record;

import com.fp.dto.hb.HibernateBean;

import java.util.Map;

public class Record{
	private Map<Integer,FieldData> fieldMap;
	private HibernateBean hibernateBean;
	
	public Map<Integer, FieldData> getFieldMap() {
		return fieldMap;
	}

	public void setFieldMap(Map<Integer, FieldData> fieldMap) {
		this.fieldMap = fieldMap;
	}

	public HibernateBean getHibernateBean() {
		return hibernateBean;
	}
	
	/**
	 * A null name leaves the current bean untouched. Otherwise the class needs a public no-arg
	 * constructor, and the stored bean is whatever createInstance returns, not the reflectively
	 * built object itself.
	 */
	public void setHibernateBean(String pBeanname) throws Exception{
		if(pBeanname==null) return;
		Class<?> beanClass=Class.forName(pBeanname);
		HibernateBean bean=(HibernateBean) beanClass.newInstance();
		bean=(HibernateBean) bean.createInstance();
		this.hibernateBean=bean;
	}
}
