/*
 * Handles a save request in a bean-managed transaction: it sets the company for the thread, binds
 * a new local entity manager to PersistenceHelper, and runs SaveAction between begin and commit.
 */
package com.fp.facade.ejb;

import com.fp.bpm.actions.SaveAction;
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

@Stateless(name = "savebean")
@TransactionManagement(value = TransactionManagementType.BEAN)
public class SaveBean extends BeanHelper implements FacadeBeanJsfRemote {

	@Override
	public Object process(Request request) throws Throwable {
		fillThreadFacade(request.getCompany());
		Object resp =null;
        // Created before the try, so a failure here skips rollback and closeSession.
        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);
		try{
			cleanThreadLocal();
			PersistenceHelper.beginTransaction();
			SaveAction sa = new SaveAction();
			resp=sa.process(request);
			// Reached only after SaveAction returns; an exception from it or from the commit goes
			// to the rollback below.
			PersistenceHelper.commitTransaction();
			return resp;
		}catch(Throwable e){
			APPLogger.getLogger().warn(e,e);
			PersistenceHelper.rollbackTransaction();
			try{
				// The fillError result becomes the response, so a failed save normally returns
				// rather than throws.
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
