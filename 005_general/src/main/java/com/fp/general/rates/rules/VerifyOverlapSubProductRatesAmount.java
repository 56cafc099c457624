/*
 * Validates a save of subproduct rates when the request carries that save bean, working on the
 * final list built from the stored rows for the module, product, subproduct, currency and company
 * together with the modified and deleted records. Rows are checked pairwise, each against those
 * after it: first every row's term range, then in a separate pass every amount range among rows
 * with identical terms, so term errors always surface before amount errors. Each failure throws a
 * GeneralException with its code.
 */
package com.fp.general.rates.rules;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.product.rate.TgeneSubProductRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VerifyOverlapSubProductRatesAmount extends TransactionRule {

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
		
		if(pSaveRequest.getSaveBean(TgeneSubProductRate.class.getSimpleName().toUpperCase()) != null) {
			validateTgeneSubProductRates(pSaveRequest);
		}
		
		return pSaveRequest;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}
	
	private void validateTgeneSubProductRates(SaveRequest pSaveRequest) throws Exception {
		
		String modulecode = pSaveRequest.get("modulecode").toString();
		String productcode = pSaveRequest.get("productcode").toString();
		String subproductcode = pSaveRequest.get("subproductcode").toString();
		String currencycode = pSaveRequest.get("currencycode").toString();
		Integer company = pSaveRequest.getCompany();
		
		List<Object> lSubProductRatesModified = pSaveRequest.getSaveBeanModifiedRecords(TgeneSubProductRate.class.getSimpleName().toUpperCase());
		List<Object> lSubProductRatesDeleted = pSaveRequest.getSaveBeanDeletedRecords(TgeneSubProductRate.class.getSimpleName().toUpperCase());
		List<TgeneSubProductRate> listSubProductRatesDatabase = TgeneSubProductRate.find(PersistenceHelper.getEntityManager(), modulecode, productcode, subproductcode, currencycode, company);
		
		List<TgeneSubProductRate> listSubProductRatesFinal = new ArrayList<TgeneSubProductRate>();
		listSubProductRatesFinal = Constant.getFinalList(listSubProductRatesDatabase, Constant.convertList(lSubProductRatesModified, TgeneSubProductRate.class), Constant.convertList(lSubProductRatesDeleted, TgeneSubProductRate.class), new String[] {});
		
		for (int i = 0; i < listSubProductRatesFinal.size(); i++) {
			TgeneSubProductRate prodratesfinal = listSubProductRatesFinal.get(i);
			validateOverlapTerm(prodratesfinal, i + 1, listSubProductRatesFinal);
		}
		
		for (int i = 0; i < listSubProductRatesFinal.size(); i++) {
			TgeneSubProductRate prodratesfinal = listSubProductRatesFinal.get(i);
			validateOverlapAmountByTerm(prodratesfinal, i + 1, listSubProductRatesFinal);
		}
		
	}
	
	private void validateOverlapTerm(TgeneSubProductRate prodratesfinal, int index, List<TgeneSubProductRate> listSubProductRateFinal) throws Exception {
		
		Integer minterm = prodratesfinal.getMinterm();
		Integer maxterm = prodratesfinal.getMaxterm();
		
		// The term range must rise strictly, so equal minimum and maximum terms are rejected too.
		if (minterm.compareTo(maxterm) >= 0) {
			throw new GeneralException("GENE-0050", "EL TÉRMINO MÍNIMO DEBE SER MENOR AL TÉRMINO MÁXIMO EN {0}", new Object[]{"[CARGOS POR TASAS]"});
		}

		for (int i = index; i < listSubProductRateFinal.size(); i++) {
			
			TgeneSubProductRate prodrates = listSubProductRateFinal.get(i);
	    	
			// Only rows equal apart from their sequence are compared; rows for other keys are
			// skipped.
			if (prodratesfinal.equalsWithoutSequence(prodrates)) {
				
				Integer mintermcmp = prodrates.getMinterm();
				Integer maxtermcmp = prodrates.getMaxterm();
				
				// Identical term ranges are allowed; their amounts are checked separately.
				if (minterm.compareTo(mintermcmp) == 0 && maxterm.compareTo(maxtermcmp) == 0) {
					prodrates = null;
				}
				else if (minterm.compareTo(maxtermcmp) <= 0 && mintermcmp.compareTo(maxterm) <= 0) {
					
					// Reached when the inclusive term ranges intersect without being identical:
					// terms 1 to 30 and 30 to 60 conflict, while 1 to 30 and 31 to 60 do not.
					throw new GeneralException("GENE-0051","LOS TÉRMINOS PARA EL TIPO DE BALANCE {0} SE SOBREPONEN EN {1}", new Object[]{prodratesfinal.getPk().getInterestbalancetype(), "[TASAS POR SUBPRODUCTO]"});
				}
			}
			else {
				prodrates = null;
			}
		}
	}
	
	private void validateOverlapAmountByTerm(TgeneSubProductRate prodratesfinal, int index, List<TgeneSubProductRate> listSubProductRateFinal) throws Exception {

		BigDecimal minamount = prodratesfinal.getMinamount();
		BigDecimal maxamount = prodratesfinal.getMaxamount();
		
		// Amounts must also rise strictly; BigDecimal compareTo ignores scale, so 100 and 100.00
		// count as equal and are rejected.
		if (minamount.compareTo(maxamount) >= 0) {
			throw new GeneralException("GENE-0040", "EL MONTO MÍNIMO DEBE SER MENOR AL MONTO MÁXIMO EN {0}", new Object[]{"[TASAS POR SUBPRODUCTO]"});
		}

		for (int i = index; i < listSubProductRateFinal.size(); i++) {
			TgeneSubProductRate prodrates = listSubProductRateFinal.get(i);
			
			// Amount bands are compared only among rows with the same key and exactly the same
			// term range, the case the term check lets through.
			if (prodratesfinal.equalsWithoutSequence(prodrates) 
					&& prodratesfinal.getMinterm().compareTo(prodrates.getMinterm()) == 0 
					&& prodratesfinal.getMaxterm().compareTo(prodrates.getMaxterm()) == 0) {
				
				BigDecimal minamountcmp = prodrates.getMinamount();
				BigDecimal maxamountcmp = prodrates.getMaxamount();
				
				// Together the four tests amount to asking whether the inclusive ranges share any
				// point: bands 0 to 1000 and 1000 to 5000 meet at 1000 and fail on the last test,
				// so the next band has to start above 1000.
				if (minamount.compareTo(maxamountcmp) <= 0 && minamount.compareTo(minamountcmp) >= 0 
						|| minamount.compareTo(minamountcmp) >= 0 && maxamount.compareTo(maxamountcmp) <= 0 
						|| minamount.compareTo(minamountcmp) <= 0 && maxamount.compareTo(maxamountcmp) >= 0 
						|| maxamount.compareTo(minamountcmp) >= 0 && maxamount.compareTo(maxamountcmp) <= 0) {
					
					throw new GeneralException("GENE-0041","LOS VALORES PARA EL TIPO DE BALANCE {0} SE SOBREPONEN EN {1}", new Object[]{prodratesfinal.getPk().getInterestbalancetype(), "[TASAS POR SUBPRODUCTO]"});
				}
			} else {
				prodrates = null;
			}
		}
	}
}
