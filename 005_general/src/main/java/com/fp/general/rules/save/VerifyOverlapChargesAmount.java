/*
 * Checks, when a save carries TGENECHARGES records, that the module's charges stay consistent once
 * the save is applied. Each charge's minimum must be below its maximum, and no two matching
 * charges may cover overlapping amounts. validateTgeneCharges merges the stored charges of the
 * module with the modified and deleted records into a final list. validateOverlapCharges then
 * checks each entry against the entries after it.
 */
package com.fp.general.rules.save;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.db.DataHelper;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.pgeneral.charge.TgeneCharges;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VerifyOverlapChargesAmount extends TransactionRule {

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		
		if (pSaveRequest.getSaveBean("TGENECHARGES") != null){
			this.validateTgeneCharges(pSaveRequest);
		}
		
		return pSaveRequest;
	}
		
	private void validateTgeneCharges(SaveRequest pSaveRequest) throws Exception{
		String modulecode = pSaveRequest.get("modulecode").toString();
		
		List<Object> lChargesModified = pSaveRequest.getSaveBeanModifiedRecords("TGENECHARGES");
		List<Object> lChargesDeleted = pSaveRequest.getSaveBeanDeletedRecords("TGENECHARGES");
		List<TgeneCharges> lChargesDatabase = DataHelper.getInstance().getTgeneChargesByModule(modulecode);
		
		List<TgeneCharges> lChargesFinal = new ArrayList<TgeneCharges>();
		
		lChargesFinal = Constant.getFinalList(lChargesDatabase, Constant.convertList(lChargesModified, TgeneCharges.class), Constant.convertList(lChargesDeleted, TgeneCharges.class));
		
		for (int i = 0; i < lChargesFinal.size(); i++){
			TgeneCharges chargesfinal = lChargesFinal.get(i);
			// Passing i+1 means each pair is compared only once, from the earlier entry's side.
			this.validateOverlapCharges(chargesfinal, (i+1), lChargesFinal);
		}
	}//ValidateTgeneCharges
	
	private void validateOverlapCharges(TgeneCharges chargesfinal, int index, List<TgeneCharges> lChargesFinal) throws Exception{
		BigDecimal minamount = chargesfinal.getMinamount();
		BigDecimal maxamount = chargesfinal.getMaxamount();
		
		// Equal bounds are rejected as well, so a charge from 50 to 50 throws GENE-0040.
		if (minamount.compareTo(maxamount) >= 0){
			throw new GeneralException("GENE-0040", "EL MONTO MÍNIMO DEBE SER MENOR AL MONTO MÁXIMO EN {0}", new Object[] {"[CARGOS GENERALES]"});
		}
		
		for (int i = index; i < lChargesFinal.size(); i++){
			TgeneCharges charges = lChargesFinal.get(i);
			
			// Ranges are compared only between charges that equalsWithoutSequence matches; other
			// pairs are not checked.
			if ( ( chargesfinal.equalsWithoutSequence( charges )) ){
				BigDecimal minamountcmp = charges.getMinamount();
				BigDecimal maxamountcmp = charges.getMaxamount();
				
				// The bounds are closed, so touching ranges count as overlapping. 0 to 100 against
				// 100 to 200 meets the last test, because 100 lies within 100 to 200, while 0 to
				// 100 against 101 to 200 meets none of the tests.
				if ((minamount.compareTo(maxamountcmp) <= 0 && minamount.compareTo(minamountcmp) >= 0) || 
					(minamount.compareTo(minamountcmp) >= 0 && maxamount.compareTo(maxamountcmp) <= 0) ||
					(minamount.compareTo(minamountcmp) <= 0 && maxamount.compareTo(maxamountcmp) >= 0) ||
					(maxamount.compareTo(minamountcmp) >= 0 && maxamount.compareTo(maxamountcmp) <= 0)){
					throw new GeneralException("GENE-0041", "LOS VALORES PARA EL TIPO DE BALANCE {0} SE SOBREPONEN EN {1}", new Object[] {chargesfinal.getPk().getBalancetype(), "[CARGOS GENERALES]"});
				}
			}
			charges = null;
		}
		
	}//ValidateOverlapCharges
	
	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}

}
