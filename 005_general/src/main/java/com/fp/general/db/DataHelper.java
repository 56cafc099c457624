package com.fp.general.db;

import com.fp.common.helper.CalculationBase;
import com.fp.common.helper.Constant;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.cache.CacheManager;
import com.fp.persistence.commondb.helper.APPDates;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.acco.TgeneAccount;
import com.fp.persistence.pgeneral.acco.TgeneAccountStatus;
import com.fp.persistence.pgeneral.acco.TgeneAccountStatusKey;
import com.fp.persistence.pgeneral.auth.TgeneSolicitudeClientdata;
import com.fp.persistence.pgeneral.auth.TgeneSolicitudeExceptions;
import com.fp.persistence.pgeneral.charge.TgeneCharges;
import com.fp.persistence.pgeneral.charge.TgeneSubProductCharges;
import com.fp.persistence.pgeneral.gene.TgeneBranch;
import com.fp.persistence.pgeneral.gene.TgeneSolicitude;
import com.fp.persistence.pgeneral.gene.TgeneSolicitudeRelationship;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevel;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelDesc;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelTran;
import com.fp.persistence.pgeneral.menu.TgeneMenuProfile;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevel;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelDesc;
import com.fp.persistence.pgeneral.product.TgeneModule;
import com.fp.persistence.pgeneral.product.TgeneProduct;
import com.fp.persistence.pgeneral.product.TgeneSubProduct;
import com.fp.persistence.pgeneral.product.TgeneSubprodClientData;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserProfile;
import com.fp.persistence.pgeneral.score.TgenePercentScore;
import com.fp.persistence.pgeneral.score.TgenePercentScoreKey;
import com.fp.persistence.pgeneral.score.TgeneScoreRank;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Esta clase realiza la consulta en base de datos.
 */
public final class DataHelper {

    /**
     * Clase de memoria.
     */
    private static DataHelper cache;

    /**
     * Busca la instancia de la clase de cache.
     * 
     * @return
     */
    public static DataHelper getInstance() {
        // The first check returns the shared instance without taking the lock once it has been
        // created.
        if (cache != null) {
            return cache;
        }
        // The lock and the second null check make sure only one instance is created when several
        // threads reach this point before it is set.
        synchronized (DataHelper.class) {
            if (cache == null) {
                cache = new DataHelper();
            }
        }
        return cache;
    }

    /**
     * Realia la consulta de la data.
     * 
     * @param pBranch
     * @param pCompany
     * @return
     * @throws Exception
     */
    public TgeneBranch getTgeneBranch(Integer pBranch, Integer pCompany) throws Exception {
        // Unlike the score and status lookups below, this and the other single-line finders read
        // the database on every call without the cache.
        return TgeneBranch.find(PersistenceHelper.getEntityManager(), pBranch, pCompany);
    }

    /**
     * Metodo oara obtener la data de menu.
     * 
     * @param pProfile
     * @return
     * @throws Exception
     */
    public TgeneMenuProfile getTgeneMenuProfile(String pProfile) throws Exception {
        return TgeneMenuProfile.findByCodePerfilUsuario(PersistenceHelper.getEntityManager(), pProfile);
    }

    /**
     * Metoodo para obtener la data de menu.
     * 
     * @param pmenucode
     * @param pLevel
     * @param planguagecode
     * @return
     * @throws Exception
     */
    public TgeneMenuLevelDesc getTgeneMenuLevelDesc(Integer pmenucode, Integer pLevel, String planguagecode) throws Exception {
        return TgeneMenuLevelDesc.find(PersistenceHelper.getEntityManager(), pmenucode, pLevel, planguagecode);
    }

    /**
     * Metoodo para obtener la data de menu.
     * 
     * @param pMenucode
     * @return
     * @throws Exception
     */
    public List<TgeneMenuLevel> getTgeneMenuLevel(Integer pMenucode) throws Exception {
        return TgeneMenuLevel.findByMenuCode(PersistenceHelper.getEntityManager(), pMenucode);
    }

    /**
     * Metoodo para obtener la data de menu.
     * 
     * @param pMenucode
     * @param pLevel
     * @return
     * @throws Exception
     */
    public List<TgeneMenuSubLevel> getTgeneMenuSubLevels(Integer pMenucode, Integer pLevel) throws Exception {
        return TgeneMenuSubLevel.find(PersistenceHelper.getEntityManager(), pMenucode, pLevel);
    }

    /**
     * Metoodo para obtener la data de menu.
     * 
     * @param pmenucode
     * @param pLevel
     * @param pSublevel
     * @param planguagecode
     * @return
     * @throws Exception
     */
    public TgeneMenuSubLevelDesc getTgeneMenuSubLevelDesc(Integer pmenucode, Integer pLevel, Integer pSublevel, String planguagecode) throws Exception {
        return TgeneMenuSubLevelDesc.find(PersistenceHelper.getEntityManager(), pmenucode, pLevel, pSublevel, planguagecode);
    }

    /**
     * Metoodo para obtener la data de menu.
     * 
     * @param pMenucode
     * @param pLevel
     * @return
     * @throws Exception
     */
    public List<TgeneMenuLevelTran> getTgeneMenuLevelTran(Integer pMenucode, Integer pLevel) throws Exception {
        return TgeneMenuLevelTran.findByCodeMenuNivel(PersistenceHelper.getEntityManager(), pMenucode, pLevel);
    }

    /**
     * Metoodo para obtener la data de usuario.
     * 
     * @param pusercode
     * @return
     * @throws Exception
     */
    public List<TsafeUserProfile> getTsafeUserProfile(String pusercode) throws Exception {
        return TsafeUserProfile.find(PersistenceHelper.getEntityManager(), pusercode);
    }

    /**
     * Metoodo para obtener la data de modulo.
     * 
     * @param pModulecode
     * @return
     * @throws Exception
     */
    public TgeneModule getTgeneModule(String pModulecode) throws Exception {
        return TgeneModule.find(PersistenceHelper.getEntityManager(), pModulecode);
    }

    /**
     * Metoodo para obtener la data de producto.
     * 
     * @param pModulecode
     * @param pProductcode
     * @return
     * @throws Exception
     */
    public TgeneProduct getTgeneProduct(String pModulecode, String pProductcode) throws Exception {
        return TgeneProduct.find(PersistenceHelper.getEntityManager(), pModulecode, pProductcode);
    }

    /**
     * Metoodo para obtener la data de producto.
     * 
     * @param pModulecode
     * @param pProductcode
     * @param pSubproductcode
     * @return
     * @throws Exception
     */
    public TgeneSubProduct getTgeneSubProduct(String pModulecode, String pProductcode, String pSubproductcode) throws Exception {
        return TgeneSubProduct.find(PersistenceHelper.getEntityManager(), pModulecode, pProductcode, pSubproductcode);
    }

    /**
     * Metoodo para obtener la data de cuenta.
     * 
     * @param account
     * @param company
     * @param dateto
     * @return
     * @throws Exception
     */
    public TgeneAccount getTgeneAccount(String account, Integer company, Timestamp dateto) throws Exception {
        // The date is passed through to the finder unchanged, which picks the account record valid
        // for that timestamp.
        return TgeneAccount.findByFechaVigenciaTarjeta(PersistenceHelper.getEntityManager(), account, company, dateto);
    }

    /**
     * Metoodo para obtener la data de excepciones.
     * 
     * @param pSolicitudenumber
     * @param pSolicitudesequence
     * @return
     * @throws Exception
     */
    public List<TgeneSolicitudeExceptions> getTgeneSolicitudeExceptions(String pSolicitudenumber, Integer pSolicitudesequence) throws Exception {
        return TgeneSolicitudeExceptions.findBySolicitudeNumber(PersistenceHelper.getEntityManager(), pSolicitudenumber, pSolicitudesequence);
    }

    /**
     * Metoodo para obtener la data de cliente.
     * 
     * @param pModuleCode
     * @param pProductCode
     * @param pSubproductCode
     * @param pPersontype
     * @param pRelationshipcode
     * @return
     * @throws Exception
     */
    public List<TgeneSubprodClientData> getTgeneSubprodClientData(String pModuleCode, String pProductCode, String pSubproductCode, String pPersontype, String pRelationshipcode)
            throws Exception {
        return TgeneSubprodClientData.findByProduct(PersistenceHelper.getEntityManager(), pModuleCode, pProductCode, pSubproductCode, pPersontype, pRelationshipcode);
    }

    /**
     * Metoodo para obtener la data de cliente.
     * 
     * @param pModuleCode
     * @param pProductCode
     * @param pSubproductCode
     * @param pPersontype
     * @param pRelationshipcode
     * @return
     * @throws Exception
     */
    public List<TgeneSubprodClientData> getTgeneSubprodClientDataActive(String pModuleCode, String pProductCode, String pSubproductCode, String pPersontype, String pRelationshipcode)
            throws Exception {
        return TgeneSubprodClientData.findByProductActive(PersistenceHelper.getEntityManager(), pModuleCode, pProductCode, pSubproductCode, pPersontype, pRelationshipcode);
    }

    /**
     * Metoodo para obtener la data de relacion.
     * 
     * @param pSolicitudenumber
     * @param pSolicitudesequence
     * @return
     * @throws Exception
     */
    public List<TgeneSolicitudeRelationship> getTgeneSolicitudeRelationship(String pSolicitudenumber, Integer pSolicitudesequence) throws Exception {
        return TgeneSolicitudeRelationship.findBySolicitudeNumber(PersistenceHelper.getEntityManager(), pSolicitudenumber, pSolicitudesequence);
    }

    /**
     * Metoodo para obtener la data de cliente vinculado a una solicitud.
     * 
     * @param solicitudnumber
     * @param solicitudsequence
     * @param title
     * @param personcode
     * @return
     * @throws Exception
     */
    public TgeneSolicitudeClientdata getTgeneSolicitudeClientdata(String solicitudnumber, Integer solicitudsequence, String title, Integer personcode) throws Exception {
        return TgeneSolicitudeClientdata.find(PersistenceHelper.getEntityManager(), solicitudnumber, solicitudsequence, title, personcode);
    }

    /**
     * Metoodo para obtener la data de solicitud.
     * 
     * @param solicitudnumber
     * @param solicitudsequence
     * @return
     * @throws Exception
     */
    public TgeneSolicitude getTgeneSolicitude(String solicitudnumber, Integer solicitudsequence) throws Exception {
        return TgeneSolicitude.find(PersistenceHelper.getEntityManager(), solicitudnumber, solicitudsequence);
    }

    /**
     * Metoodo para obtener la data de cliente.
     * 
     * @param modulecode
     * @param productcode
     * @param subproductcode
     * @param persontype
     * @param relationshipcode
     * @param title
     * @return
     * @throws Exception
     */
    public TgeneSubprodClientData getTgeneSubprodClientData(String modulecode, String productcode, String subproductcode, String persontype, String relationshipcode, String title) throws Exception {
        return TgeneSubprodClientData.find(PersistenceHelper.getEntityManager(), modulecode, productcode, subproductcode, persontype, relationshipcode, title);
    }

    /**
     * Metoodo para obtener el detalle de usuario.
     * 
     * @param usercode
     * @return
     * @throws Exception
     */
    public TsafeUserDetail getTsafeUserDetail(String usercode) throws Exception {
        return TsafeUserDetail.findByUserCode(PersistenceHelper.getEntityManager(), usercode);
    }

    /**
     * Metoodo para obtener el rango de score.
     * 
     * @param pCreditType
     * @param pOperationStatus
     * @param pModuleCode
     * @param pProcessdate
     * @param pCreditExpiredDate
     * @return
     * @throws Exception
     */
    public TgeneScoreRank getTgeneScoreRank(String pCreditType, String pOperationStatus, String pModuleCode, Date pProcessdate, Date pCreditExpiredDate) throws Exception {
        // The dates stay null and days stays 0 when the process date is before the credit expiry
        // date, so a credit that has not yet expired is matched as 0 days past due.
        APPDates datefrom = null;
        APPDates dateto = null;
        int days = 0;
        // Both dates must be non-null; a null in either throws before any lookup is made. Equal
        // dates give 0 days.
        if (pProcessdate.compareTo(pCreditExpiredDate) >= 0) {
            dateto = new APPDates(pProcessdate);
            datefrom = new APPDates(pCreditExpiredDate);
            // The 365/365 base is set on the later date before subtracting, so the day count comes
            // from that base rather than from the default of APPDates.
            dateto.setBase(CalculationBase.B365365);
            days = dateto.substract(datefrom);
        }
        // Stays null when the query for the type, status and module returns no rows.
        TgeneScoreRank obj = null;
        List<TgeneScoreRank> ldata = getTgeneScoreRank(pCreditType, pOperationStatus, pModuleCode);
        if (ldata != null && !ldata.isEmpty()) {
            // If no range contains the day count, the first row of the list is returned as a
            // fallback.
            obj = ldata.get(0);
            for (TgeneScoreRank object : ldata) {
                // Both ends of the range are inclusive. For example, with ranges 0 to 30 and 31 to
                // 60, 30 days matches the first range and 31 matches the second. When ranges
                // overlap, the first match in list order wins.
                if (days >= object.getDaysfrom() && days <= object.getDaysto()) {
                    obj = object;
                    break;
                }
            }
            return obj;
        }
        return obj;
    }

    /**
     * Metoodo para obtener el rango de score.
     * 
     * @param pCreditType
     * @param pOperationStatus
     * @param pModuleCode
     * @return
     * @throws Exception
     */
    public List<TgeneScoreRank> getTgeneScoreRank(String pCreditType, String pOperationStatus, String pModuleCode) throws Exception {
        List<TgeneScoreRank> ldata = null;
        // Credit type, operation status and module code are joined with the separator, for example
        // "A" + SEPARATOR + "B" + SEPARATOR + "C". A null argument becomes the text "null" in the
        // key.
        String key = pCreditType + Constant.SEPARATOR + pOperationStatus + Constant.SEPARATOR + pModuleCode;
        CacheManager cm = CacheManager.getInstance();
        ldata = (List<TgeneScoreRank>) cm.getData("TgeneScoreRank", key);
        // An empty list is cached and served from then on. A null result from the finder is
        // stored, but it reads back as a miss, so that case queries the database again on every
        // call.
        if (ldata == null) {
            Map<String, Object> mTgeneScoreRank = cm.getMapDefinition("TgeneScoreRank");
            // The query runs before the map is changed, so an exception from the finder leaves the
            // cache as it was.
            ldata = TgeneScoreRank.find(PersistenceHelper.getEntityManager(), pCreditType, pOperationStatus, pModuleCode);
            mTgeneScoreRank.put(key, ldata);
            // The whole map for the entity is written back after the new entry is added, so every
            // key for the entity is stored together.
            cm.putData("TgeneScoreRank", mTgeneScoreRank);
        }
        return ldata;
    }

    /**
     * Metoodo para obtener el porcentaje de score.
     * 
     * @param pScoreCode
     * @param pCreditType
     * @return
     * @throws Exception
     */
    public TgenePercentScore getTgenePercentScore(String pScoreCode, String pCreditType) throws Exception {
        TgenePercentScore obj = null;
        // The cache key holds only the score code and the credit type. The expiry timestamp in the
        // database key is always the same default, so the cache does not need it.
        String key = pScoreCode + Constant.SEPARATOR + pCreditType;
        CacheManager cm = CacheManager.getInstance();
        obj = (TgenePercentScore) cm.getData("TgenePercentScore", key);
        // A row that does not exist is never remembered. It reads back as null, so it is searched
        // for again on every call.
        if (obj == null) {
            Map<String, Object> mTgenePercentScore = cm.getMapDefinition("TgenePercentScore");
            // The default expiry timestamp selects the record that is currently in force, not
            // older versions of the row.
            TgenePercentScoreKey k = new TgenePercentScoreKey(pScoreCode, pCreditType, FormatDates.getDefaultExpiryTimestamp());
            obj = TgenePercentScore.find(PersistenceHelper.getEntityManager(), k);
            mTgenePercentScore.put(key, obj);
            cm.putData("TgenePercentScore", mTgenePercentScore);
        }
        return obj;
    }

    /**
     * Metoodo para obtener los cargos de subproducto por compania.
     * 
     * @param pCompany
     * @return
     * @throws Exception
     */
    public List<TgeneSubProductCharges> getTgeneSubProductChargesByCompany(Integer pCompany) throws Exception {
        return TgeneSubProductCharges.findByCompany(PersistenceHelper.getEntityManager(), pCompany);
    }

    /**
     * Metoodo para obtener los cargos de subproducto por modulo.
     * 
     * @param pModuleCode
     * @return
     * @throws Exception
     */
    public List<TgeneSubProductCharges> getTgeneSubProductChargesByModule(String pModuleCode) throws Exception {
        return TgeneSubProductCharges.findByModule(PersistenceHelper.getEntityManager(), pModuleCode);
    }

    /**
     * Metoodo para obtener el cargos.
     * 
     * @param pModuleCode
     * @return
     * @throws Exception
     */
    public List<TgeneCharges> getTgeneChargesByModule(String pModuleCode) throws Exception {
        return TgeneCharges.findByModule(PersistenceHelper.getEntityManager(), pModuleCode);
    }

    /**
     * Metoodo para obtener el estatus de la cuenta.
     * 
     * @param pModuleCode
     * @param pStatuscode
     * @return
     * @throws Exception
     */
    public TgeneAccountStatus getTgeneAccountStatus(String pModuleCode, String pStatuscode) throws Exception {
        TgeneAccountStatus obj = null;
        // The cache key is the module code and the status code joined by the separator, matching
        // the two fields of the database key built below.
        String key = pModuleCode + Constant.SEPARATOR + pStatuscode;
        CacheManager cm = CacheManager.getInstance();
        obj = (TgeneAccountStatus) cm.getData("TgeneAccountStatus", key);
        // A null result from the finder is cached, but it reads back as a miss, so a status that
        // does not exist is queried again on each call.
        if (obj == null) {
            Map<String, Object> mTgeneAccountStatus = cm.getMapDefinition("TgeneAccountStatus");
            TgeneAccountStatusKey keyp = new TgeneAccountStatusKey(pModuleCode, pStatuscode);
            obj = TgeneAccountStatus.find(PersistenceHelper.getEntityManager(), keyp);
            mTgeneAccountStatus.put(key, obj);
            cm.putData("TgeneAccountStatus", mTgeneAccountStatus);
        }
        return obj;
    }

}
