/*
 * Runs a query request under a transaction the bean manages itself: it sets the company for the
 * thread, binds a new local entity manager, then wraps QueryAction between begin and commit so its
 * work is committed.
 */
package com.fp.facade.ejb;

import com.fp.bpm.actions.QueryAction;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Request;
import com.fp.facade.ejb.helper.BeanHelper;
import com.fp.facadeclient.ejb.FacadeBeanJsfRemote;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.EntityManager;

@Stateless(name = "querywithcommitbean")
@TransactionManagement(value = TransactionManagementType.BEAN)
public class QueryWithCommitBean extends BeanHelper implements FacadeBeanJsfRemote{

	@Override
	public Object process(Request request) throws Throwable {
		fillThreadFacade(request.getCompany());
		Object resp =null;

        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);
		try{
			cleanThreadLocal();
			PersistenceHelper.beginTransaction();
			QueryAction qa = new QueryAction();
			resp=qa.process(request);
			PersistenceHelper.commitTransaction();
			return resp;
		}catch(Throwable e){
			// Any failure is logged and rolled back, then turned into a response by fillError; the
			// caller sees an exception only if that conversion throws.
			APPLogger.getLogger().warn(e,e);
			PersistenceHelper.rollbackTransaction();
			try{
				return fillError(e);
			}catch(Throwable e1){
				APPLogger.getLogger().warn(e1,e1);
				throw e1;
			}
		}finally{
			// Runs on every path out of the try, including a rethrow from fillError.
			PersistenceHelper.closeSession();
		}
	}
}
