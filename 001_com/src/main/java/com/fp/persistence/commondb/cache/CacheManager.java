package com.fp.persistence.commondb.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows kept in memory, by table and key.
 */
public class CacheManager {

	private static final CacheManager INSTANCE = new CacheManager();

	private final Map<String, Map<String, Object>> tables = new HashMap<String, Map<String, Object>>();

	public static CacheManager getInstance() {
		return INSTANCE;
	}

	public synchronized Object getData(String pTable, String pKey) {
		Map<String, Object> table = tables.get(pTable);
		return table == null ? null : table.get(pKey);
	}

	/** The rows kept of the table, to add to and put back with putData. */
	public synchronized Map<String, Object> getMapDefinition(String pTable) {
		Map<String, Object> table = tables.get(pTable);
		return table == null ? new HashMap<String, Object>() : new HashMap<String, Object>(table);
	}

	public synchronized void putData(String pTable, Map<String, Object> pData) {
		tables.put(pTable, pData);
	}

	public synchronized void cleanAll() {
		tables.clear();
	}
}
