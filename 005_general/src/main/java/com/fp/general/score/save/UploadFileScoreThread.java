/*
 * Loads one score text file in its own thread and database transaction. run sets up a session for
 * the company, a local entity manager and a new transaction before calling process. process
 * rejects a file already loaded for the company, reads the bank's thread count and date pattern,
 * and gives each line to an UploadLineScoreThread in a fixed pool. It waits until all those tasks
 * finish. On success the transaction commits and the file moves to the target folder; any failure
 * rolls back and is logged. Each error is also added to the shared sbLog before it is thrown.
 */
package com.fp.general.score.save;

import com.fp.common.exception.ExceptionHandler;
import com.fp.common.logger.APPLogger;
import com.fp.dto.save.SaveRequest;
import com.fp.loan.exception.LoanException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.score.TgeneScoreAdjustment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

public class UploadFileScoreThread extends Thread {

	private final Integer				company;
	private final File                  file;
	private final String 				bank;
	private final StringBuilder 		targetPath;
	/**
	 * Maps each bank to a file-name pattern that contains the date format.
	 */
	private final Map<String, String>   mFileName;
	/**
	 * Maps each bank to its pool size, which must be above zero.
	 */
	private final Map<String, Integer>  mThreads;
	/**
	 * Shared with the caller and written from this thread.
	 */
	private final StringBuilder 		sbLog;
	private final String  				new_line = System.getProperty("line.separator");
	private final SaveRequest 			sr;


	public UploadFileScoreThread(Integer company,File file, String bank, StringBuilder targetPath,	                 
                                 Map<String, String> mFileName, Map<String, Integer> mThreads, StringBuilder sbLog,
                                 SaveRequest sr) {

		this.company	 	= company;
		this.file 			= file;
		this.bank 			= bank;
		this.targetPath     = targetPath;
		this.mFileName      = mFileName;
		this.mThreads       = mThreads;
		this.sbLog			= sbLog;
		this.sr 			= sr;

	}

	@Override
	public void run() {

		try {

			SessionData s = new SessionData();
			s.setCompany(company);


			ThreadFacade.setSaveRequest(s);
			PersistenceHelper.setEntityManager(PersistenceManager.getInstance().createEntityManagerLocal());
			// The transaction is opened before process runs the line tasks and is committed only
			// after they all finish.
			PersistenceHelper.beginNewTransaction();

			process();

			PersistenceHelper.commitNewTransaction();

			// The file moves only after a successful commit, so a file whose load failed stays
			// where it is.
			moveFile();

		}catch (Exception e) {

			PersistenceHelper.rollbackNewTransaction();

			ExceptionHandler eh = new ExceptionHandler(e, "es");
			APPLogger.getLogger().error("codigo ==>" + eh.getCode());
			APPLogger.getLogger().error("user ==>" + eh.getUserMessage());
			APPLogger.getLogger().error("technical ==>" + eh.getTechnicalMessage());
			APPLogger.getLogger().error("stacktrace ==>" + eh.getStackTrace());

		} finally {
			// The session is closed whether the load succeeded or failed.
			PersistenceHelper.closeSession();
		}
	} 


	private void process() throws Exception {		



		/*Validates if the file was loaded previously in the system*/
		String fileExist = TgeneScoreAdjustment.find(PersistenceHelper.getEntityManager(), company, file.getName());
		// A non-null result means rows already exist for this company and file name, so the load
		// stops with LOAN-0049.
		if (fileExist != null){
			sbLog.append(new LoanException("LOAN-0049", "EL ARCHIVO: {0} YA FUE CARGADO ANTERIORMENTE", 
					file.getName()).getMessage()).append(new_line);
			throw new LoanException("LOAN-0049", "EL ARCHIVO: {0} YA FUE CARGADO ANTERIORMENTE", 
										               file.getName()); 
		}

		/* Get number of threads*/
		if (mThreads.get(bank) == null || mThreads.get(bank).compareTo(0) <= 0){
			sbLog.append(new LoanException("LOAN-0041", "NUMERO DE HILOS NO DEFINIDO EN TLOANPAYMENTACCOBANK PARA INSTITUCION FINANCIERA: {0}", 
					              bank).getMessage()).append(new_line);
			throw new LoanException("LOAN-0041", "NUMERO DE HILOS NO DEFINIDO EN TLOANPAYMENTACCOBANK PARA INSTITUCION FINANCIERA: {0}", 
					                              bank);
		}

		// The pool size comes from the bank's thread count; for example, a count of 4 processes at
		// most four lines at once.
		ExecutorService pool = Executors.newFixedThreadPool(mThreads.get(bank));
		
		/* Validate score date */
		Date scoreDate = getDateFromFile();

		try (BufferedReader input = new BufferedReader(new FileReader(file))) {

			String line 		= null; /* not declared within while loop */
			// Counts lines from 1 in read order and is passed to each task.
			int sequence 		= 0;

			// Taken once, so every line of the file shares the same processing timestamp.
			Timestamp realDate = FormatDates.getInstance().getDataBaseTimestamp();

			while((line = input.readLine()) != null){
				sequence ++;				
				UploadLineScoreThread ult = new UploadLineScoreThread(company, file, bank, line, sequence, realDate, scoreDate, sr);
				pool.execute(ult);
			}


		} catch (IOException ioe) {
			throw ioe;
		} 

		// shutdown accepts no new tasks but lets the queued lines finish.
		pool.shutdown();	

		/* reading queue */
		boolean isfinish=pool.isTerminated();  
		// Checks every 600 ms until all tasks have ended, so process returns, and the commit
		// happens, only after every line is done.
		while(!isfinish) {
			isfinish=pool.isTerminated(); 
			sleep(600);
		}


	}
	
	/**
	 * getDateFromFile
	 * @return Date
	 * @throws Exception
	 */
	private Date getDateFromFile() throws Exception {

		Date date = null;
		// Hyphens are removed from the pattern and from the file name, so date positions line up
		// in both.
		String fileName = StringUtils.remove(mFileName.get(bank), '-');
		int positionDate = fileName.indexOf("ddMM");

		if (positionDate < 0) {
			sbLog.append(new LoanException("LOAN-0038", "FECHA INCORRECTAMENTE DEFINIDA EN TLOANPAYMENTACCOBANK PARA INSTITUCIÓN FINANCIERA: {0}", 
					bank).getMessage()).append(new_line);
			throw new LoanException("LOAN-0038", "FECHA INCORRECTAMENTE DEFINIDA EN TLOANPAYMENTACCOBANK PARA INSTITUCIÓN FINANCIERA: {0}", 
					bank);
		} else {
			// Only bank "SP" reads a date; for any other bank the score date stays null.
			if (bank.compareTo("SP") == 0) {
				// For example, pattern "SCORE-ddMMyyyy" becomes "SCOREddMMyyyy" with ddMM at index
				// 5. The format is then "ddMMyyyy", and characters 5 to 12 of the hyphen-free file
				// name are parsed with it. The file name must be at least that long.
				String formatDate = fileName.substring(positionDate, positionDate + 8);
				String strDate = StringUtils.remove(file.getName().trim(), '-').substring(positionDate, positionDate + 8);
				date = getDateByFormat(strDate, formatDate);
			} 
		}		
		return date;
	}
	
	/**
	 * getDateByFormat
	 * @param pStrDate
	 * @param pFormat
	 * @return Date
	 * @throws Exception
	 */
	private Date getDateByFormat(String pStrDate, String pFormat) throws Exception {
		Date date = null;

		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pFormat);
			// The parsed value is converted to a java.sql.Date; any parse failure is reported as
			// LOAN-0050.
			date = new Date(simpleDateFormat.parse(pStrDate).getTime());
			return date;
		} catch (Exception e) {
			sbLog.append(new LoanException("LOAN-0050", "EL FORMATO DE FECHA DEL ARCHIVO: {0} NO COINCIDE CON EL DEFINIDO EN TLOANPAYMENTACCOBANK PARA INSTITUCIÓN FINANCIERA: {1}", 
					this.file.getName(), bank).getMessage()).append(new_line);
			throw new LoanException("LOAN-0050", "EL FORMATO DE FECHA DEL ARCHIVO: {0} NO COINCIDE CON EL DEFINIDO EN TLOANPAYMENTACCOBANK PARA INSTITUCIÓN FINANCIERA: {1}", 
					this.file.getName(), bank);
		}
	}

	private void moveFile() throws Exception {
		File targetDir=new File(targetPath.toString());
		// renameTo returns false instead of throwing when the move fails, and this is reported as
		// LOAN-0040.
		boolean success = file.renameTo(new File(targetDir, file.getName()));
		if (!success) {
			sbLog.append(new LoanException("LOAN-0040", "EL ARCHIVO {0} ESTA SIENDO USADO POR OTRO PROCESO", 
					file.getName()).getMessage()).append(new_line);
			throw new LoanException("LOAN-0040", "EL ARCHIVO {0} ESTA SIENDO USADO POR OTRO PROCESO", 
					file.getName());
		}
	}

}
