/*
 * Lazily builds one shared DataHelper, rechecking under the class lock before creating it.
 */
package com.fp.facade.db;

public class DataHelper {
	
	private static DataHelper cache;
	
	public static DataHelper getInstance() {
		if(cache != null) {
			return cache;
		}
		synchronized (DataHelper.class) {
			if(cache == null) {
				cache = new DataHelper();
			}
		}
		return cache;
	}
}
