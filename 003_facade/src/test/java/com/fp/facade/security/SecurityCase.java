package com.fp.facade.security;

import com.fp.dto.Request;
import com.fp.dto.save.SaveBean;
import com.fp.facade.FacadeCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** What the security tests share: the default expiry, requests of a company, answers printed in a stable order. */
public abstract class SecurityCase extends FacadeCase {

	/**
	 * A far-future DATETO marks the current version of a record. Older versions carry a past
	 * DATETO.
	 */
	static final String D = "TIMESTAMP '2999-12-31 00:00:00'";

	static Request request(String pModule, Integer pCode, Integer pCompany) {
		Request r = request(pModule, pCode);
		r.setCompany(pCompany);
		return r;
	}

	/**
	 * Records go in as modified. Tests add deletions to getDeletedRecords() afterwards.
	 */
	static SaveBean records(Object... pRecords) {
		SaveBean sb = new SaveBean();
		sb.setPosition(1);
		sb.getModifiedRecords().addAll(Arrays.asList(pRecords));
		return sb;
	}

	/** The value as text, its maps sorted by key. */
	static String sorted(Object pValue) {
		// Nested maps are rebuilt as TreeMaps, so the text does not depend on map order. Lists
		// keep their order, and null prints as "null".
		if (pValue instanceof Map) {
			Map<String, String> m = new TreeMap<String, String>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) pValue).entrySet()) {
				m.put(e.getKey().toString(), sorted(e.getValue()));
			}
			return m.toString();
		}
		if (pValue instanceof List) {
			List<String> l = new ArrayList<String>();
			for (Object o : (List<?>) pValue) {
				l.add(sorted(o));
			}
			return l.toString();
		}
		return String.valueOf(pValue);
	}
}
