/*
 * Logs into the Alfresco server with the user and password read from the API properties and keeps
 * the returned ticket in the inherited ticket field. authenticate reports whether a ticket came
 * back, and main runs one login and prints that result.
 */
package com.fp.alfresco.auth;

import com.fp.alfresco.util.ApiProperties;
import com.fp.alfresco.util.ApiResponseHandler;

import java.net.URLEncoder;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class AlfrescoFileAuth extends Authentication {
	

	@Override
	public boolean authenticate() {
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			this.user = ApiProperties.getProperty("api.user");
			this.password = ApiProperties.getProperty("api.password");		
			// URLEncoder turns spaces into '+', so each '+' is rewritten to %20 before both values
			// fill the login template: "a b" becomes "a+b" and then "a%20b".
			String authUrl = ApiProperties.getProperty("api.uri.base") + ApiProperties.getProperty("api.uri.login", new Object[] {
					URLEncoder.encode(this.user, "UTF-8").replace("+", "%20"), URLEncoder.encode(this.password, "UTF-8").replace("+", "%20") });
			HttpGet get = new HttpGet(authUrl);
			ApiResponseHandler handler = new ApiResponseHandler();
			HttpResponse response = client.execute(get);
			String responseString = (String) handler.handleResponse(response, false);
			JSONObject json = (JSONObject) JSONSerializer.toJSON(responseString);
			this.ticket = json.getJSONObject("data").getString("ticket");
			// A null ticket counts as failed login; any exception from the request or JSON parsing
			// is printed and also yields false.
			if(this.ticket==null)
				return false;
			else
				return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static void main(String[] args) {
		AlfrescoFileAuth auth = new AlfrescoFileAuth();
		boolean isauth = auth.authenticate();
		System.out.println(isauth);
	}
	

}
