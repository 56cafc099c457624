/*
 * Runs each time a trigger registered by MiaScheduler fires. It rebuilds a session and a
 * SaveRequest from the job data map, loads the configured process class as a ScheduleRule and runs
 * it. On success, a log row with result code "0" is saved and committed in the same transaction as
 * the rule's work. On failure, that transaction is rolled back and saveError hands an error log to
 * NestedSave instead. Every exception is caught inside execute, so none reaches Quartz.
 */
package com.fp.general.scheduler;

import com.fp.common.exception.CommonException;
import com.fp.common.exception.ExceptionHandler;
import com.fp.common.logger.APPLogger;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.rules.ScheduleRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.NestedSave;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.schedule.TgeneScheduleLog;
import com.fp.persistence.pgeneral.schedule.TgeneScheduleLogKey;
import com.fp.persistence.pgeneral.schedule.TgeneScheduleProcess;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * The Class SchedulerJob.
 */
public class SchedulerJob implements Job {

    /*
     * (non-Javadoc)
     * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
     */
    public void execute(JobExecutionContext context) throws JobExecutionException {
        // Declared outside the try so the catch block can pass on whatever was obtained before the
        // failure; each may still be null.
        TgeneScheduleLog log = null;
        Integer cia = null;
        String event = null;
        try {
            JobDataMap jdm = context.getJobDetail().getJobDataMap();
            event = jdm.getString("evento");
            APPLogger.getLogger().error("INICIA EJECUCION DE TAREA " + event);
            // The Quartz worker thread has no session of its own, so one holding only the company
            // is bound to it before any lookup runs.
            SessionData s = new SessionData();
            cia = jdm.getInt("cia");
            s.setCompany(cia);
            ThreadFacade.setSaveRequest(s);
            // Each run gets its own local entity manager and a new transaction; the finally block
            // closes the session on both paths.
            PersistenceHelper.setEntityManager(PersistenceManager.getInstance().createEntityManagerLocal());
            PersistenceHelper.beginNewTransaction();
            TgeneScheduleProcess process = TgeneScheduleProcess.find(PersistenceHelper.getEntityManager(), event);
            SaveRequest saveRequest = fillSaveRequest(jdm, process);
            // The log is built before the rule runs, so its realdate is the start time. On
            // failure, saveError overwrites its success code and message.
            log = createTgeneScheduleLog(event, saveRequest);
            processByRule(process, jdm, saveRequest);
            // Saving the log after the rule, inside the same transaction, means the commit stores
            // both the rule's work and its log together.
            PersistenceHelper.save(log);
            PersistenceHelper.commitNewTransaction();
        } catch (Exception e) {
        	// The rollback discards the rule's work along with the unsaved log, so the failure is
        	// recorded separately afterwards.
        	PersistenceHelper.rollbackNewTransaction();
            saveError(cia, event, e, log);
        }finally{
            PersistenceHelper.closeSession();
        }

    }

    /**
     * Save error.
     * 
     * @param cia
     *            the company
     * @param event
     *            the event, for a log not yet created
     * @param exception
     *            the exception
     * @param log
     *            the log
     */
    private void saveError(Integer cia, String event, Exception exception, TgeneScheduleLog log) {
        try {
            // A null log means the failure came before createTgeneScheduleLog finished, for
            // example in the process lookup. The replacement is keyed only by event and timestamp
            // and has no process date or user. The event is also null if reading the data map
            // failed.
            if (log == null) {
                TgeneScheduleLogKey key = new TgeneScheduleLogKey();
                key.setEventcode(event);
                key.setRealdate(FormatDates.getInstance().getDataBaseTimestamp());
                log = new TgeneScheduleLog(key);
            }
            ExceptionHandler eh = new ExceptionHandler(exception, "es");
            // Code is capped at 20 characters and message at 399; a 450-character message keeps
            // its first 399.
            if (eh.getCode().length() > 20) {
                log.setResultcode(eh.getCode().substring(0, 20));
            } else {
                log.setResultcode(eh.getCode());
            }
            if (eh.getUserMessage().length() > 399) {
                log.setResultmessage(eh.getUserMessage().substring(0, 399));
            } else {
                log.setResultmessage(eh.getUserMessage());
            }
            // The log goes to NestedSave for the company rather than to the transaction execute
            // just rolled back.
            new NestedSave(cia, new HibernateBean[] { log }).start();
        } catch (Exception e) {
            // A failure while recording the error is only logged, so the original exception is not
            // reported anywhere else.
            APPLogger.getLogger().error(e, e);
        }

    }

    /**
     * Creates the tgene schedule log.
     * 
     * @param pEvent
     *            the event
     * @param saveRequest
     *            save request
     * @return the tgene schedule log
     * @throws Exception
     *             the exception
     */
    private TgeneScheduleLog createTgeneScheduleLog(String pEvent, SaveRequest saveRequest) throws Exception {
        TgeneScheduleLogKey key = new TgeneScheduleLogKey();
        key.setEventcode(pEvent);
        key.setRealdate(FormatDates.getInstance().getDataBaseTimestamp());
        TgeneScheduleLog log = new TgeneScheduleLog(key);
        // The process date comes from the TgeneAccountingDateBranch found for the request's
        // company with 0 as the second argument.
        TgeneAccountingDateBranch date = DataHelper.getInstance().getTgeneAccountingDateBranch(saveRequest.getCompany(), 0);
        log.setProcessdate(date.getAccountingdate());
        log.setUsercode(saveRequest.getUser());
        log.setResultcode("0");
        log.setResultmessage("TRANSACCION REALIZADA CORRECTAMENTE");
        return log;
    }

    /**
     * Process by rule.
     * 
     * @param pProcess
     *            the process
     * @param jdm
     *            job data map
     * @param saveRequest
     *            save request
     * @throws Exception
     *             the exception
     */
    private void processByRule(TgeneScheduleProcess pProcess, JobDataMap jdm, SaveRequest saveRequest) throws Exception {
        ScheduleRule rule = null;
        try {
            // The process code must be a fully qualified class name with a no-argument
            // constructor. A missing class becomes COMMON-0006 and a class that is not a
            // ScheduleRule becomes COMMON-0007. Other reflection errors leave the method
            // unchanged.
            rule = (ScheduleRule) Class.forName(pProcess.getProcesscode()).newInstance();
        } catch (ClassNotFoundException e) {
            throw new CommonException("COMMON-0006", "REGLA {0} A EJECUTAR NO DEFINIDO MODULE: {1} TRANS: {2} VERSION {3}",
                    e, new Object[] { pProcess.getProcesscode(), saveRequest.getTransactionModule(), saveRequest.getTransactionCode(),
                    saveRequest.getTransactionVersion() });
        } catch (ClassCastException e) {
            throw new CommonException("COMMON-0007", "REGLA {0} A EJECUTAR MODULE: {1} TRANS: {2} VERSION {3} NO IMPLEMENTA {4}", e,
                    new Object[] { pProcess.getProcesscode(), saveRequest.getTransactionModule(), saveRequest.getTransactionCode(),
                    saveRequest.getTransactionVersion(), ScheduleRule.class.getName() });
        }
        // The rule runs inside execute's open transaction, so a throw here rolls back everything
        // it wrote.
        rule.execute(saveRequest);
    }

    /**
     * Fill save request.
     * 
     * @param jdm
     *            job data map
     * @param process
     *            process
     * @return the save request
     * @throws Exception
     *             the exception
     */
    private SaveRequest fillSaveRequest(JobDataMap jdm, TgeneScheduleProcess process) throws Exception {
        // Identity fields come from the map filled by MiaScheduler.fillMap. Module, code and
        // version come from the process row and also fill the COMMON-0006 and COMMON-0007 messages
        // in processByRule.
        SaveRequest sq = new SaveRequest();
        sq.setCompany(jdm.getInt("cia"));
        sq.setBranchCode(jdm.getInt("suc"));
        sq.setOfficeCode(jdm.getInt("ofi"));
        sq.setTerminalCode(jdm.getString("ter"));
        sq.setChannelCode(jdm.getString("can"));
        sq.setUser(jdm.getString("usu"));
        sq.setTransactionModule(process.getTransactionmodule());
        sq.setTransactionCode(process.getTransactioncode());
        sq.setTransactionVersion(process.getTransactionversion());
        return sq;
    }
}
