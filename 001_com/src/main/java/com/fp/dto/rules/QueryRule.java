package com.fp.dto.rules;

import com.fp.dto.query.QueryRequest;

import java.io.Serializable;

/**
 * A rule that a query transaction runs.
 */
public abstract class QueryRule implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract QueryRequest process(QueryRequest pQueryRequest) throws Exception;
}
