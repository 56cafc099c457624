package com.fp.general.application;

import com.fp.common.helper.BeanManager;
import com.fp.common.helper.Constant;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.auth.TgeneSolicitudeClientdata;
import com.fp.simple.dto.Responses;

import java.util.List;

/**
 * Trigger que valida que los datos de cliente de una solicitud esten marcados para aprobar el flujo.
 */
public class ClientApproval extends TransactionRule {

    /**
     * Constructor.
     */
    public ClientApproval() {
        super();
    }

    @Override
    public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {
        List<Object> ldata = pSaveRequest.getSaveBeanModifiedRecords("TGENESOLICITUDECLIENTDATA");
        if (ldata != null && !ldata.isEmpty()) {
            TgeneSolicitudeClientdata client = (TgeneSolicitudeClientdata) ldata.get(0);
            List<TgeneSolicitudeClientdata> ldatabasedata = TgeneSolicitudeClientdata.find(PersistenceHelper.getEntityManager(), client.getPk().getSolicitudnumber(), client.getPk().getSolicitudsequence());
            if (pSaveRequest.get("TID") != null && validate(ldata, ldatabasedata)) {
                pSaveRequest.put("BPMStatus", Responses.OK.getCode());
            } else {
                pSaveRequest.put("BPMStatus", null);
                pSaveRequest.put("TID", null);
            }
            return pSaveRequest;
        }
        return pSaveRequest;
    }

    /**
     * Realiza la validacion de la data.
     *
     * @param pData
     * @param pDatabaseData
     * @return
     * @throws Exception
     */
    private boolean validate(List<Object> pData, List<TgeneSolicitudeClientdata> pDatabaseData) throws Exception {
        if (!validateData(pData)) {
            return false;
        }
        for (TgeneSolicitudeClientdata obj : pDatabaseData) {
            if (!validateByRecord(obj, pData)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Realiza la validacion de existencia de data.
     *
     * @param pData
     * @return
     * @throws Exception
     */
    private boolean validateData(List<Object> pData) throws Exception {
        for (Object object : pData) {
            TgeneSolicitudeClientdata obj = (TgeneSolicitudeClientdata) object;
            if (!Constant.ifYes(obj.getChecked())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Realiza la validacion de existencia de data en base de datos.
     *
     * @param pClient
     * @param pData
     * @return
     * @throws Exception
     */
    private boolean validateByRecord(TgeneSolicitudeClientdata pClient, List<Object> pData) throws Exception {
        for (Object object : pData) {
            TgeneSolicitudeClientdata obj = (TgeneSolicitudeClientdata) object;
            if (BeanManager.compareObject(pClient.getPk(), obj.getPk())) {
                return true;
            }
        }
        if (Constant.ifYes(pClient.getChecked())) {
            return true;
        }
        return false;
    }

    @Override
    public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
        return pSaveRequest;
    }

}
