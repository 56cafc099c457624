/*
 * Turns an HTTP response into its body or an exception: success statuses give the content stream
 * or body text, and any other status is parsed as JSON whose message field becomes an
 * ExceptionWebscript.
 */
package com.fp.alfresco.util;

import com.fp.alfresco.exception.ExceptionWebscript;

import java.io.IOException;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

public class ApiResponseHandler implements ResponseHandler<String> {

	public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
		
		return null;
	}

	// if "isGetEntity" is true, then the method will return an InputStream
	public Object handleResponse(HttpResponse response, boolean isGetEntity) throws Exception {
		
		int status = response.getStatusLine().getStatusCode();
		HttpEntity entityResponse = response.getEntity();
		// Status 299 counts as success, while 300 goes to the error branch.
		if(status >= 200 && status < 300) {
			// The stream is returned unread, so the caller must consume and close it.
			if(isGetEntity)
				return entityResponse.getContent();
			else
				return EntityUtils.toString(entityResponse);
		} else {
			// The error body must be a JSON object with a message key, or the cast or getString
			// throws before ExceptionWebscript is reached.
			JSONObject json = (JSONObject) JSONSerializer.toJSON(EntityUtils.toString(entityResponse));
			String message = json.getString("message");
			throw new ExceptionWebscript(message);
		}
	}

}
