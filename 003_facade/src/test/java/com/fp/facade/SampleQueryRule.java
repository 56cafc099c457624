package com.fp.facade;

import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;

/** A query rule of the tests: answers who asked. */
public class SampleQueryRule extends QueryRule {
	private static final long serialVersionUID = 1L;

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		// User and "value" are joined with no separator, so user U and value 7 answer "U7".
		pQueryRequest.getResponse().put("echo", pQueryRequest.getUser() + pQueryRequest.get("value"));
		return pQueryRequest;
	}
}
