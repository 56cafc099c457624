/*
 * Builds an account number for a module by walking the TgeneAccoNumStructure rows found for that
 * module, in list order, and appending one piece per row. A piece named after an input, such as
 * PRODUCT or BRANCH, is read from mparam, which parametersToMap fills first, and is then
 * left-padded with "0" or truncated to the row's size. The SEQUENCE piece comes from process,
 * which advances a stored counter row and creates that row when the lookup fails with CORE-0025.
 * getAccount sets sequencelength from the SEQUENCE row just before it calls process, and process
 * pads its result to that length.
 */
package com.fp.general.helper;

import com.fp.common.exception.CommonException;
import com.fp.dto.data.SaveData;
import com.fp.dto.rules.TransactionRule;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.acco.TgeneAccoNumStructure;
import com.fp.persistence.pgeneral.acco.TgeneAccountSequence;
import com.fp.persistence.pgeneral.acco.TgeneAccountSequenceKey;
import com.fp.persistence.pgeneral.acco.TgeneSequStructDetail;
import com.fp.persistence.pgeneral.acco.TgeneSequentialModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AccountNumber extends TransactionRule {
    /**
     * Keys are the catalog names MODULE, PRODUCT, SUBPRODUCT, BRANCH, OFFICE and COMPANY, which
     * are matched against each structure row's catalog; the values may be String or Integer, and
     * getAccount turns them into text with toString.
     */
    private Map<String, Object>  mparam = new HashMap<String, Object>(); //Parametros disponibles para llenar el numero de cuenta
    /**
     * Stays 0 until a SEQUENCE row is met, so a value of 0 after the loop means the structure had
     * no usable sequence part.
     */
    private Integer              sequencelength = 0; //Longitud del secuencial

    /**
     * Example: rows BRANCH size 3 then SEQUENCE size 6, with branch 5 and a stored counter of 41,
     * give "005" + "000042" = "005000042", which is also stored under "ACCOUNT" in the SaveData
     * map.
     */
    public String getAccount(String pModule, String pProduct,
        String pSubproduct, Integer pBranch, Integer pOffice, Integer pCompany)
        throws Exception {
        // Must run before the loop, because every non-SEQUENCE row reads its value from mparam.
        this.parametersToMap(pModule, pProduct, pSubproduct, pBranch, pOffice,
            pCompany);

        String accountnumber = "";

        try {
            List<TgeneAccoNumStructure> ldata =
                TgeneAccoNumStructure.find(PersistenceHelper.getEntityManager(), pModule);

            if (ldata.size() == 0) {
                throw new GeneralException("GENE-0039",
                    "ESTRUCTURA DE NUMERO DE CUENTA NO DEFINIDA EN TGENEACCONUMSTRUCTURE MODULO: {0}",
                    new Object[] { pModule });
            }

            for (TgeneAccoNumStructure obj: ldata) {
                // The size is recorded before process is called because process pads the counter
                // with sequencelength.
                if (obj.getPk().getStructureaccountcatalog().compareTo("SEQUENCE") == 0) {
                    this.sequencelength = obj.getSizefield();

                    String sec =
                        process(pModule, pProduct, pSubproduct, pBranch, pOffice,
                            pCompany);

                    //Se concatena al numero de cuenta
                    accountnumber += sec;
                } else {
                    //Salta null Pointer cuando no exite el rubro configurado en la tabla TGENEACCONUMSTRUCTURE
                    String data = mparam.get(obj.getPk().getStructureaccountcatalog())
                                        .toString();

                    //Completo el dato a la izquierda
                    accountnumber +=
                        completeDataLeft(data, obj.getSizefield(), "0");
                }
            }

            // This check runs only after the loop, so when a SEQUENCE row with size 0 exists,
            // process has already saved the advanced counter before this exception is thrown.
            if (this.sequencelength == 0) {
                throw new GeneralException("GENE-0036",
                    "NUMERO DE CARACTERES DEL SECUENCIAL NO DEFINIDO EN TGENEACCONUMSTRUCTURE MODULO: {0}",
                    new Object[] { pModule });
            }

            SaveData.getMap().put("ACCOUNT", accountnumber);

            return accountnumber;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the next counter value for this module and product combination, padded to
     * sequencelength; only the CORE-0025 failure leads to a new counter row, and any other
     * CommonException is rethrown.
     */
    private String process(String pModule, String pProduct,
        String pSubproduct, Integer pBranch, Integer pOffice, Integer pCompany)
        throws Exception {
        TgeneAccountSequence tgas = null;

        try {
            tgas = TgeneAccountSequence.findWithhold(PersistenceHelper.getEntityManager(), pModule, pProduct,
                    pSubproduct, pBranch, pOffice, pCompany);
        } catch (CommonException e) {
            if (e.getCode().compareTo("CORE-0025") == 0) {
                TgeneSequentialModule sequByModule = TgeneSequentialModule.find(PersistenceHelper.getEntityManager(),
                        pModule);

                if (sequByModule == null) {
                    throw new GeneralException("GENE-0037",
                        "ESTRUCTURA DE SECUENCIAL NO DEFINIDA EN TGENESEQUENTIALMODULE MODULO: {0}",
                        new Object[] { pModule });
                }

                TgeneAccountSequence accountSequence = new TgeneAccountSequence();
                // The new key's second part is the module's existing sequence count plus one; for
                // example, 3 existing rows give key "4".
                Integer sequence = Integer.valueOf(TgeneAccountSequence.getAmountSequences(PersistenceHelper.getEntityManager(), pModule));
                sequence = sequence + 1;

                TgeneAccountSequenceKey accountSequenceKey = new TgeneAccountSequenceKey(pModule,
                        sequence.toString());
                accountSequence.setPk(accountSequenceKey);

                // Starts at "0" so that the increment below makes 1 the first number handed out.
                accountSequence.setSequentialnumber("0");

                List<TgeneSequStructDetail> sequStruct = TgeneSequStructDetail.find(PersistenceHelper.getEntityManager(),
                        sequByModule.getSequcode());

                if (sequStruct.size() == 0) {
                    throw new GeneralException("GENE-0038",
                        "ESTRUCTURA DE SECUENCIAL NO DEFINIDA EN TGENESEQUESTRUCTDETAIL MODULO: {0}",
                        new Object[] { pModule });
                }

                // Only the dimensions listed for the module's sequence code are set on the new
                // row, so the row is keyed on just those values and the rest stay unset.
                for (TgeneSequStructDetail obj: sequStruct) {
                    if (obj.getPk().getStructureaccountcatalog().compareTo("PRODUCT") == 0) {
                        accountSequence.setProductcode(pProduct);
                    }

                    if (obj.getPk().getStructureaccountcatalog().compareTo("SUBPRODUCT") == 0) {
                        accountSequence.setSubproductcode(pSubproduct);
                    }

                    if (obj.getPk().getStructureaccountcatalog().compareTo("COMPANY") == 0) {
                        accountSequence.setCompanycode(pCompany);
                    }

                    if (obj.getPk().getStructureaccountcatalog().compareTo("BRANCH") == 0) {
                        accountSequence.setBranchcode(pBranch);
                    }

                    if (obj.getPk().getStructureaccountcatalog().compareTo("OFFICE") == 0) {
                        accountSequence.setOfficecode(pOffice);
                    }
                }

                PersistenceHelper.saveOrUpdate(accountSequence);
                tgas = accountSequence;
            } else {
                throw e;
            }
        }

        // The counter is stored as text; for example, "41" becomes 42, is saved back as "42", and
        // is returned as "000042" when the length is 6.
        Integer sec = Integer.valueOf(tgas.getSequentialnumber());
        sec = sec + 1;
        tgas.setSequentialnumber(sec.toString());
        PersistenceHelper.saveOrUpdate(tgas);

        return completeDataLeft(sec.toString(), sequencelength, "0");
    }

    /**
     * Completa un string de informacion con un caracter a la izquierda, hasta
     * completar la longitud enviada como parametro, aplica truncate al momento
     * de encontrar que el dato excede la logitud requerida
     */
    public String completeDataLeft(String data, int longitud,
        String fillcharacter) {
        // A null value is treated as empty, so it comes back as nothing but fill characters, for
        // example ("", 3, "0") gives "000".
        if(data == null)
            data = "";
        if (longitud == 0)
            return data;

        // Truncation keeps the leftmost characters: ("1234567", 6) gives "123456".
        if (data.length() > longitud) {
            data = data.substring(0, longitud);

            return data;
        }

        int newlongitud = longitud - data.length();

        // The fill string is prepended once for each missing position, so ("7", 3, "0") gives
        // "007"; a fill string longer than one character would make the result longer than
        // longitud.
        for (int i = 0; i < newlongitud; i++) {
            data = fillcharacter + data;
        }

        return data;
    }

    private void parametersToMap(String pModule, String pProduct,
        String pSubproduct, Integer pBranch, Integer pOffice, Integer pCompany)
        throws Exception {
        mparam.put("MODULE", pModule);
        mparam.put("PRODUCT", pProduct);
        mparam.put("SUBPRODUCT", pSubproduct);
        mparam.put("BRANCH", pBranch);
        mparam.put("OFFICE", pOffice);
        mparam.put("COMPANY", pCompany);
    }
}
