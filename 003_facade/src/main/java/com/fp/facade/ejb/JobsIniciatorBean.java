/*
 * Starts background work when the application deploys. On construction it starts services through
 * ServiceManager and then creates and initializes a MiaScheduler; on destruction it stops that
 * scheduler. Each phase binds the company and a fresh entity manager to the thread and closes the
 * session afterward.
 */
package com.fp.facade.ejb;

import com.fp.base.persistence.util.job.ServiceManager;
import com.fp.common.logger.APPLogger;
import com.fp.facade.ejb.helper.BeanHelper;
import com.fp.general.scheduler.MiaScheduler;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.persistence.EntityManager;

@Singleton
@Startup
public class JobsIniciatorBean extends BeanHelper{

	/**
	 * Becomes true only after startJobs returns without an exception, so a failed start leaves it
	 * false.
	 */
	private boolean iniciar = false;
	/**
	 * Kept so that detenerJobs can stop it; stays null if startup fails before the scheduler is
	 * created.
	 */
	private MiaScheduler ms;
    @PostConstruct
    protected void iniciartareas()
    {
    	/* Evita que se ejecuten varios inicios */
    	if(!iniciar){
    		APPLogger.getLogger().error("INICIA EJECUCION DE TAREAS O DEMONIOS EN EL SERVIDOR");
    		try{
    			// A ServiceManager failure is logged inside startJobs and does not block
    			// scheduling. A scheduler failure propagates to here and is logged.
    			startJobs();
    			iniciar = true;
    		}catch(Exception e){
    			APPLogger.getLogger().error(e, e);
    		}
    	}
    }	

    @SuppressWarnings("static-access")
	public void startJobs()throws Exception{		
		fillThreadFacade(getCompany(null));
        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);      	      
       		try{
       			APPLogger.getLogger().error("Inicia Servidor Contable");
       			ServiceManager sm  = new ServiceManager();
       			sm.autoamaticInit();
       			APPLogger.getLogger().error("Servidor Contable ok");
    		}catch(Exception e){
    			APPLogger.getLogger().error("Servidor Contable no iniciado", e);
    		}finally{
    			PersistenceHelper.closeSession();
    		}
    		// Runs after the first session is closed and sets up its own entity manager.
    		scheduleJobs();
    }

    private void scheduleJobs()throws Exception{
		fillThreadFacade(getCompany(null));
        EntityManager em = PersistenceManager.getInstance().createEntityManagerLocal();
        PersistenceHelper.setEntityManager(em);
        try{
        	ms = new MiaScheduler();
			ms.init();
		}catch(Exception e){
			throw e;
		}finally{
			PersistenceHelper.closeSession();
		}
    }
    
	@PreDestroy
    private void detenerJobs()throws Exception{
		// Guards the case where scheduleJobs never created the scheduler.
		if(ms != null){
			ms.detenerJob();
		}
    } 	
 	

}
