package com.fp.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every data transport object: entities, keys and requests carry a map of values beside their own fields.
 */
public abstract class AbstractDataTransport implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map<String, Object> addtionalInfo = new HashMap<String, Object>();

	public Object get(String pKey) {
		return addtionalInfo.get(pKey);
	}

	public void put(String pKey, Object pValue) {
		addtionalInfo.put(pKey, pValue);
	}

	public void addAddtionalInfo(String pKey, Object pValue) {
		addtionalInfo.put(pKey, pValue);
	}

	public Map<String, Object> getAddtionalInfo() {
		return addtionalInfo;
	}
}
