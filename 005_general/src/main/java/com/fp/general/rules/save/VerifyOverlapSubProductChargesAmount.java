/*
 * Checks, when sub-product charges are saved, that each charge's amount band is valid and does not
 * overlap another matching band. It takes the stored charges for the request's module, product and
 * sub-product and combines them through Constant.getFinalList with the request's modified and
 * deleted records. Each record in that combined list is then compared with every record after it.
 * reverseProcess leaves the request as it is.
 */
package com.fp.general.rules.save;

import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.charge.TgeneSubProductCharges;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VerifyOverlapSubProductChargesAmount extends TransactionRule {

    public VerifyOverlapSubProductChargesAmount() {
        super();
    }

    /**
     * Runs the check only when the request carries a TGENESUBPRODUCTCHARGES save bean; otherwise
     * the request passes through untouched. Any failed check surfaces as a GeneralException.
     */
    public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
        if (pSaveRequest.getSaveBean("TGENESUBPRODUCTCHARGES") != null) {
            validateTgeneSubProductCharges(pSaveRequest);
        }
        return pSaveRequest;
    }

    private void validateTgeneSubProductCharges(SaveRequest pSaveRequest) throws Exception {
        // The request must carry modulecode, productcode and subproductcode, because they select
        // the stored charges that the edits are combined with.
        String modulecode = pSaveRequest.get("modulecode").toString();
        String productcode = pSaveRequest.get("productcode").toString();
        String subproductcode = pSaveRequest.get("subproductcode").toString();
        List<Object> lSubProductChargesModified = pSaveRequest.getSaveBeanModifiedRecords("TGENESUBPRODUCTCHARGES");
        List<Object> lSubProductChargesDeleted = pSaveRequest.getSaveBeanDeletedRecords("TGENESUBPRODUCTCHARGES");
        List<TgeneSubProductCharges> listSubProductChargesDatabase = TgeneSubProductCharges.find(PersistenceHelper.getEntityManager(), modulecode, productcode, subproductcode);
        List<TgeneSubProductCharges> listSubProductChargesFinal = new ArrayList<TgeneSubProductCharges>();
        listSubProductChargesFinal =
                Constant.getFinalList(listSubProductChargesDatabase, Constant.convertList(lSubProductChargesModified, TgeneSubProductCharges.class),
                        Constant.convertList(lSubProductChargesDeleted, TgeneSubProductCharges.class));
        // Passing i + 1 as the start makes each pair get compared once: with three records the
        // pairs are (0,1), (0,2) and (1,2).
        for (int i = 0; i < listSubProductChargesFinal.size(); i++) {
            TgeneSubProductCharges prodchargesfinal = listSubProductChargesFinal.get(i);
            validateOverlapSubProductCharges(prodchargesfinal, i + 1, listSubProductChargesFinal);
        }
    }

    private void validateOverlapSubProductCharges(TgeneSubProductCharges prodchargesfinal, int index, List<TgeneSubProductCharges> listSubProductChargesFinal) throws Exception {
        BigDecimal minamount = prodchargesfinal.getMinamount();
        BigDecimal maxamount = prodchargesfinal.getMaxamount();
        // Min must be strictly below max, so a band of 100 to 100 is rejected with GENE-0040
        // before any overlap test.
        if (minamount.compareTo(maxamount) >= 0) {
            throw new GeneralException("GENE-0040", "EL MONTO M\u00cdNIMO DEBE SER MENOR AL MONTO M\u00c1XIMO EN {0}", new Object[] { "[CARGOS POR SUBPRODUCTO]" });
        }
        for (int i = index; i < listSubProductChargesFinal.size(); i++) {
            TgeneSubProductCharges prodcharges = listSubProductChargesFinal.get(i);
            // Only records that equalsWithoutSequence matches are tested for overlap; records it
            // does not match may hold any amounts.
            if (prodchargesfinal.equalsWithoutSequence(prodcharges)) {
                BigDecimal minamountcmp = prodcharges.getMinamount();
                // The four tests below treat bounds as inclusive, so bands that touch count as
                // overlapping: 0–100 against 100–200 fails the fourth test (100 >= 100 and 100 <=
                // 200), while 0–100 against 101–200 passes all four and is accepted.
                BigDecimal maxamountcmp = prodcharges.getMaxamount();
                // TODO REVISAR CODIGO
                if ((minamount.compareTo(maxamountcmp) <= 0 && minamount.compareTo(minamountcmp) >= 0) || (minamount.compareTo(minamountcmp) >= 0 && maxamount.compareTo(maxamountcmp) <= 0) ||
                        (minamount.compareTo(minamountcmp) <= 0 && maxamount.compareTo(maxamountcmp) >= 0) || (maxamount.compareTo(minamountcmp) >= 0 && maxamount.compareTo(maxamountcmp) <= 0)) {
                    throw new GeneralException("GENE-0041", "LOS VALORES PARA EL TIPO DE BALANCE {0} SE SOBREPONEN EN {1}", new Object[] { prodchargesfinal.getPk().getBalancetype(),
                            "[CARGOS POR SUBPRODUCTO]" });
                }
            }
            prodcharges = null;
        }
    }

    /**
     * Nothing to undo, since normalProcess only validates and changes no data.
     */
    public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
        return pSaveRequest;
    }
}
