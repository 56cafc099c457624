package com.fp.dto.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the running thread while a transaction is saved.
 */
public class SaveData {

	private static final ThreadLocal<Map<String, Object>> MAP = new ThreadLocal<Map<String, Object>>() {
		@Override
		protected Map<String, Object> initialValue() {
			return new HashMap<String, Object>();
		}
	};

	public static Map<String, Object> getMap() {
		return MAP.get();
	}
}
