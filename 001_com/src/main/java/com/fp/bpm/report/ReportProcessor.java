package com.fp.bpm.report;

import com.fp.bpm.actions.QueryAction;
import com.fp.dto.query.QueryRequest;

/**
 * Runs the report rules (process type 'R') registered for the request's transaction, as QueryAction runs
 * the query rules, and answers the Response.
 */
public class ReportProcessor {

	public Object process(QueryRequest pQueryRequest) throws Exception {
		return QueryAction.run(pQueryRequest, "R");
	}
}
