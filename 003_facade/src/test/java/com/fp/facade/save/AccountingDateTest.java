/*
 * Uses a separate company for each scenario, so the tests share no accounting-date rows. Company
 * 71 is used to generate a calendar, 72 to change the date through D2, 73 to run SchedulerJob by
 * hand, and 74 to run the full MiaScheduler with its parameters. Every company starts with branch
 * 0 on 2024-01-05. The branch helper reads its state back as day numbers in the order real,
 * working, accounting, previous, next. Events D3EV and D4EV both run ChangeScheduleAccountingdate
 * on transactions D3/1 and D4/1.
 */
package com.fp.facade.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fp.dto.Request;
import com.fp.facade.ejb.JobsIniciatorBean;
import com.fp.general.exception.GeneralException;
import com.fp.general.rules.save.ChangeAccountingDate;
import com.fp.general.rules.save.GenerateAccountingDate;
import com.fp.general.rules.scheduler.ChangeScheduleAccountingdate;
import com.fp.general.scheduler.MiaScheduler;
import com.fp.general.scheduler.SchedulerJob;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;

import java.sql.Date;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.spi.TriggerFiredBundle;

/** The accounting calendar, the change of the accounting date, and the scheduled jobs that change it. */
public class AccountingDateTest extends SaveCase {

	/**
	 * This class name is stored as the PROCESSCODE of the schedule events.
	 */
	private static final String RULE = ChangeScheduleAccountingdate.class.getName();

	/** Branch-0 dates of a company on 2024-01-05, and its calendar rows "realdate:working:accounting" of January 2024. */
	private static void calendar(int pCompany, String... pDays) {
		sql("insert into TGENEACCOUNTINGDATEBRANCH (COMPANYCODE, BRANCHCODE, REALDATE, WORKINGDATE, ACCOUNTINGDATE, RECORDVERSION)"
				+ " values (" + pCompany + ", 0, DATE '2024-01-05', DATE '2024-01-05', DATE '2024-01-05', 0)");
		for (String d : pDays) {
			// Each entry is split on ':'. For example, "06:08:08" becomes real 2024-01-06, working
			// 2024-01-08 and accounting 2024-01-08. Days must therefore be two-digit days of
			// January.
			String[] v = d.split(":");
			sql("insert into TGENEACCOUNTINGDATE (COMPANYCODE, BRANCHCODE, REALDATE, WORKINGDATE, ACCOUNTINGDATE) values (" + pCompany + ", 0, DATE '2024-01-" + v[0]
					+ "', DATE '2024-01-" + v[1] + "', DATE '2024-01-" + v[2] + "')");
		}
	}

	@BeforeClass
	public static void data() {
		calendar(71);
		// In company 72, the 6th and 7th both map to the 8th, and the 9th follows the 8th. A
		// change from the 5th therefore lands on the 8th with the 9th as next.
		calendar(72, "06:08:08", "07:08:08", "08:08:08", "09:09:09");
		// Companies 73 and 74 have only the 6th and 7th. The first change goes to the 6th, but a
		// second one finds no calendar row for the 8th.
		calendar(73, "06:06:06", "07:07:07");
		calendar(74, "06:06:06", "07:07:07");
		// DAY is quoted so the database reads it as a column name. Only company 74 gets schedule
		// parameters.
		sql("insert into TGENEBRANCH (COMPANYCODE, BRANCHCODE, DESCRIPTION) values (71, 0, 'MATRIZ'), (71, 1, 'NORTE')",
				"insert into TGENENOTACCOUNTINGDAY (CATALOG, \"DAY\") values ('01', 3)",
				"insert into TGENESCHEDULEPROCESS (EVENTCODE, PROCESSCODE, TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION)"
						+ " values ('D3EV', '" + RULE + "', 'D3', 1, 1), ('D4EV', '" + RULE + "', 'D4', 1, 1)",
				"insert into TGENESCHEDULEPARAMETERS (COMPANYCODE, BRANCHCODE, OFFICECODE, AREACODE, TERMINALCODE, CHANNELCODE, USERCODE) values (74, 0, 0, 0, 'T', 'C', 'SCHED')");
		register("D1", 1, "S", GenerateAccountingDate.class);
		register("D2", 1, "S", ChangeAccountingDate.class);
	}

	/** Generates the calendar of branches 0 to 2 with the accounting flags of the weekdays (sunday first); all but sunday are working days. */
	private static Object generate(String pInit, String pEnd, String pAccounting) throws Throwable {
		Object[] days = new Object[7];
		// Builds the seven days as 1 to 7, Sunday first. "NYYYYYN" marks Monday to Friday as
		// accounting days. Only Sunday has teller set to N.
		for (int i = 0; i < 7; i++) {
			Map<String, Object> day = new HashMap<String, Object>();
			day.put("day", i + 1);
			day.put("teller", i == 0 ? "N" : "Y");
			day.put("accounting", pAccounting.substring(i, i + 1));
			days[i] = day;
		}
		Request r = request("D1", "LISTACCOUNTINDATE", days, of(), "initdate", Date.valueOf(pInit), "enddate", Date.valueOf(pEnd), "branchcodemin", 0, "branchcodemax", 2);
		// Generation runs on company 71 for branches 0 to 2, of which only 0 and 1 exist.
		r.setCompany(71);
		return code(r);
	}

	@Test
	public void generateAccountingDateBuildsTheCalendarOfEachBranch() throws Throwable {
		assertEquals("0", generate("2024-01-01", "2024-01-07", "NYYYYYN"));
		// Seven days for each of the two existing branches gives 14 rows.
		assertEquals(14, ((Number) single("select count(*) from TGENEACCOUNTINGDATE where COMPANYCODE = 71")).intValue());
		// real 3 is not an accounting day; saturday 6 is a working day only; sunday 7 is neither
		assertEquals("01:01,02:02,03:04,04:04,05:05,06:08,08:08", single("select listagg(to_char(WORKINGDATE, 'DD') || ':' || to_char(ACCOUNTINGDATE, 'DD'), ',')"
				+ " within group (order by REALDATE) from TGENEACCOUNTINGDATE where COMPANYCODE = 71 and BRANCHCODE = 1"));
		// With every accounting flag set to N, the answer is GENE-0052.
		assertEquals("GENE-0052", generate("2024-01-08", "2024-01-09", "NNNNNNN"));
		// Starting on the 10th leaves the 8th and 9th ungenerated, and the answer is GENE-0019.
		assertEquals("GENE-0019", generate("2024-01-10", "2024-01-12", "NYYYYYN"));
		// This range overlaps days already generated, and the answer is GENE-0020.
		assertEquals("GENE-0020", generate("2024-01-03", "2024-01-09", "NYYYYYN"));
		// The count is still 14, which shows that none of the three refused runs wrote rows.
		assertEquals(14, ((Number) single("select count(*) from TGENEACCOUNTINGDATE where COMPANYCODE = 71")).intValue());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void changeAccountingDateMovesToTheNextWorkingDay() throws Throwable {
		Request r = request("D2", 1);
		r.setCompany(72);
		// The answer gives the new dates under NEXTDATE.
		Map<String, Date> next = (Map<String, Date>) call("savebean", r).get("NEXTDATE");
		assertEquals(Date.valueOf("2024-01-08"), next.get("realdate"));
		assertEquals(Date.valueOf("2024-01-08"), next.get("accodate"));
		assertEquals("08,08,08,05,09", branch(72));
		// A second call with the same request answers GENE-0024, and the branch row stays exactly
		// as the first call left it.
		assertEquals("GENE-0024", call("savebean", r).get("messageCode"));
		assertEquals("08,08,08,05,09", branch(72));
	}

	private static Object branch(int pCompany) {
		return single("select to_char(REALDATE, 'DD') || ',' || to_char(WORKINGDATE, 'DD') || ',' || to_char(ACCOUNTINGDATE, 'DD') || ',' || to_char(PREVIOUSACCOUNTINGDATE, 'DD')"
				+ " || ',' || to_char(NEXTACCOUNTINGDATE, 'DD') from TGENEACCOUNTINGDATEBRANCH where BRANCHCODE = 0 and COMPANYCODE = " + pCompany);
	}

	/** The result codes of the runs of an event, waiting up to 20 s for the given number of them. */
	private static Object log(String pEvent, int pRuns) throws Exception {
		// Each run prints as "processday:resultcode", ordered by REALDATE. A run with no process
		// date prints only ":code".
		String sql = "select listagg(to_char(PROCESSDATE, 'DD') || ':' || RESULTCODE, ',') within group (order by REALDATE) from TGENESCHEDULELOG where EVENTCODE = '" + pEvent + "'";
		// Polls up to 100 times with 200 ms between checks, about 20 s in all, and stops early
		// once pRuns rows exist. On timeout it returns whatever has been logged.
		for (int i = 0; i < 100 && ((Number) single("select count(*) from TGENESCHEDULELOG where EVENTCODE = '" + pEvent + "'")).intValue() < pRuns; i++) {
			Thread.sleep(200);
		}
		return single(sql);
	}

	@Test
	public void schedulerJobRunsTheEventRuleAndLogsIt() throws Throwable {
		// The job reads the event and the session values (company, branch, office, terminal,
		// channel, user) from this map.
		JobDataMap jdm = new JobDataMap();
		jdm.put("evento", "D3EV");
		jdm.put("cia", 73);
		jdm.put("suc", 0);
		jdm.put("ofi", 0);
		jdm.put("ter", "T");
		jdm.put("can", "C");
		jdm.put("usu", "SCHED");
		JobDetail jd = new JobDetail("D3EV", "D3EV", SchedulerJob.class);
		jd.setJobDataMap(jdm);
		// Builds the execution context with no running scheduler, so the job runs synchronously on
		// this thread.
		JobExecutionContext context = new JobExecutionContext(null, new TriggerFiredBundle(jd, new SimpleTrigger("D3EV", "D3EV"), null, false, null, null, null, null), new SchedulerJob());
		new SchedulerJob().execute(context);
		// The first run moves company 73 from the 5th to the 6th, with the 7th as next.
		assertEquals("06,06,06,05,07", branch(73));
		// the calendar lacks the 8th: the failed run is logged apart, its change rolled back
		new SchedulerJob().execute(context);
		assertEquals("05:0,06:GENE-0024", log("D3EV", 2));
		assertEquals("06,06,06,05,07", branch(73));
		// an event with no process fails before its log is made: the failure is logged all the same
		jdm.put("evento", "D9EV");
		new SchedulerJob().execute(context);
		assertEquals(":GENE-9999", log("D9EV", 1));
	}

	@Test
	public void miaSchedulerFiresTheEventsOfTheCompany() throws Throwable {
		Calendar c = Calendar.getInstance();
		// Sets the event three seconds ahead, and weekdays 1 to 7 let it fire on any day.
		c.add(Calendar.SECOND, 3);
		sql("insert into TGENESCHEDULEEVENT (EVENTCODE, EXESECOND, EXEMINUTE, EXEHOUR, BEGINWEEKDAY, ENDWEEKDAY) values ('D4EV', '" + c.get(Calendar.SECOND) + "', '"
				+ c.get(Calendar.MINUTE) + "', '" + c.get(Calendar.HOUR_OF_DAY) + "', '1', '7')");
		SessionData s = new SessionData();
		s.setCompany(74);
		ThreadFacade.setSaveRequest(s);
		// Puts company 74 and an entity manager on this thread before init. The session is closed
		// right after init, before the log is polled.
		PersistenceHelper.setEntityManager(PersistenceManager.getInstance().createEntityManagerLocal());
		MiaScheduler ms = new MiaScheduler();
		try {
			ms.init();
			PersistenceHelper.closeSession();
			assertEquals("05:0", log("D4EV", 1));
			assertEquals("06,06,06,05,07", branch(74));
		} finally {
			// Stops the scheduler even when an assertion fails.
			ms.detenerJob();
		}
	}

	/** The default company 1 has no schedule parameters: the start of the jobs fails, and says why. */
	@Test
	public void startJobsFailsWhenTheSchedulerCannotStart() throws Throwable {
		// Gives startJobs an event to schedule. The finally block removes it whatever the outcome.
		sql("insert into TGENESCHEDULEEVENT (EVENTCODE, EXESECOND, EXEMINUTE, EXEHOUR, BEGINWEEKDAY, ENDWEEKDAY) values ('D5EV', '0', '0', '3', '1', '7')");
		try {
			new JobsIniciatorBean().startJobs();
			// Reaching this line means startJobs did not throw, so the test fails.
			fail();
		} catch (GeneralException e) {
			assertEquals("GENE-0034", e.getCode());
		} finally {
			sql("delete from TGENESCHEDULEEVENT where EVENTCODE = 'D5EV'");
			// Shuts down the default Quartz scheduler that the attempted start may have created.
			new StdSchedulerFactory().getScheduler().shutdown();
		}
	}
}
