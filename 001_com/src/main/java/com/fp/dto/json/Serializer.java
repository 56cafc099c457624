package com.fp.dto.json;

import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

/**
 * Turns a response, or any bean, into JSON text.
 */
public class Serializer {

	private final Object data;

	public Serializer(Object pData) {
		data = pData;
	}

	public String toJSON() {
		JsonConfig config = new JsonConfig();
		config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		return JSONSerializer.toJSON(data, config).toString();
	}
}
