package com.fp.dto.query;

import com.fp.dto.Request;
import com.fp.dto.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * A query request: its values, the QueryBeans among them, and the Response that the rules fill.
 */
public class QueryRequest extends Request {
	private static final long serialVersionUID = 1L;

	private Response response;

	/** The QueryBeans of the request by alias. */
	public Map<String, QueryBean> getBeans() {
		Map<String, QueryBean> beans = new HashMap<String, QueryBean>();
		for (Map.Entry<String, Object> e : getModifiedData().entrySet()) {
			if (e.getValue() instanceof QueryBean) {
				beans.put(e.getKey(), (QueryBean) e.getValue());
			}
		}
		return beans;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response pResponse) {
		response = pResponse;
	}
}
