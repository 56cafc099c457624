package com.fp.bpm;

import com.fp.bpm.actions.QueryAction;
import com.fp.bpm.actions.SaveAction;
import com.fp.bpm.query.Query;
import com.fp.common.helper.BeanManager;
import com.fp.dto.Request;
import com.fp.dto.helper.FileHelper;
import com.fp.dto.json.Serializer;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.dto.save.SaveBean;

import java.beans.PropertyDescriptor;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ezmorph.ObjectMorpher;
import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

/**
 * Serves the JavaScript front end. It takes a JSON-RPC text whose method is "query" or "save" and whose
 * params[0], less its first and last character, is the request as JSON: the Request's own fields (company,
 * user, transactionModule, ...) and its values. A value with a "bean" (entity class name) is a QueryBean
 * (criteria, order, page, pageSize, multirecord) in a query, or a SaveBean (position, modified, deleted
 * records as the entity's JSON) in a save. Uploaded files go into the request under "file". It answers
 * the Response as JSON. A save record's java.sql.Date and Timestamp fields are read from the text the answer gave.
 */
public class EngineExecutor {

	static {
		// Lets JSONObject.toBean fill java.sql.Date and Timestamp fields of save records from
		// text. It only accepts String input, so values of any other type are left to the
		// library's other morphers.
		for (final Class<?> type : new Class<?>[] { java.sql.Date.class, Timestamp.class }) {
			JSONUtils.getMorpherRegistry().registerMorpher(new ObjectMorpher() {
				public Object morph(Object pValue) {
					try {
						return BeanManager.convertObject(pValue, type);
					} catch (Exception e) {
						// morph cannot throw checked exceptions, so a text that does not parse
						// ends the whole request with this unchecked exception.
						throw new IllegalArgumentException(e);
					}
				}

				@SuppressWarnings("rawtypes")
				public Class morphsTo() {
					return type;
				}

				@SuppressWarnings("rawtypes")
				public boolean supports(Class pClass) {
					return pClass == String.class;
				}
			});
		}
	}

	public Object process(String pJson, List<FileHelper> pFiles) throws Exception {
		JSONObject rpc = JSONObject.fromObject(pJson);
		String data = rpc.getJSONArray("params").getString(0);
		// The first and last characters of params[0] are dropped before parsing. A text shorter
		// than two characters throws here.
		JSONObject json = JSONObject.fromObject(data.substring(1, data.length() - 1));
		// Any other method, or none, runs a query. The name is compared ignoring case.
		boolean save = "save".equalsIgnoreCase(rpc.optString("method"));
		Request request = new Request();
		Map<String, PropertyDescriptor> fields = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(Request.class).getPropertyDescriptors()) {
			fields.put(pd.getName(), pd);
		}
		// JSON null is stored as a null value. A writable Request property is set on the Request
		// unless the JSON value is an object. An object with "bean" becomes a QueryBean or
		// SaveBean. Anything else is kept as JSON.
		for (Object k : json.keySet()) {
			String key = (String) k;
			Object value = json.get(key);
			PropertyDescriptor pd = fields.get(key);
			if (value instanceof JSONNull) {
				request.put(key, null);
			} else if (pd != null && pd.getWriteMethod() != null && !(value instanceof JSONObject)) {
				// convertObject has no boolean case, so a primitive boolean is parsed here. Any
				// text but "true", in any case, gives false.
				pd.getWriteMethod().invoke(request, pd.getPropertyType() == boolean.class ? Boolean.valueOf(value.toString())
						: BeanManager.convertObject(value, pd.getPropertyType()));
			} else if (value instanceof JSONObject && ((JSONObject) value).has("bean")) {
				request.put(key, save ? saveBean((JSONObject) value) : queryBean((JSONObject) value));
			} else {
				request.put(key, value);
			}
		}
		// This runs after the loop, so a "file" key sent in the JSON is replaced by the uploads.
		request.put("file", pFiles);
		Object response = save ? new SaveAction().process(request) : new QueryAction().process(request);
		return new Serializer(response).toJSON();
	}

	private static QueryBean queryBean(JSONObject pJson) {
		QueryBean qb = new QueryBean(pJson.getString("bean"));
		qb.setCriteria(criteria(pJson.optJSONArray("criteria")));
		qb.setOrder(criteria(pJson.optJSONArray("order")));
		// page defaults to 1. pageSize 0 means Query reads every row.
		qb.setPage(pJson.optInt("page", 1));
		qb.setPageSize(pJson.optInt("pageSize", 0));
		qb.setMultirecord(pJson.optBoolean("multirecord", true));
		return qb;
	}

	private static List<QueryCriteria> criteria(JSONArray pJson) {
		List<QueryCriteria> l = new ArrayList<QueryCriteria>();
		for (int i = 0; pJson != null && i < pJson.size(); i++) {
			JSONObject c = pJson.getJSONObject(i);
			Object value = c.opt("value");
			// A missing or JSON-null value becomes Java null, so GeneralQuery skips the criterion.
			// The operation defaults to "=".
			l.add(new QueryCriteria(c.getString("property"), c.optString("operation", "="), value instanceof JSONNull ? null : value));
		}
		return l;
	}

	private static SaveBean saveBean(JSONObject pJson) throws Exception {
		// The bean must name a mapped entity class; otherwise CommonException is thrown before any
		// record is read.
		Class<?> type = Query.entity(pJson.getString("bean"));
		SaveBean sb = new SaveBean();
		sb.setPosition(pJson.optInt("position", 1));
		sb.setModifiedRecords(records(pJson.optJSONArray("modified"), type));
		sb.setDeletedRecords(records(pJson.optJSONArray("deleted"), type));
		return sb;
	}

	private static List<Object> records(JSONArray pJson, Class<?> pType) {
		List<Object> l = new ArrayList<Object>();
		for (int i = 0; pJson != null && i < pJson.size(); i++) {
			// Date and Timestamp fields go through the morphers registered above.
			l.add(JSONObject.toBean(pJson.getJSONObject(i), pType));
		}
		return l;
	}
}
