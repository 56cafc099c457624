/*
 * Sends HTTP requests to an Alfresco server through one HTTP client shared by every call, with
 * each path joined to a configured base URI. simpleRequest sends the request as is. The
 * authRequest overloads authenticate first, add the ticket as alf_ticket, and all delegate to one
 * private method. Both paths build a GET, POST or DELETE and return what ApiResponseHandler makes
 * of the response.
 */
package com.fp.alfresco.util;

import com.fp.alfresco.auth.AlfrescoFileAuth;
import com.fp.alfresco.auth.Authentication;
import com.fp.alfresco.enums.EnumRequestType;
import com.fp.alfresco.exception.ExceptionWebscript;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class ApiRequest {

	private String uriBase;
	private CloseableHttpClient client;
	private Authentication auth;

	public ApiRequest() {
		uriBase = ApiProperties.getProperty("api.uri.base");
		client = HttpClients.createDefault();
		auth = new AlfrescoFileAuth();
	}

	public String simpleRequest(EnumRequestType requestType, String uri)
			throws Exception {

		uri = this.uriBase + uri;

		HttpUriRequest request;
		// Any type other than GET or POST, null included, becomes a DELETE.
		if (requestType == EnumRequestType.GET)
			request = new HttpGet(uri);
		else if (requestType == EnumRequestType.POST)
			request = new HttpPost(uri);
		else
			request = new HttpDelete(uri);

		ApiResponseHandler handler = new ApiResponseHandler();

		// The handler reads the response inside this block, before the response is closed.
		try (CloseableHttpResponse response = client.execute(request)) {
			return (String) handler.handleResponse(response, false);
		}

	}

	private Object authRequest(EnumRequestType requestType, String uri,
			boolean isOnlyTicket, HttpEntity entity, boolean isGetEntityContent) throws Exception {

		uri = this.uriBase + uri;
		// Authentication runs on every call, before the URL is built; a false result throws
		// ExceptionWebscript and sends nothing.
		if (auth.authenticate()) {
			// The ticket follows "?" when it is the only parameter, and "&" otherwise, so a uri
			// such as /x?a=1 with ticket T becomes uriBase + /x?a=1&alf_ticket=T.
			if (isOnlyTicket) {
				uri += "?alf_ticket=" + auth.getTicket();
			} else {
				uri += "&alf_ticket=" + auth.getTicket();
			}
			HttpUriRequest request;
			if (requestType == EnumRequestType.GET)
				request = new HttpGet(uri);
			else if (requestType == EnumRequestType.POST) {
				request = new HttpPost(uri);
				// An entity is attached only to a POST; for GET and DELETE it is ignored.
				if (entity != null)
					((HttpPost) request).setEntity(entity);
			} else
				request = new HttpDelete(uri);

			ApiResponseHandler handler = new ApiResponseHandler();

			CloseableHttpResponse response = client.execute(request);
			return handler.handleResponse(response, isGetEntityContent);

		} else
			throw new ExceptionWebscript("Error al autenticar con alfresco");

	}

	public Object authRequest(EnumRequestType requestType, String uri)
			throws Exception {
		return authRequest(requestType, uri, false, null, false);
	}

	public Object authRequest(EnumRequestType requestType, String uri,
			HttpEntity entity) throws Exception {
		return authRequest(requestType, uri, false, entity, false);
	}

	public Object authRequest(EnumRequestType requestType, String uri,
			boolean isGetEntityContent) throws Exception {
		return authRequest(requestType, uri, false, null, isGetEntityContent);
	}
	
	/**
	 * With includeTicket true, the uri must have no query yet, since the ticket opens it with "?";
	 * the other overloads always use "&".
	 */
	public Object authRequest(EnumRequestType requestType, String uri,
			boolean isGetEntityContent, boolean includeTicket) throws Exception {
		return authRequest(requestType, uri, includeTicket, null, isGetEntityContent);
	}

	public Authentication getAuth() {
		return auth;
	}

	/**
	 * Replaces the authenticator used by later authRequest calls; the constructor sets
	 * AlfrescoFileAuth.
	 */
	public void setAuth(Authentication auth) {
		this.auth = auth;
	}

}
