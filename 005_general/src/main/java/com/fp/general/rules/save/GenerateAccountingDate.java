/*
 * Builds accounting calendar rows for a range of branches, one row per real date, each holding the
 * accounting date and working date for that day. normalProcess reads the weekday flags and the
 * list of non-accounting month days, then processBranches handles each existing branch in turn.
 * For each branch it deletes rows from the start date on, checks that the calendar stays
 * contiguous, and saves a row for every date up to enddate. The fields mdays, lnotaccountingdays,
 * initdate and enddate carry this state between the methods.
 */
package com.fp.general.rules.save;

import com.fp.common.helper.CalculationBase;
import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.commondb.helper.APPDates;
import com.fp.persistence.pgeneral.date.TgeneAccountingDate;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateKey;
import com.fp.persistence.pgeneral.date.TgeneNotAccountingDay;
import com.fp.persistence.pgeneral.gene.TgeneBranch;
import com.fp.persistence.pgeneral.gene.TgeneBranchKey;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class GenerateAccountingDate extends TransactionRule {

	/**
	 * Maps a weekday number to its working and accounting flags; getDate looks up keys 1 to 7.
	 */
	private Map<Integer, Map<String, Boolean>> mdays = new HashMap<Integer, Map<String,Boolean>>();
	private List<TgeneNotAccountingDay> lnotaccountingdays;
	private Date initdate;
	private Date enddate;
	
	public SaveRequest normalProcess(SaveRequest saveRequest) throws Exception{

		fillMapDay (saveRequest);
		lnotaccountingdays = TgeneNotAccountingDay.findAll(PersistenceHelper.getEntityManager());
		this.enddate = (Date) saveRequest.get("enddate");
		processBranches(saveRequest);
		return saveRequest;
	}//normalProcess
	
	private void processBranches(SaveRequest saveRequest) throws Exception{
		// Branch codes run from branchcodemin to branchcodemax inclusive, and codes with no
		// TgeneBranch row are skipped without error.
		Integer init = Integer.parseInt(saveRequest.get("branchcodemin").toString());
		Integer end = Integer.parseInt(saveRequest.get("branchcodemax").toString());
		TgeneBranchKey tgeneBranchKey;
		TgeneBranch tgeneBranch;
		while (init <= end){
			tgeneBranchKey = new TgeneBranchKey(init, saveRequest.getCompany());
			tgeneBranch = TgeneBranch.find(PersistenceHelper.getEntityManager(), tgeneBranchKey);
			if(tgeneBranch != null){
				// processByDate moves initdate forward past enddate, so it is read again from the
				// request before each branch; delete and validateDatesByBranch both depend on it.
				this.initdate = (Date) saveRequest.get("initdate");
				delete(init, saveRequest.getCompany());
				validateDatesByBranch(init, saveRequest.getCompany());
				processByDate(saveRequest, init);
				
			}//if
			init++;
		}//while
	}//processBranches
	
	private void processByDate(SaveRequest saveRequest, Integer pBranch) throws Exception{
		APPDates d = new APPDates(initdate, CalculationBase.B365365);
		// Both ends are inclusive: when initdate equals enddate one row is saved, and when
		// initdate is after enddate none are.
		while ( initdate.compareTo(enddate) <= 0 ){
			generateCalendar(saveRequest, pBranch, d);
			d.addField(Calendar.DAY_OF_YEAR,1);
			initdate = d.getDate();
		}//while
	}//processByDate
	
	private void generateCalendar(SaveRequest saveRequest, Integer pBranch, APPDates d) throws Exception{
		Map<String, Boolean> m = mdays.get( d.getField(Calendar.DAY_OF_WEEK) );
		TgeneAccountingDateKey key = new TgeneAccountingDateKey();
		key.setCompanycode(saveRequest.getCompany());
		key.setBranchcode(pBranch);
		key.setRealdate( d.getDate() );
		TgeneAccountingDate obj = new TgeneAccountingDate();
		obj.setPk(key);
		obj.setAccountingdate( getDate(d, "accounting", m) );
		obj.setWorkingdate( getDate(d, "working", m) );
		PersistenceHelper.save( obj );
	}//generateCalendar
	
	private Date getDate(APPDates d, String fieldname, Map<String, Boolean> m) throws Exception{
		// A flagged weekday maps to its own date, except that an accounting date must also not
		// fall on a day in the non-accounting list.
		if ( m.get(fieldname) ){
			if ( fieldname.compareTo("working") == 0){
				return d.getDate();
			}
			if ( validateDayOfTheMonth( d) ){
				return d.getDate();
			}
		}//if
		//Busca el siguiente día marcado para el campo
		APPDates daux = new APPDates(d.getDate(), CalculationBase.B365365);
		// Otherwise the search walks forward one day at a time, keeping day in step with the
		// weekday and wrapping 7 back to 1. For example, if weekdays 7 and 1 are not accounting
		// days but 2 is, a date on weekday 7 gets an accounting date two days later. Listed
		// non-accounting days are passed over even on a flagged weekday.
		int day = d.getField(Calendar.DAY_OF_WEEK);
		boolean cont = true;
		while ( cont ){
			day++;
			if ( day == 8 ) day = 1;
			daux.addField(Calendar.DAY_OF_YEAR,1);
			if ( fieldname.compareTo("accounting") == 0){
				if ( !validateDayOfTheMonth(daux) ) continue;
			}
			if ( mdays.get(day).get(fieldname) ){
				cont = false;
			}//if
		}//while
		return daux.getDate();
	}//getDate
	
	private boolean validateDayOfTheMonth (APPDates d) throws Exception{
		boolean isaccounting = true;
		// The month is padded to two digits, so 5 becomes 05, to match the catalog code; a match
		// on both month and day of month marks the date as not an accounting day.
		String mes = String.valueOf (d.getField(Calendar.MONTH) );
		if ( mes.length() == 1) mes = "0" + mes;
		for ( TgeneNotAccountingDay obj : lnotaccountingdays ){
			if ( obj.getPk().getCatalog().compareTo(mes) != 0 ) continue;
			int day = d.getField(Calendar.DAY_OF_MONTH);
			if ( obj.getPk().getDay().compareTo(day) == 0){
				isaccounting = false;
				break;
			}//if
		}//for
		return isaccounting;
	}//validateDayOfTheMonth
	
	private void fillMapDay(SaveRequest saveRequest) throws Exception{
		List<Object> lobj = saveRequest.getSaveBeanModifiedRecords("LISTACCOUNTINDATE");
		// The day flags come from the modified records of LISTACCOUNTINDATE or, when there are
		// none, from a plain list under the same name in the request.
		if (lobj == null || lobj.isEmpty()){
			lobj = (List) saveRequest.get("LISTACCOUNTINDATE");
		}
		boolean isworking = false;
		boolean isaccounting = false;
		for (Object object : lobj) {
			Map<String, Object> m = (Map<String, Object>) object;
			Integer day = Integer.parseInt(m.get("day").toString());
			String working = m.get("teller").toString();
			String accounting = m.get("accounting").toString();			
			Map<String, Boolean> maux = new HashMap<String, Boolean>();
			maux.put("working", Constant.ifYes(working));
			maux.put("accounting", Constant.ifYes(accounting));
			mdays.put(day, maux);
			if ( !isworking) isworking = Constant.ifYes(working);
			if ( !isaccounting) isaccounting = Constant.ifYes(accounting);
		}//for
		// At least one working day and one accounting day are required, so the forward search in
		// getDate has a flagged weekday to reach.
		if ( !isaccounting || !isworking){
			throw new GeneralException ("GENE-0052", "INGRESE AL MENOS UN DÍA CONATBLE Y DE TRABAJO PARA GENERAR EL CALENDARIO", new Object[]{});
		}//if
	}//fillMapDay
	
	
	private static String DEL =   "delete from TgeneAccountingDate t "
								+ " where t.pk.branchcode = :branch "
									+" and t.pk.companycode = :company "
									+" and t.pk.realdate >= :datefrom ";	
	
	private void delete(Integer pBranch, Integer pCompany) throws Exception{
		Query qry = PersistenceHelper.getEntityManager().createQuery(DEL);
		qry.setParameter("branch", pBranch);
		qry.setParameter("company", pCompany);
		qry.setParameter("datefrom", initdate);
		qry.executeUpdate();
	}//delete
	
	private static String SQL_VAL = "select max(t.pk.realdate) from TgeneAccountingDate t "
									+ " where t.pk.branchcode = :branch "
									+" and t.pk.companycode = :company "
									+" and t.pk.realdate < :datefrom ";
	private void validateDatesByBranch(Integer pBranch, Integer pCompany) throws Exception{
		Query qry = PersistenceHelper.getEntityManager().createQuery(SQL_VAL);
		qry.setParameter("branch", pBranch);
		qry.setParameter("company", pCompany);
		qry.setParameter("datefrom", initdate);
		// max returns null when the branch has no rows before initdate, and then there is nothing
		// to check.
		Date d = (Date) qry.getSingleResult();
		if ( d == null ){return;}
		APPDates appd = new APPDates(d, CalculationBase.B365365);
		appd.addField(Calendar.DAY_OF_YEAR,1);
		// The day after the last existing row must not be before initdate. If the last row is on
		// day 10, starting on day 11 passes and starting on day 12 throws GENE-0019.
		if ( appd.getDate().compareTo(initdate) < 0 ){
			SimpleDateFormat fd = new SimpleDateFormat ("dd-MM-yyyy");
			throw new GeneralException("GENE-0019", "EL CALENDARIO NO PUEDE DEJAR HUECOS PARA LA SUCURSAL: {0} FCONTABLE ANTERIOR: {1}", 
												new Object[]{pBranch,fd.format(d)} );
		}//if
		// The start date also may not be earlier than the current real date of branch 0, whichever
		// branch is being generated.
		TgeneAccountingDateBranch ad = DataHelper.getInstance().getTgeneAccountingDateBranch(pCompany, 0);
		if ( ad.getRealdate().compareTo(initdate) > 0 ){
			throw new GeneralException("GENE-0020", "FECHA DE INICIO PARA GENERAR CALENDARIO NO PUEDE SER MENOR A: {0}", 
												new Object[]{ad.getRealdate()});
		}//if
		
	}//validateDatesByBranch
	
	@Override
	public SaveRequest reverseProcess(SaveRequest saveRequest) throws Exception {
		return saveRequest;
	}//reverseProcess

}//class
