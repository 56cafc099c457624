/*
 * Starts a Quartz scheduler and registers one cron-triggered SchedulerJob for each schedule event
 * row. Each job's data map holds the company's schedule parameters plus the key of its event, and
 * SchedulerJob reads them back when the trigger fires. The scheduler is started before the events
 * are read, so it stays started when init returns early or throws. detenerJob stops it and depends
 * on init having run first.
 */
package com.fp.general.scheduler;

import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.pgeneral.schedule.TgeneScheduleEvent;
import com.fp.persistence.pgeneral.schedule.TgeneScheduleParameters;

import java.util.List;

import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The Class MiaScheduler.
 */
public class MiaScheduler {
    
    /** The cache. */
    private MiaScheduler cache;
    
    /** The scheduler. */
    private Scheduler scheduler;
    
    
    /**
     * Inits the scheduler and schedules the configured events.
     */
    public void init() throws Exception {
        try {
            SchedulerFactory sfact = new StdSchedulerFactory();
            scheduler = sfact.getScheduler();
            scheduler.start();
            List<TgeneScheduleEvent> ldata = TgeneScheduleEvent.find(PersistenceHelper.getEntityManager());
            if (ldata == null || ldata.isEmpty()) {
                return;
            }
            // The parameters are looked up by the company in the session data bound to the calling
            // thread, so init needs that session to be set already.
            TgeneScheduleParameters params = TgeneScheduleParameters.find(PersistenceHelper.getEntityManager(), ThreadFacade.getSessionData().getCompany());
            if (params == null) {
                throw new GeneralException("GENE-0034", "PARAMETROS PARA EJECUTAR TAREAS CALENDARIZADAS NO DEFINIDOS EN TGENSCHEDULEPARAMETERS",
                        new Object[] { ThreadFacade.getSessionData().getCompany() });
            }
            for (TgeneScheduleEvent obj : ldata) {
                // A fresh map is built for each event because processByEvent writes that event's
                // key into it.
                JobDataMap jdm = fillMap(params);
                processByEvent(obj, jdm);
            }
        } catch (Exception e) {
        	throw e;
        }
    }

    /**
     * Process by event.
     * 
     * @param event
     *            the event
     * @param jdm
     *            the job data map
     * @throws Exception
     *             the exception
     */
    private void processByEvent(TgeneScheduleEvent event, JobDataMap jdm) throws Exception {
        jdm.put("evento", event.getPk());
        JobDetail jd = new JobDetail(event.getPk(), event.getPk(), SchedulerJob.class);
        jd.setJobDataMap(jdm);        
        // Fields are seconds, minutes, hours, '?' for day of month, '*' for month, then a
        // day-of-week range. For example, second 0, minute 30, hour 2 and weekdays 2 to 6 give "0
        // 30 2 ? * 2-6". In Quartz, where Sunday is 1, that fires at 02:30:00 from Monday to
        // Friday.
        String cron = "" + event.getExesecond() + " " + event.getExeminute() + " " + event.getExehour() + " ? * " + event.getBeginweekday() + "-" + event.getEndweekday();
        CronTrigger ct = new CronTrigger(event.getPk(), event.getPk(), cron);
        scheduler.scheduleJob(jd, ct);
    }

    /**
     * Fill map.
     * 
     * @param params
     *            the params
     * @return the job data map
     * @throws Exception
     *             the exception
     */
    private JobDataMap fillMap(TgeneScheduleParameters params) throws Exception {
        JobDataMap jdm = new JobDataMap();
        // SchedulerJob reads cia, suc and ofi with getInt and ter, can and usu with getString, so
        // the values stored here must have those types.
        jdm.put("cia", params.getPk());
        jdm.put("suc", params.getBranchcode());
        jdm.put("ofi", params.getOfficecode());
        jdm.put("area", params.getAreacode());
        jdm.put("ter", params.getTerminalcode());
        jdm.put("can", params.getChannelcode());
        jdm.put("usu", params.getUsercode());
        return jdm;
    }

    /**
     * Quartz's plain shutdown() does not wait for running jobs to finish. The scheduler field is
     * only set in init, so init must have run first.
     */
    public void detenerJob() throws Exception {
        scheduler.shutdown();
    }
}
