/*
 * Turns a Request into a QueryRequest flagged as JSF, carrying a fresh journal id and a Response
 * with code "0" and message "OK". It runs the query through ReportProcessor inside a bean-managed
 * transaction and returns the processor's result. On any Throwable it rolls back and returns the
 * inherited fillError result, rethrowing only if that fails. The session is closed in finally.
 */
package com.fp.facade.ejb;

import com.fp.bpm.report.ReportProcessor;
import com.fp.common.fin.MessageGenerator;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.facade.ejb.helper.BeanHelper;
import com.fp.facadeclient.ejb.FacadeBeanJsfRemote;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.EntityManager;

@Stateless(name = "reportbean")
@TransactionManagement(value = TransactionManagementType.BEAN)
public class ReportBean extends BeanHelper implements FacadeBeanJsfRemote{

	@Override
	public Object process(Request request) throws Throwable {
		fillThreadFacade(request.getCompany());
		Object resp =null;
        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);
		Response response = new Response("0","OK");
		try{
			cleanThreadLocal();
			// Copies the request fields, map values, query tables and modified data into the new
			// query request before processing.
			QueryRequest qr = new QueryRequest();
			request.copy(qr);
			request.copyMapValues(qr);
			qr.setQueryTables(request.getQueryTables());
			qr.setJsf(true);
			qr.setResponse(response);
			qr.putAll(request.getModifiedData());
	        MessageGenerator mg = MessageGenerator.getInstance();
	        qr.setJournalId(mg.generateId(qr.getUser()));
			// The transaction begins only after the query request is fully built and the journal
			// id has been generated.
			PersistenceHelper.beginTransaction();
			ReportProcessor rp=new ReportProcessor();
			resp=rp.process(qr);
			PersistenceHelper.commitTransaction();
			return resp;
		}catch(Throwable e){
			APPLogger.getLogger().warn(e,e);
			// Rolls back before building the error response, so a failure in fillError does not
			// leave the transaction open.
			PersistenceHelper.rollbackTransaction();
			try{
				return fillError(e);
			}catch(Throwable e1){
				APPLogger.getLogger().warn(e1,e1);
				throw e1;
			}
		}finally{
			PersistenceHelper.closeSession();
		}
	}
}
