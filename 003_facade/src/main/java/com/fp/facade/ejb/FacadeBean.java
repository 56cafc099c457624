/*
 * Stateless bean with bean-managed transactions that serves remote calls. Each entry point
 * resolves a company, binds it to the thread with fillThreadFacade, creates a local EntityManager
 * and registers it with PersistenceHelper, then closes the session in a finally block. The process
 * method runs the engine inside a transaction and commits on success. On any Throwable it rolls
 * back and returns a JSON error built by fillError instead of throwing. reportProcessor follows
 * the same pattern for report queries, and expireSessions closes sessions for a host, logging any
 * failure without rethrowing it.
 */
package com.fp.facade.ejb;

import com.fp.bpm.EngineExecutor;
import com.fp.bpm.report.ReportProcessor;
import com.fp.common.exception.APPException;
import com.fp.common.exception.ExceptionHandler;
import com.fp.common.fin.MessageGenerator;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Response;
import com.fp.dto.helper.FileHelper;
import com.fp.dto.json.Serializer;
import com.fp.dto.query.QueryRequest;
import com.fp.facade.ejb.helper.BeanHelper;
import com.fp.facadeclient.ejb.FacadeBeanRemote;
import com.fp.general.security.rules.CloseAllSessions;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;

import java.sql.SQLException;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.EntityManager;

import net.sf.json.JSONObject;

@Stateless(name = "facadebean")
@TransactionManagement(value = TransactionManagementType.BEAN)
public class FacadeBean extends BeanHelper implements FacadeBeanRemote{

	/**
	 * Echoes the input in a Response with code "0" and message "OK" followed by pData, serialized
	 * to JSON; an input of "x" yields the message "OKx".
	 */
	public Object ping(String pData)throws Exception{
		try {
			fillThreadFacade(getCompany(pData));
	        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
	        PersistenceHelper.setEntityManager(em);
			Response res =new Response("0","OK"+pData);
			Serializer ser = new Serializer(res);
			return ser.toJSON();
		} catch (Exception e) {
			throw e;
		}finally{
			PersistenceHelper.closeSession();
		}
	}
	
	
	
	/**
	 * On success returns the engine result as a string. On failure it returns JSON error text
	 * instead of propagating, so callers must inspect the payload to tell success from error.
	 */
	@TransactionAttribute(value = TransactionAttributeType.REQUIRED)
	public Object process(String pData,List<FileHelper> pFileItems)throws Throwable{
		fillThreadFacade(getCompany(pData));
		JSONObject response = new JSONObject();
        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);
		
		try{
			cleanThreadLocal();
			PersistenceHelper.beginTransaction();
			EngineExecutor ee=new EngineExecutor();
			String resp=ee.process(pData,pFileItems).toString();
			PersistenceHelper.commitTransaction();
			return resp;
		}catch(Throwable e){
			APPLogger.getLogger().warn(e,e);
			// The rollback runs before the error is built, so the failed work is undone even if
			// fillError itself throws.
			PersistenceHelper.rollbackTransaction();
			try {
				fillError(e,response,pData);
			} catch (Throwable e1) {
				APPLogger.getLogger().warn(e1,e1);
			}
			return response.toString();
		}finally{
			PersistenceHelper.closeSession();
		}
	}
	
	/**
	 * Copies the message, code, application-error flag and technical message from an
	 * ExceptionHandler created with "es". For APPException or SQLException, stackTrace repeats the
	 * technical message; for any other throwable it holds the full stack trace, which is also
	 * logged.
	 */
	private void fillError(Throwable e,JSONObject response,String pData)throws Exception{
		APPLogger.getLogger().error("\nRequest:==>\n"+pData);
		ExceptionHandler eh=new ExceptionHandler(e,"es");
		String usrmsg=eh.getUserMessage();
		APPLogger.getLogger().error("User Message:==>\n"+usrmsg);
		response.put("message", usrmsg);
		response.put("messageCode",eh.getCode());
		response.put("isAplicationMessage",eh.isAppexception());
		response.put("trace",eh.getTechnicalMessage());
		if(e instanceof APPException || e instanceof SQLException){	
			response.put("stackTrace",eh.getTechnicalMessage());
		}else{
			response.put("stackTrace",eh.getStackTrace());
			APPLogger.getLogger().error("StackTrace:==>"+eh.getStackTrace());
		}
	}	

	/**
	 * Resolves the company from null, since no request data is passed. Failures are rolled back
	 * and logged but not rethrown, so the caller always sees a normal return.
	 */
	public void expireSessions(String host)throws Exception{
		try{
			fillThreadFacade(getCompany(null));
	        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
	        PersistenceHelper.setEntityManager(em);
	        PersistenceHelper.beginTransaction();
			CloseAllSessions.getInstance().expireSessions(host);
	        PersistenceHelper.commitTransaction();
		}catch(Exception e){
			PersistenceHelper.rollbackTransaction();
			APPLogger.getLogger().error("expireSessions==> "+e);
		}finally{
			PersistenceHelper.closeSession();
		}
	}
	
	public Object reportProcessor(Object pQueryRequest)throws Exception{
		JSONObject response = new JSONObject();
		try{
			// The cast sits inside the try, so a non-QueryRequest argument ends as a JSON error
			// rather than an exception.
			QueryRequest queryReq = (QueryRequest)pQueryRequest;			
			fillThreadFacade(queryReq.getCompany());
	        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
	        PersistenceHelper.setEntityManager(em);
			PersistenceHelper.beginTransaction();
			
			Response res = new Response("0","OK");
			queryReq.setResponse(res);
	        MessageGenerator mg = MessageGenerator.getInstance();
	        // A journal id is generated for the request's user before processing starts.
	        queryReq.setJournalId(mg.generateId(queryReq.getUser()));

			ReportProcessor rp=new ReportProcessor();
			rp.process(queryReq);
			
			PersistenceHelper.commitTransaction();
			Serializer ser = new Serializer(res);
			return ser.toJSON();
		}catch(Exception e){
			PersistenceHelper.rollbackTransaction();
			// An empty string is logged as the request. Unlike process, an exception thrown by
			// fillError here propagates to the caller.
			fillError(e,response,"");
		}finally{
			PersistenceHelper.closeSession();
		}
		// Reached only through the catch, because the success path returns inside the try.
		return response.toString();
	}
}
