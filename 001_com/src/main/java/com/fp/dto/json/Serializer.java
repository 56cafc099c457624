package com.fp.dto.json;

import java.sql.Timestamp;

import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;
import net.sf.json.util.CycleDetectionStrategy;

/**
 * Turns a response, or any bean, into JSON text. A java.sql.Date or Timestamp is written as its toString()
 * text, which EngineExecutor reads back.
 */
public class Serializer {

	private static final JsonValueProcessor TEXT = new JsonValueProcessor() {
		public Object processArrayValue(Object pValue, JsonConfig pConfig) {
			return pValue == null ? null : pValue.toString();
		}

		public Object processObjectValue(String pKey, Object pValue, JsonConfig pConfig) {
			return processArrayValue(pValue, pConfig);
		}
	};

	private final Object data;

	public Serializer(Object pData) {
		data = pData;
	}

	public String toJSON() {
		JsonConfig config = new JsonConfig();
		config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		config.registerJsonValueProcessor(java.sql.Date.class, TEXT);
		config.registerJsonValueProcessor(Timestamp.class, TEXT);
		return JSONSerializer.toJSON(data, config).toString();
	}
}
