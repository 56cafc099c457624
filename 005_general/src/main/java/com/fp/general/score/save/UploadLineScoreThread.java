/*
 * Stores one tab-separated line of an uploaded score file on its own thread. It saves a score
 * adjustment row and then a score header for the line's date in one transaction, inside a lock
 * shared by all instances. If any step fails, the transaction is rolled back and the line and
 * error messages are recorded as an upload issue. run must set up the thread-local session and
 * entity manager before process, because every persistence call here relies on them.
 */
package com.fp.general.score.save;

import com.fp.common.exception.ExceptionHandler;
import com.fp.common.logger.APPLogger;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.save.SaveRequest;
import com.fp.loan.exception.LoanException;
import com.fp.persistence.commondb.NestedSave;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.pgeneral.score.TgeneScoreAdjustment;
import com.fp.persistence.pgeneral.score.TgeneScoreAdjustmentKey;
import com.fp.persistence.pgeneral.score.TgeneScoreFileIssues;
import com.fp.persistence.pgeneral.score.TgeneScoreFileIssuesKey;
import com.fp.persistence.pgeneral.score.TgeneScoreHeader;
import com.fp.persistence.pgeneral.score.TgeneScoreHeaderKey;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class UploadLineScoreThread extends Thread {

	private final Integer company;
	private final File file;
	private final String bank;
	private final String line;
	/**
	 * Line number of this line within the file, used only in the upload-issue key.
	 */
	private final int sequence;
	/**
	 * Used as dateto and datefrom of the adjustment and as the upload date of any issue row.
	 */
	private final Timestamp realDate;
	private final Date scoreDate;
	private final SaveRequest sr;

	public UploadLineScoreThread(Integer company, File file, String bank, String line, int sequence, Timestamp realDate, Date scoreDate, SaveRequest sr) {
		this.company = company;
		this.file = file;
		this.bank = bank;
		this.line = line;
		this.sequence = sequence;
		this.realDate = realDate;
		this.scoreDate = scoreDate;
		this.sr = sr;
	}

	@Override
	public void run() {

		try {

			// A new thread has no session of its own, so company data and an entity manager are
			// bound here before any save.
			SessionData s = new SessionData();
			s.setCompany(company);
			ThreadFacade.setSaveRequest(s);
			PersistenceHelper.setEntityManager(PersistenceManager.getInstance().createEntityManagerLocal());
			PersistenceHelper.beginNewTransaction();
			// lines of the same date share one header: one line at a time inserts it or finds it committed
			synchronized (UploadLineScoreThread.class) {
				process();
				PersistenceHelper.commitNewTransaction();
			}

		} catch (Exception e) {
			// Undoes both the adjustment and the header; the issue row is then handed to a
			// separate NestedSave thread rather than this rolled-back transaction.
			PersistenceHelper.rollbackNewTransaction();
			ExceptionHandler eh = new ExceptionHandler(e, "es");
			APPLogger.getLogger().error("codigo ==>" + eh.getCode());
			APPLogger.getLogger().error("user ==>" + eh.getUserMessage());
			APPLogger.getLogger().error("technical ==>" + eh.getTechnicalMessage());
			APPLogger.getLogger().error("stacktrace ==>" + eh.getStackTrace());

			// A failure while recording the issue is only printed, so the finally block still
			// closes the session.
			try {
				logUploadIssues(eh);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			PersistenceHelper.closeSession();
		}
	}

	private void process() throws Exception {
		processSP();
		processHeader();
	}

	private void processSP() throws Exception {
		// Expected columns: 0 date (dd/MM/yyyy), 1 account, 2 module, 3 product, 4 subproduct, 5
		// currency, 6 provision percent; fewer than seven fields throws an index exception, which
		// run records as an issue.
		String[] data = line.split("\t");
		TgeneScoreAdjustmentKey key = new TgeneScoreAdjustmentKey();
		key.setAccount(data[1].trim());
		key.setCompanycode(company);
		key.setDateto(realDate);
		key.setScoredate(new java.sql.Timestamp(getDateByFormat(data[0].trim(), "dd/MM/yyyy").getTime()));

		TgeneScoreAdjustment tgsa = new TgeneScoreAdjustment();
		tgsa.setPk(key);
		tgsa.setAdjustmenttype("F");
		tgsa.setCurrencycode(data[5].trim());
		tgsa.setDatefrom(realDate);
		tgsa.setJournalid(sr.getJournalId());
		// A non-numeric value such as "2,5" throws NumberFormatException, while "2.5" parses.
		tgsa.setManualprovisionpercent(new BigDecimal(data[6].trim()));
		tgsa.setModulecode(data[2].trim());
		tgsa.setProductcode(data[3].trim());
		tgsa.setSubproductcode(data[4].trim());
		tgsa.setFilename(file.getName());
		tgsa.setStatus("C");

		PersistenceHelper.save(tgsa);
	}

	private void processHeader() throws Exception {

		String[] data = line.split("\t");
		TgeneScoreHeader scoreHeader = new TgeneScoreHeader();
		TgeneScoreHeaderKey scoreHeaderKey = new TgeneScoreHeaderKey();

		scoreHeaderKey.setCompanycode(company);
		scoreHeaderKey.setScoredate(getDateByFormat(data[0].trim(), "dd/MM/yyyy"));

		scoreHeader.setPk(scoreHeaderKey);
		scoreHeader.setFilecode(300);
		scoreHeader.setTabulated("N");

		// saveOrUpdate lets later lines with the same date update the existing header instead of
		// inserting a duplicate key.
		PersistenceHelper.saveOrUpdate(scoreHeader);

	}

	/**
	 * Any parse error is replaced by LoanException carrying the bank; SimpleDateFormat is lenient
	 * by default, so an out-of-range day rolls into the next month instead of failing.
	 */
	private Date getDateByFormat(String pStrDate, String pFormat) throws Exception {

		Date date = null;

		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pFormat);
			date = new Date(simpleDateFormat.parse(pStrDate).getTime());
		} catch (Exception e) {
			throw new LoanException("LOAN-0038", "FECHA INCORRECTAMENTE DEFINIDA EN TLOANPAYMENTACCOBANK PARA INSTITUCIÓN FINANCIERA: {0}", new Object[] { bank });
		}
		return date;

	}

	private void logUploadIssues(ExceptionHandler eh) throws Exception {

		TgeneScoreFileIssuesKey key = new TgeneScoreFileIssuesKey();
		key.setLinenumber(sequence);
		key.setAccount(bank);
		key.setCompany(company);
		key.setFilename(file.getName());
		key.setUploaddate(realDate);

		TgeneScoreFileIssues scoreIssue = new TgeneScoreFileIssues();
		scoreIssue.setPk(key);
		scoreIssue.setLinecontent(line);

		// Messages are cut to 100 and 500 characters; for example, a 120-character user message
		// keeps only its first 100.
		if (eh.getUserMessage().length() > 100) {
			scoreIssue.setUsermessage(eh.getUserMessage().substring(0, 100));
		} else {
			scoreIssue.setUsermessage(eh.getUserMessage());
		}

		if (eh.getTechnicalMessage().length() > 500) {
			scoreIssue.setTechnicalmessage(eh.getTechnicalMessage().substring(0, 500));
		} else {
			scoreIssue.setTechnicalmessage(eh.getTechnicalMessage());
		}

		new NestedSave(company, new HibernateBean[] { scoreIssue }).start();

	}
}
