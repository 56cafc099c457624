package com.fp.bpm.actions;

import com.fp.bpm.query.Query;
import com.fp.common.fin.MessageGenerator;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.trans.TgeneTransactionProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a query transaction: the query rules registered for it in TGENETRANSACTIONPROCESS, in order, or the
 * generic Query when it has none. Answers the Response.
 */
public class QueryAction {

	public Object process(Request pRequest) throws Exception {
		QueryRequest qr = new QueryRequest();
		prepare(pRequest, qr);
		qr.setResponse(new Response("0", "OK"));
		return run(qr, "Q");
	}

	/** Runs the query rules of the given process type on the request and answers its Response. */
	public static Response run(QueryRequest pQueryRequest, String pProcessType) throws Exception {
		List<Object> rules = rules(pQueryRequest, pProcessType);
		if (rules.isEmpty()) {
			rules.add(new Query());
		}
		for (Object rule : rules) {
			((QueryRule) rule).process(pQueryRequest);
		}
		return pQueryRequest.getResponse();
	}

	/** Copies the client's request into the engine's own, with a new Response and journal id. */
	static void prepare(Request pRequest, Request pTarget) {
		pRequest.copy(pTarget);
		pRequest.copyMapValues(pTarget);
		pTarget.setQueryTables(pRequest.getQueryTables());
		if (pTarget.getJournalId() == null) {
			pTarget.setJournalId(MessageGenerator.getInstance().generateId(pTarget.getUser()));
		}
	}

	/** New instances of the rules registered for the request's transaction and process type, in execution order. */
	static List<Object> rules(Request pRequest, String pProcessType) throws Exception {
		List<Object> rules = new ArrayList<Object>();
		for (TgeneTransactionProcess p : TgeneTransactionProcess.find(PersistenceHelper.getEntityManager(), pRequest.getTransactionModule(),
				pRequest.getTransactionCode(), pRequest.getTransactionVersion(), pProcessType)) {
			rules.add(Class.forName(p.getPk().getProcesscode(), true, Thread.currentThread().getContextClassLoader()).newInstance());
		}
		return rules;
	}
}
