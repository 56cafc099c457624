package com.fp.general.rules.save;

import com.fp.common.helper.CalculationBase;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.commondb.helper.APPDates;
import com.fp.persistence.pgeneral.date.TgeneAccountingDate;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateKey;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Moves branch 0 of the company on to its next calendar day and stores the new real, working,
 * accounting, previous and next accounting dates.
 */
public class ChangeAccountingDate extends TransactionRule {

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		//Obtengo las fechas act. de la sucursal 0
		TgeneAccountingDateBranch ad = DataHelper.getInstance().getTgeneAccountingDateBranch(pSaveRequest.getCompany(), 0);
		//La fecha previa puede ser igual a la actual si es que estoy en un día feriado,
		//o la anterior a la actual si estoy en un día laborable
		fillPrevious (ad);
		//Itero sobre calendario para determinar mis nuevas fechas según mi calendario
		APPDates d = new APPDates(ad.getRealdate(), CalculationBase.B365365);
		
		// The loop runs at least once, and each pass moves d one day forward. It stops at the
		// first calendar row whose working and accounting dates differ, or whose working,
		// accounting and real dates are all equal. A missing row throws GENE-0024.
		boolean searching = true;
		while ( searching ){
			searching = fillAccountingdate(ad, pSaveRequest.getCompany(), d);
		}//while
		fillNext(ad, d, pSaveRequest.getCompany());
		// Every calendar lookup happens before this call, so a GENE-0024 is raised before the
		// save.
		PersistenceHelper.saveOrUpdate(ad);
		//Llena la respuesta con las nuevas fechas
		fillResponse (pSaveRequest, ad);
		
		
		return pSaveRequest;
	}
	
	
	private void fillPrevious (TgeneAccountingDateBranch ad)throws Exception{
		//Si la fecha real es menor a la fecha contable, estoy en un feriado
		//y la fecha previa se mantiene;
		//sino estoy en un día hábil y la previa es la contable actual
		if ( ad.getRealdate().compareTo( ad.getAccountingdate() ) < 0){
			ad.setPreviousaccountingdate(ad.getPreviousaccountingdate() );
		}else{
			ad.setPreviousaccountingdate( ad.getAccountingdate() ); 
		}//if
	}
	
	/**
	 * The d passed in is replaced. The next accounting date is read from the row for the day after
	 * the new accounting date. For example, an accounting date on the 10th reads the row for the
	 * 11th.
	 */
	private void fillNext(TgeneAccountingDateBranch ad, APPDates d, Integer pCompany) throws Exception{
		 d = new APPDates(ad.getAccountingdate(), CalculationBase.B365365);
		 d.addField(Calendar.DAY_OF_YEAR, 1);
		 TgeneAccountingDate cal = getTgeneAccountingDate(0, pCompany, d.getDate());
		 ad.setNextaccountingdate( cal.getAccountingdate());
	}//fillNext
		
	private boolean fillAccountingdate(TgeneAccountingDateBranch ad, Integer pCompany, APPDates d) throws Exception{
		boolean searching = true;
		d.addField(Calendar.DAY_OF_YEAR, 1);
		TgeneAccountingDate cal = getTgeneAccountingDate(0, pCompany, d.getDate());
		ad.setAccountingdate( cal.getAccountingdate() );
		ad.setWorkingdate( cal.getWorkingdate() );
		ad.setRealdate( cal.getPk().getRealdate() );
		// Keep searching only while working equals accounting but both differ from the real date.
		if ( ad.getWorkingdate().compareTo(ad.getAccountingdate()) == 0){
			if ( ad.getWorkingdate().compareTo(ad.getRealdate()) == 0 ){
				searching = false;
			}//if
		}else{
			searching = false;
		}//if
		return searching;
		
	}//fillAccountingdate
	
	/**
	 * The key is always built with branch 0; pBranch is not used in it.
	 */
	private TgeneAccountingDate getTgeneAccountingDate ( Integer pBranch, Integer pCompany, java.sql.Date pDate) throws Exception{
		TgeneAccountingDateKey key = new TgeneAccountingDateKey( Integer.valueOf(0), pCompany, pDate);
		TgeneAccountingDate cal = TgeneAccountingDate.find(PersistenceHelper.getEntityManager(), key);
		if ( cal == null ){
			SimpleDateFormat fd = new SimpleDateFormat ("dd-MM-yyyy");
			throw new GeneralException ( "GENE-0024", "CALENDARIO NO DEFINIDO EN TGENEACCOUNTINGDATE PARA LA FECHA: {0} ", new Object[]{fd.format(pDate)} );
		}//if
		return cal;
	}//getTgeneAccountingDate

	
	/**
	 * NEXTDATE holds only realdate, workdate and accodate. The previous and next dates are saved
	 * but not returned.
	 */
	private void fillResponse( SaveRequest pSaveRequest, TgeneAccountingDateBranch ad) throws Exception{
		Map<String, Date> m = new HashMap<String, Date>();
		m.put("realdate", ad.getRealdate() );
		m.put("workdate", ad.getWorkingdate() );
		m.put("accodate", ad.getAccountingdate() );
		pSaveRequest.getResponse().put("NEXTDATE", m);
	}//fillResponse
	
	
	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}//reverseProcess 


	
}//class
