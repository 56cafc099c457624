/*
 * Helpers for facade beans: they record the company in a non-EJB session on ThreadFacade, read the
 * company from a JSON-RPC request, clear a per-thread transaction by reflection, and turn a
 * throwable into an error Response.
 */
package com.fp.facade.ejb.helper;

import com.fp.common.exception.ExceptionHandler;
import com.fp.common.logger.APPLogger;
import com.fp.common.properties.PropertiesHandler;
import com.fp.dto.Response;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;

import java.lang.reflect.Method;

import net.sf.json.JSONObject;

public class BeanHelper{
	
	
	protected void fillThreadFacade(Integer pCompany) throws Exception{
		SessionData session = new SessionData();
		session.setCompany(pCompany);
		session.setIsEjb(false);
		ThreadFacade.setSaveRequest(session);
	}
	
	/**
	 * Reads the company from the first JSON-RPC param; falls back to the configured default company.
	 */
	protected Integer getCompany(String data) throws Exception{
		// Starts at 1, is replaced by the configured default when it can be read, and is reset to
		// 1 if reading fails.
		Integer cia = 1;
		try{
			PropertiesHandler ph = new PropertiesHandler("fb-facade");
			cia=ph.getIntValue("defaultcompany");
		}catch(Exception e){
			APPLogger.getLogger().error("Error en getCompany");
			e.printStackTrace();
			cia=1;
		}
		try{
			JSONObject rpcObject = JSONObject.fromObject(data);
			String requestJson = rpcObject.getJSONArray("params").getString(0);
			
			// Drops the first and last characters of the param, so '{"company":"2"}' becomes
			// {"company":"2"} and the method returns 2; any parse error returns the fallback.
			requestJson = requestJson.substring(1, requestJson.length()-1);			
			
			JSONObject dataObject = JSONObject.fromObject(requestJson);
			String cp = dataObject.getString("company");
			
			return Integer.valueOf(cp);
		}catch (Exception e){
			return cia;
		}
	}
	
	

	/**
	 * Calls ThreadTransaction.unset() by reflection.
	 */
	public static void cleanThreadLocal() {
		try {
			// The class is looked up by name at runtime, so if it is absent the lookup fails and
			// is ignored.
			Class<?> threadClass = Class.forName("com.fp.core.fin.helper.ThreadTransaction");
			Method unsetMethod = threadClass.getDeclaredMethod("unset");
			unsetMethod.invoke(null);
		} catch (Exception e) {
			// failures are ignored
		}
	}
	
	public static final Response fillError(Throwable e)
			throws Throwable{
		Response response = null;
		try {
			// The code and both messages come from ExceptionHandler.
			ExceptionHandler eh = new ExceptionHandler(e,"ES");
			response = new Response(eh.getCode(), eh.getUserMessage());
			response.setResponseTechnicalMessage(eh.getTechnicalMessage());
		} catch (Exception e2) {			
			throw e2;
		}
		return response;

	}

	
	
}
