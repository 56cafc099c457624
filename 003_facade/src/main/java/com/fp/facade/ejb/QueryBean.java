/*
 * Runs a query request through QueryAction for the request's company. A thread-bound entity
 * manager is set up, but no transaction is begun or committed. Failures are logged and turned into
 * a response by the inherited fillError; if that also fails, its exception is rethrown. The
 * session is closed in finally.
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

@Stateless(name = "querybean")
@TransactionManagement(value = TransactionManagementType.BEAN)
public class QueryBean extends BeanHelper implements FacadeBeanJsfRemote{

	@Override
	public Object process(Request request) throws Throwable {
		fillThreadFacade(request.getCompany());
        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);
		try{
			cleanThreadLocal();
			QueryAction qa = new QueryAction();
			return qa.process(request);
		}catch(Throwable e){
			APPLogger.getLogger().warn(e,e);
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
