/*
 * Checks a save of base rate details for one currency and catalog against the company's working
 * date and against each other. Stored rows are loaded, deletions are checked first, then new rows,
 * and only after both pass is the merged final list scanned pairwise for date overlaps; each
 * failed rule throws a GeneralException that stops the save. reverseProcess makes no checks.
 */
package com.fp.general.rates.rules;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.commondb.helper.APPDates;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.product.rate.TgeneBaseRateDetail;

import java.sql.Date;
import java.util.List;

public class ValidateRates extends TransactionRule {
	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		String currencycode = pSaveRequest.get("currencycode").toString();
		String baseratecatalog = pSaveRequest.get("baseratecatalog").toString();
		String baseratecatalogcode = pSaveRequest.get("baseratecatalogcode").toString();
		Integer company = pSaveRequest.getCompany();
		
		List<Object> lRatesMod = pSaveRequest.getSaveBeanModifiedRecords(TgeneBaseRateDetail.class.getSimpleName().toUpperCase());
		List<Object> lRatesDel = pSaveRequest.getSaveBeanDeletedRecords(TgeneBaseRateDetail.class.getSimpleName().toUpperCase());
		List<TgeneBaseRateDetail> lRatesDB = TgeneBaseRateDetail.find(PersistenceHelper.getEntityManager(), currencycode, baseratecatalog, baseratecatalogcode);
		
		// The working date used by the deletion and insertion rules is taken from this
		// accounting-date record.
		TgeneAccountingDateBranch accountingdatebranch = DataHelper.getInstance().getTgeneAccountingDateBranch(company, 0);
		
		validateDeleted(lRatesDel, lRatesDB, accountingdatebranch.getWorkingdate());
		validateModified(lRatesMod, lRatesDB, accountingdatebranch.getWorkingdate());
		
		List<TgeneBaseRateDetail> lRatesFinal = Constant.getFinalList(lRatesDB, Constant.convertList(lRatesMod, TgeneBaseRateDetail.class), Constant.convertList(lRatesDel, TgeneBaseRateDetail.class), new String[]{});
		
		// Passing i + 1 makes each row compare only with the rows after it, so every pair is
		// checked once and no row is matched with itself.
		for (int i = 0; i < lRatesFinal.size(); i++){
			TgeneBaseRateDetail ratedetail = lRatesFinal.get(i);
			validateOverlap(ratedetail, i + 1, lRatesFinal);
		}
		
		return pSaveRequest;
	}
	
	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}
	
	private void validateDeleted(List<Object> lRatesDel, List<TgeneBaseRateDetail> lRatesDB, Date wdate) throws Exception {
		if(lRatesDel != null){
			for(Object obj : lRatesDel){
				TgeneBaseRateDetail ratedetaildel = (TgeneBaseRateDetail)obj;
				TgeneBaseRateDetail ratedetailbase = Constant.isInList(lRatesDB, ratedetaildel);
				// Only deletions of stored rows are checked: a stored row may be removed only
				// while its validity starts after the working date, where getDateRange returns 1;
				// deleted records with no stored match are ignored.
				if(ratedetailbase != null){
					int result = getDateRange(ratedetailbase.getValidityrate(), ratedetailbase.getExpirationdate(), wdate);
					if(result <= 0){
						throw new GeneralException("GENE-0045", "NO SE PUEDE ELIMINAR TASAS CON FECHA VIGENTE O VENCIDA");
					}
				}
			}
		}
	}
	
	private void validateModified(List<Object> lRatesMod, List<TgeneBaseRateDetail> lRatesDB, Date wdate) throws Exception {
		if(lRatesMod != null){
			for(Object obj : lRatesMod){
				TgeneBaseRateDetail ratedetailmod = (TgeneBaseRateDetail)obj;
				TgeneBaseRateDetail ratedetailbase = Constant.isInList(lRatesDB, ratedetailmod);
				// A row counts as new when it has no stored match or its isnew flag is yes; new
				// rows must start after the working date, while edits to existing rows skip this
				// check.
				if(ratedetailbase == null || Constant.ifYes((String)ratedetailmod.get("isnew"))){
					int result = getDateRange(ratedetailmod.getValidityrate(), ratedetailmod.getExpirationdate(), wdate);
					if(result <= 0){
						throw new GeneralException("GENE-0046", "SOLO SE PUEDE INGRESAR TASAS CON FECHA FUTURAS");
					}
				}
			}
		}
	}
	
	private void validateOverlap(TgeneBaseRateDetail ratedetail, int searchIndex, List<TgeneBaseRateDetail> lRatesFinal) throws Exception {
		for(int i = searchIndex; i < lRatesFinal.size(); i++){
			TgeneBaseRateDetail ratedetailfinal = lRatesFinal.get(i);
			if(ratedetail.equalsWithoutRateSequence(ratedetailfinal)){
				int result = getDateRange(ratedetail.getValidityrate(), ratedetail.getExpirationdate(), ratedetailfinal.getValidityrate());
				// Closed ranges overlap exactly when one start lies inside the other range, so
				// both directions are tested: with rows from day 1 to 10 and day 5 to 20, day 5
				// falls inside the first and the save fails, while day 11 to 20 would pass.
				if(result == 0 || getDateRange(ratedetailfinal.getValidityrate(), ratedetailfinal.getExpirationdate(), ratedetail.getValidityrate()) == 0){
					throw new GeneralException("GENE-0047","EXISTE CRUCE DE FECHAS");
				}
			}
		}
	}
	
	// Returns 1 if the range starts after actualdate, 0 if actualdate is within the range, -1 otherwise.
	private int getDateRange(Date initdate, Date enddate, Date actualdate) throws Exception {
		// Both bounds are inclusive: for a range from day 5 to day 10, day 3 gives 1, days 5
		// through 10 give 0 and day 12 gives -1.
		APPDates init = new APPDates(initdate);
		APPDates end = new APPDates(enddate);
		APPDates now = new APPDates(actualdate);
		if(init.compareTo(now) > 0){
			return 1;
		} else if(now.compareTo(init) >= 0 && now.compareTo(end) <= 0){
			return 0;
		}
		return -1;
	}
	

}
