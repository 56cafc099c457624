/*
 * Runs the login query for a user. It loads the user detail, rejects missing or inactive users,
 * and checks the user's terminal when the branch is taken from the terminal. It then adds display
 * data to the user detail as additional-info entries: location, area, company, channel, branch and
 * office names, profiles, dates, scripts, labels and person flags. Before most rejections it
 * writes a session log row through NestedSave, keyed by a "LOGINLOG" sequence value. process must
 * run first, because it sets the isjsf and tsafePassword fields that completeProfile,
 * validateExpiration and increaseTryNumber read.
 */
package com.fp.general.security.rules;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.common.helper.CalculationBase;
import com.fp.dto.data.SaveData;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.general.db.DataHelper;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.NestedSave;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.APPDates;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.gene.TgeneArea;
import com.fp.persistence.pgeneral.gene.TgeneAreaKey;
import com.fp.persistence.pgeneral.gene.TgeneBranch;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetailKey;
import com.fp.persistence.pgeneral.gene.TgeneChannels;
import com.fp.persistence.pgeneral.gene.TgeneCity;
import com.fp.persistence.pgeneral.gene.TgeneCityKey;
import com.fp.persistence.pgeneral.gene.TgeneCompany;
import com.fp.persistence.pgeneral.gene.TgeneCountry;
import com.fp.persistence.pgeneral.gene.TgeneLabel;
import com.fp.persistence.pgeneral.gene.TgeneOffice;
import com.fp.persistence.pgeneral.gene.TgeneOfficeKey;
import com.fp.persistence.pgeneral.gene.TgeneProvince;
import com.fp.persistence.pgeneral.gene.TgeneProvinceKey;
import com.fp.persistence.pgeneral.safe.TsafeJavaScript;
import com.fp.persistence.pgeneral.safe.TsafePassword;
import com.fp.persistence.pgeneral.safe.TsafePasswordKey;
import com.fp.persistence.pgeneral.safe.TsafeProfile;
import com.fp.persistence.pgeneral.safe.TsafeTerminal;
import com.fp.persistence.pgeneral.safe.TsafeTerminalKey;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserProfile;
import com.fp.persistence.pgeneral.safe.TsafeUserSession;
import com.fp.persistence.pgeneral.safe.TsafeUserSessionKey;
import com.fp.persistence.pgeneral.safe.TsafeUserSessionLog;
import com.fp.persistence.pgeneral.safe.TsafeUserSessionLogKey;
import com.fp.sessionbeans.helper.Sequence;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Query rule whose entry point is process. It hands back the same request it receives, with the
 * user detail stored in the response under "TSAFEUSERDETAIL".
 */
public class UserLogonCas extends QueryRule 
{
    private static final long serialVersionUID = 1L;
    /**
     * Password policy for the request's company and the user's channel, loaded in process.
     * validateExpiration reads its validity and warning days, and increaseTryNumber reads its
     * attempt limit.
     */
    private TsafePassword tsafePassword;
    /**
     * Copy of the request's JSF flag, set at the start of process; completeProfile chooses its
     * output shape from it.
     */
    private boolean isjsf;
    
    /**
    * 
    * @param pQueryRequest
    * @return
    * @throws Exception
    */
    public QueryRequest process(QueryRequest pQueryRequest) throws Exception 
    {
        // Stored first because completeProfile reads the field later instead of the request.
        isjsf = pQueryRequest.isJsf();
        // In both modes this leaves the user detail in the response under "TSAFEUSERDETAIL", or
        // null when no user matches.
        TsafeUserDetail userdetail = getTsafeUserDetail(pQueryRequest);
        // The "ip" value serves as the terminal identifier: the log rows store it, the terminal
        // lookup by IP uses it, and the "ip" info entry records it.
        String terminal = (String)pQueryRequest.get("ip");
        String host = (String)pQueryRequest.get("host");
        String jsessionid = (String)pQueryRequest.get("jsessionid");
        String usercode = (String)pQueryRequest.get("login");
        
        if (userdetail == null) 
        {
            // With no user detail, the log row is built from the raw login string and the request
            // values instead of the detail's branch and office.
            writeLog(pQueryRequest,usercode,terminal,jsessionid,host,"GENE-0011","USUARIO NO EXISTE");
            throw new GeneralException("GENE-0011","USUARIO NO EXISTE",new Object[0]);
        }
        
        // Any status other than "ACT" is rejected. The catalog pair stored on the user gives the
        // status description that fills the message, for example a blocked status after too many
        // failed passwords.
        if (userdetail.getUserstatuscatalog().compareTo("ACT") != 0) 
        {
            // "EL USUARIO {0} SE ENCUENTRA {1}"
            TgeneCatalogDetailKey tgeneCatalogDetailKey = new TgeneCatalogDetailKey(userdetail.getUserstatuscatalog(),
                            userdetail.getUserstatuscatalogcode());
            TgeneCatalogDetail tgeneCatalogDetail = TgeneCatalogDetail.find(PersistenceHelper.getEntityManager(),
                            tgeneCatalogDetailKey);
            writeLog(pQueryRequest,userdetail,"GENE-0010","EL USUARIO " + userdetail.getPk().getUsercode() + " SE ENCUENTRA "
                            + tgeneCatalogDetail.getDescription());
            throw new GeneralException("GENE-0010","EL USUARIO {0} SE ENCUENTRA {1}",new Object[] {userdetail.getPk().getUsercode(),tgeneCatalogDetail.getDescription()});
            
        }

        // Validacion IP configurada ********************************************
        TsafeTerminal tsafeTerminal = null;

        // Branch-from-terminal users with a configured terminal code are matched by that code and
        // the company first. A missing row is logged and rejected here, before the IP lookup could
        // replace it.
        if (userdetail.getBranchfromterminal() != null && userdetail.getBranchfromterminal().compareTo("Y") == 0
                        && userdetail.getTerminalcode() != null) 
        {
            TsafeTerminalKey tsafeTerminalKey = new TsafeTerminalKey(userdetail.getTerminalcode(),userdetail.getCompanycode());
            TsafeTerminal tsafeTerminalAux = TsafeTerminal.find(PersistenceHelper.getEntityManager(),tsafeTerminalKey);
            if (tsafeTerminalAux == null) 
            {
                writeLog(pQueryRequest,userdetail,"CORE-0002","TERMINAL " + terminal + " NO DEFINIDO EN TSAFETERMINAL");
                throw new GeneralException("CORE-0002","TERMINAL {0} NO DEFINIDO EN TSAFETERMINAL",new Object[] {terminal});
            }
            
            tsafeTerminal = tsafeTerminalAux;
        }

        if (tsafeTerminal == null) 
        {
            // Otherwise the terminal is looked up by company code and the request's "ip" value;
            // this runs for every user, so the slip printer can be found even without terminal
            // checks.
            tsafeTerminal = TsafeTerminal.find(PersistenceHelper.getEntityManager(),userdetail.getCompanycode(),terminal);
        }

        // The checks below apply only when the user's branch comes from the terminal. Any user
        // without this flag skips them.
        if (userdetail.getBranchfromterminal() != null && userdetail.getBranchfromterminal().compareTo("Y") == 0) 
        {
            // Reached with null only when no terminal code is configured and no terminal row
            // matches the request IP.
            if (tsafeTerminal == null) 
            {
                writeLog(pQueryRequest,userdetail,"CORE-0002","TERMINAL " + terminal + " NO DEFINIDO EN TSAFETERMINAL");
                throw new GeneralException("CORE-0002","TERMINAL {0} NO DEFINIDO EN TSAFETERMINAL",new Object[] {terminal});
            }

            if (tsafeTerminal != null && userdetail.getTerminalcode() != null) 
            {
                TsafeTerminalKey tsafeTerminalKey = new TsafeTerminalKey(userdetail.getTerminalcode(),userdetail.getCompanycode());
                TsafeTerminal tsafeTerminalaux = TsafeTerminal.find(PersistenceHelper.getEntityManager(),tsafeTerminalKey);
                // A configured terminal with a stored IP must match the request IP exactly. A
                // terminal row with no IP accepts any address.
                if (tsafeTerminalaux != null && tsafeTerminalaux.getIpaddress() != null
                                && tsafeTerminalaux.getIpaddress().compareTo(terminal) != 0) 
                {
                    writeLog(pQueryRequest,userdetail,"CORE-0056","LA IP " + terminal
                                    + " NO SE ENCUENTRA AUTORIZADA PARA EL USUARIO " + userdetail.getPk().getUsercode());
                    throw new GeneralException("CORE-0056","LA IP {0} NO SE ENCUENTRA AUTORIZADA PARA EL USUARIO {1}",new Object[] {terminal,userdetail.getPk().getUsercode()});
                }
            }

            // The terminal's branch, office and area must each equal the user's. These three
            // rejections throw without writing a log row.
            if (userdetail.getBranchcode().compareTo(tsafeTerminal.getBranchcode()) != 0) 
            {
                throw new GeneralException(
                                "CORE-0064",
                                "EL TERMINAL {0} ASOCIADO AL USUARIO SE ENCUENTRA EN OTRA SUCURSAL {1}",
                                new Object[] {tsafeTerminal.getPk().getTerminalcode(),tsafeTerminal.getBranchcode()});
            }

            if (userdetail.getOfficecode().compareTo(tsafeTerminal.getOfficecode()) != 0) 
            {
                throw new GeneralException("CORE-0065","EL TERMINAL {0} ASOCIADO AL USUARIO SE ENCUENTRA EN OTRA OFICINA {1}",new Object[] {tsafeTerminal.getPk().getTerminalcode(),tsafeTerminal.getOfficecode()});
            }

            if (userdetail.getAreacode().compareTo(tsafeTerminal.getAreacode()) != 0) 
            {
                throw new GeneralException("CORE-0066","EL TERMINAL {0} ASOCIADO AL USUARIO SE ENCUENTRA EN OTRA ÁREA {1}",new Object[] {tsafeTerminal.getPk().getTerminalcode(),tsafeTerminal.getAreacode()});
            }
        }

        // Completar seteos para reportes inicio *************************************
        if (tsafeTerminal != null && tsafeTerminal.getSliptprinter() != null) 
        {
            // "spn" is always written, even as null, so readers of the user detail find the key
            // either way.
            userdetail.addAddtionalInfo("spn",tsafeTerminal.getSliptprinter());
        } 
        else 
        {
            userdetail.addAddtionalInfo("spn",null);
        }
        
        // Completar seteos para reportes fin ****************************************
        TsafePasswordKey key = new TsafePasswordKey(pQueryRequest.getCompany(), userdetail.getChannelcode());
        // The key is the request's company and the user's channel. The result stays in the field
        // for the password checks, which read it without reloading.
        tsafePassword = TsafePassword.find(PersistenceHelper.getEntityManager(), key);
        
        // Each complete method reads codes from the user detail and writes descriptions back into
        // it, so their order only matters where a later method reads an entry set by an earlier
        // one.
        completeLocation(userdetail);
        completeAreaName(userdetail);
        completeCompanyName(userdetail);
        completeChannelName(userdetail);
        completeBranchName(userdetail,pQueryRequest,terminal);
        completeOfficeName(userdetail);

        // Depends on isjsf being set above to choose between the list form and the dotted-string
        // form of the profiles.
        completeProfile(userdetail);
        completeDates(userdetail);
        // Scripts and label maps are added only for non-JSF clients; JSF logins leave "js" and
        // "i18n" unset.
        if (!pQueryRequest.isJsf()) 
        {
            completeJavaScript(userdetail);
            completeInternationalization(userdetail);
        }

        // The person detail is looked up by the user's person code to copy its two sbs flags into
        // the info entries.
        TcustPersonDetail tcp = TcustPersonDetail.find(PersistenceHelper.getEntityManager(), userdetail.getPk().getPersoncode());
        userdetail.addAddtionalInfo("sbsemployee", tcp.getSbsemployee());
        userdetail.addAddtionalInfo("sbsusercode", tcp.getSbsusercode());

        return pQueryRequest;
    }

    /**
    * 
    * @param pQueryRequest
    * @return
    * @throws Exception
    */
     private TsafeUserDetail getTsafeUserDetail(QueryRequest pQueryRequest) throws Exception
     {
         TsafeUserDetail userdetail = null;
         // Non-JSF requests go through the generic Query, which is expected to fill the response
         // with the user detail under "TSAFEUSERDETAIL".
         if (!pQueryRequest.isJsf()) 
         {
              Query qry = new Query();        
              //se limpian todos los entities previamente cargados del query para que se refresque la base de datos 
              PersistenceHelper.getEntityManager().clear();
             
              // Runs after the entity manager is cleared, so the user row is read fresh rather
              // than from entities loaded earlier.
              qry.process(pQueryRequest); 
              userdetail = (TsafeUserDetail)pQueryRequest.getResponse().get("TSAFEUSERDETAIL");
         }
         else 
         {
             // JSF requests find the user directly by the "login" value. The result is then stored
             // in the response under the same key the Query path uses, so callers see one layout.
             userdetail = TsafeUserDetail.find(PersistenceHelper.getEntityManager(), pQueryRequest.get("login").toString());
             pQueryRequest.getResponse().put("TSAFEUSERDETAIL", userdetail);
         }
         
         return userdetail;
     
     }
    
    /**
    * 
    * @param pUserdetail
    * @param pQueryRequest
    * @param terminal
    * @throws Exception
    */
    private void completeBranchName(TsafeUserDetail pUserdetail,QueryRequest pQueryRequest,String terminal) throws Exception 
    {
        // The branch is resolved through the general DataHelper by branch and company code. Its
        // description becomes "bn".
        TgeneBranch branch = DataHelper.getInstance().getTgeneBranch(pUserdetail.getBranchcode(),pUserdetail.getCompanycode());
        pUserdetail.addAddtionalInfo("bn",branch.getDescription());
        // The request IP is also kept in the info entries so it travels with the user detail.
        pUserdetail.addAddtionalInfo("ip",terminal); // seteo ip
    }

    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeAreaName(TsafeUserDetail pUserdetail) throws Exception 
    {
        TgeneAreaKey tgeneAreaKey = new TgeneAreaKey(pUserdetail.getCompanycode(),pUserdetail.getAreacode());
        // Read through the Hibernate session with the company and area composite key. The
        // description becomes "an".
        TgeneArea tgeneArea = (TgeneArea) PersistenceHelper.getSession().get(TgeneArea.class,tgeneAreaKey);
        pUserdetail.addAddtionalInfo("an",tgeneArea.getDescripction());
    }
    
    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeCompanyName(TsafeUserDetail pUserdetail) throws Exception 
    {
        // Only the person code is stored on the company, so the person's name, resolved by
        // GeneralDescriptions, is used as the company name "cn".
        TgeneCompany tgeneCompany = (TgeneCompany)PersistenceHelper.getSession().get(TgeneCompany.class,pUserdetail.getCompanycode());
        pUserdetail.addAddtionalInfo("cn", GeneralDescriptions.getPersonname(tgeneCompany.getPersoncode()));
    }

    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeChannelName(TsafeUserDetail pUserdetail) throws Exception 
    {
        // Channel found by the user's channel code; its description becomes "chn".
        TgeneChannels tgeneChannels = (TgeneChannels) PersistenceHelper.getSession().get(TgeneChannels.class, pUserdetail.getChannelcode());
        pUserdetail.addAddtionalInfo("chn",tgeneChannels.getDescription());
    }

    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeOfficeName(TsafeUserDetail pUserdetail) throws Exception 
    {
        TgeneOfficeKey tgeneOfficeKey = new TgeneOfficeKey(pUserdetail.getOfficecode(),pUserdetail.getBranchcode(),pUserdetail.getCompanycode());
        // Same office key as completeLocation, read again here for the office description "on".
        TgeneOffice office = TgeneOffice.find(PersistenceHelper.getEntityManager(),tgeneOfficeKey);
        pUserdetail.addAddtionalInfo("on",office.getDescription());
    }

    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeDates(TsafeUserDetail pUserdetail) throws Exception 
    {
        // Reads the company's accounting date row, passing 0 as the second argument. The same call
        // appears in validateExpiration and in both writeLog overloads.
        TgeneAccountingDateBranch tgeneAccountingDateBranch = com.fp.persistence.commondb.db.DataHelper.getInstance().
                        getTgeneAccountingDateBranch(pUserdetail.getCompanycode(), 0);
        // The clock time comes from the database timestamp rather than the JVM, formatted as a
        // 24-hour time such as 14:05:09 and stored as "wt".
        String hour = new SimpleDateFormat("HH:mm:ss").format(FormatDates.getInstance().getDataBaseTimestamp());
        
        pUserdetail.addAddtionalInfo("wt", hour);
        // Without an accounting date row, both "ad" and "wd" are set to null instead of being left
        // unset.
        if (tgeneAccountingDateBranch == null) 
        {
            pUserdetail.addAddtionalInfo("ad", null);
            pUserdetail.addAddtionalInfo("wd", null);
        } 
        else 
        {
            pUserdetail.addAddtionalInfo("ad", tgeneAccountingDateBranch.getAccountingdate());
            pUserdetail.addAddtionalInfo("wd", tgeneAccountingDateBranch.getWorkingdate());
        }
    }

    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeLocation(TsafeUserDetail pUserdetail) throws Exception 
    {
        // The office key needs branch, company and office codes. If any is null, all eight
        // location keys, including "username", are written as null in the else branch.
        if (pUserdetail.getBranchcode() != null && pUserdetail.getCompanycode() != null && pUserdetail.getOfficecode() != null) 
        {
            TgeneOfficeKey tgeneOfficeKey = new TgeneOfficeKey(pUserdetail.getOfficecode(),pUserdetail.getBranchcode(),pUserdetail.getCompanycode());
            TgeneOffice tgeneOffice = TgeneOffice.find(PersistenceHelper.getEntityManager(),tgeneOfficeKey);
            
            pUserdetail.addAddtionalInfo("address", tgeneOffice.getAddress());
            pUserdetail.addAddtionalInfo("citycode", tgeneOffice.getCitycode());
            
            // "countrycode" holds the country entity's primary key object as returned by getPk,
            // not the office's raw code.
            if (tgeneOffice.getCountrycode() != null) 
            {
                 TgeneCountry tgeneCountry = TgeneCountry.find(PersistenceHelper.getEntityManager(),tgeneOffice.getCountrycode());
                 pUserdetail.addAddtionalInfo("countrycode", tgeneCountry.getPk());
                 pUserdetail.addAddtionalInfo("countryname", tgeneCountry.getDescription());
            } 
            else 
            {
                 pUserdetail.addAddtionalInfo("countrycode", null);
                 pUserdetail.addAddtionalInfo("countryname", null);
            }

            // A province lookup needs both country and province codes on the office. Otherwise
            // both province keys are null.
            if (tgeneOffice.getCountrycode() != null && tgeneOffice.getProvincecode() != null) 
            {
                TgeneProvinceKey tgeneProvinceKey = new TgeneProvinceKey(tgeneOffice.getCountrycode(),tgeneOffice.getProvincecode());
                TgeneProvince tgeneProvince = TgeneProvince.find(PersistenceHelper.getEntityManager(),tgeneProvinceKey);

                pUserdetail.addAddtionalInfo("provincecode",tgeneProvince.getPk().getProvincecode());
                pUserdetail.addAddtionalInfo("provincename",tgeneProvince.getDescription());
            } 
            else 
            {
                pUserdetail.addAddtionalInfo("provincecode", null);
                pUserdetail.addAddtionalInfo("provincename", null);
            }

            // A city key needs country, province, canton and city codes together. A missing one
            // leaves "cityname" null while "citycode" keeps the office's value.
            if (tgeneOffice.getCountrycode() != null && tgeneOffice.getProvincecode() != null
                            && tgeneOffice.getCantoncode() != null && tgeneOffice.getCitycode() != null) 
            {
                TgeneCityKey tgeneCityKey = new TgeneCityKey(tgeneOffice.getCountrycode(),tgeneOffice.getProvincecode(),
                        tgeneOffice.getCantoncode(),tgeneOffice.getCitycode());
                TgeneCity tgeneCity = TgeneCity.find(PersistenceHelper.getEntityManager(),tgeneCityKey);
                                
                pUserdetail.addAddtionalInfo("cityname", tgeneCity.getDescription());
            } 
            else 
            {
                pUserdetail.addAddtionalInfo("cityname", null);
            }

            // The display name comes from GeneralDescriptions by user code. It is only set when
            // the office could be resolved.
            pUserdetail.addAddtionalInfo("username", GeneralDescriptions.getUsername(pUserdetail.getPk().getUsercode()));
        } 
        else 
        {
            pUserdetail.addAddtionalInfo("address", null);
            pUserdetail.addAddtionalInfo("citycode", null);
            pUserdetail.addAddtionalInfo("cityname", null);
            pUserdetail.addAddtionalInfo("countrycode", null);
            pUserdetail.addAddtionalInfo("countryname",null);
            pUserdetail.addAddtionalInfo("provincecode",null);
            pUserdetail.addAddtionalInfo("provincename", null);
            pUserdetail.addAddtionalInfo("username", null);
        }
    }

    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeProfile(TsafeUserDetail pUserdetail) throws Exception 
    {
        // Every profile row assigned to the user, in the order DataHelper returns them.
        List<TsafeUserProfile> profile = DataHelper.getInstance().getTsafeUserProfile(pUserdetail.getPk().getUsercode());

        // JSF clients get the row list itself under "lprofile", with each row tagged "nprofile"
        // carrying its profile description. The early return leaves "profile" and "profiledesc"
        // unset.
        if (isjsf) 
        {
            pUserdetail.addAddtionalInfo("lprofile", profile);
            for (TsafeUserProfile tsafeUserProfile : profile) 
            {
                TsafeProfile tsafeProfile = TsafeProfile.find(PersistenceHelper.getEntityManager(),tsafeUserProfile.getPk().getProfilecode());
                tsafeUserProfile.addAddtionalInfo("nprofile",tsafeProfile.getDescription());
            }

            return;
        }

        String profileData = "";
        String profileDataDesc = "";
        // Codes and descriptions are joined with "." in matching order. For profiles "X" and "Y"
        // described "Admin" and "Teller", "profile" becomes "X.Y" and "profiledesc" becomes
        // "Admin.Teller". An empty list gives two empty strings.
        for (int i = 0; i < profile.size(); i++) 
        {
            if (i > 0) 
            {
                profileData += ".";
                profileDataDesc += ".";
            }
            
            profileData += profile.get(i).getPk().getProfilecode();
            TsafeProfile tsafeProfile = TsafeProfile.find(PersistenceHelper.getEntityManager(),profile.get(i).getPk().getProfilecode());
            profileDataDesc += tsafeProfile.getDescription();
        }

        pUserdetail.addAddtionalInfo("profile", profileData);
        pUserdetail.addAddtionalInfo("profiledesc", profileDataDesc);
    }

    /**
    * 
    * @param pUserdetail
    * @param pQueryRequest
    * @param terminal
    * @param jsessionid
    * @param host
    * @return
    * @throws Exception
    */
    private boolean validatePassword(TsafeUserDetail pUserdetail,QueryRequest pQueryRequest,String terminal,String jsessionid,String host) throws Exception 
    {
        // The submitted password arrives under "itemValue" and is compared as a plain string with
        // the stored password.
        String passwd = (String)pQueryRequest.get("itemValue");
        // Expiry is checked before the comparison, so an expired password throws GENE-0023 even
        // when the submitted value is right.
        validateExpiration(pUserdetail,pQueryRequest);
        
        if (passwd.compareTo(pUserdetail.getPassword()) != 0) 
        {
            // A wrong password raises the attempt count. When that blocks the user, the GENE-0007
            // response set by increaseTryNumber is kept and no GENE-0003 log is written.
            boolean maxintentos = increaseTryNumber(pUserdetail,pQueryRequest,terminal,jsessionid,host);
            if (maxintentos) 
            {
                return false;
            }
            
            // Below the attempt limit, the failure is logged and the response carries GENE-0003
            // instead of an exception, and false is returned.
            writeLog(pQueryRequest,pUserdetail,"GENE-0003","USUARIO O PASSWORD INCORRECTO");
            pQueryRequest.getResponse().setResponseCode("GENE-0003");
            pQueryRequest.getResponse().setResponseUserMessage("USUARIO O PASSWORD INCORRECTO");
            
            return false;
        }
        
        return true;
    }

    /**
    * 
    * @param pUserdetail
    * @param pQueryRequest
    * @throws Exception
    */
    private void validateExpiration(TsafeUserDetail pUserdetail, QueryRequest pQueryRequest) throws Exception 
    {
        // A null or non-positive validity period turns expiry checking off entirely.
        if (tsafePassword.getValiditydays() == null || tsafePassword.getValiditydays().intValue() <= 0) 
        {
            return;
        }

        // Only the first 10 characters of the user's datefrom text are used, which keeps the date
        // part. It is compared with the company's working date on a 365/365 calculation base.
        APPDates appd = new APPDates(pUserdetail.getDatefrom().toString().substring(0, 10), CalculationBase.B365365);
        TgeneAccountingDateBranch tgeneAccountingDateBranch = com.fp.persistence.commondb.db.DataHelper.getInstance().
                        getTgeneAccountingDateBranch(pQueryRequest.getCompany(),0);
        APPDates appd1 = new APPDates(tgeneAccountingDateBranch.getWorkingdate(), CalculationBase.B365365);

        // If the working date is earlier than datefrom, nothing is checked.
        if (appd1.compareTo(appd) >= 0) 
        {
            Integer days = appd1.substract(appd);

            // Example with 90 validity days and 10 warning days. At 95 elapsed days, 95 > 90
            // throws GENE-0023. At 85 days, 85 + 10 = 95 >= 90, so "dpwd" becomes 90 - 85 = 5 days
            // left. At 75 days, 85 < 90 and no warning is set.
            if (days.compareTo(tsafePassword.getValiditydays()) > 0) 
            {
                throw new GeneralException("GENE-0023","CONTRASEÑA EXPIRADA",new Object[0]);
            }

            days = days.intValue() + tsafePassword.getMessagedays().intValue();

            if (days.compareTo(tsafePassword.getValiditydays()) >= 0) 
            {
                days = days.intValue() - tsafePassword.getMessagedays().intValue();

                days = tsafePassword.getValiditydays().intValue() - days.intValue();

                pUserdetail.addAddtionalInfo("dpwd", days);
            }

        }

    }

    /**
    * 
    * @param pUserdetail
    * @throws Exception
    */
    private void completeInternationalization(TsafeUserDetail pUserdetail) throws Exception 
    {
        // Labels for the user's language and channel. With two rows for the same label text, the
        // later one overwrites the earlier in the map.
        List<TgeneLabel> lTgeneLabel = TgeneLabel.getTgeneLabel(PersistenceHelper.getEntityManager(), pUserdetail.getLanguagecode(),
                        pUserdetail.getChannelcode());
        Map<String,String> map = new HashMap<String,String>();
        
        for (int i = 0; i < lTgeneLabel.size(); i++) 
        {
            TgeneLabel tgeneLabel = lTgeneLabel.get(i);
            map.put(tgeneLabel.getPk().getLabel(),tgeneLabel.getDescription());
        }
        
        // Stored with put rather than addAddtionalInfo, like "js", so it sits apart from the other
        // info entries.
        pUserdetail.put("i18n", map);
    }

    /**
    * Completar JavaScript
    * @param pUserdetail
    * @throws Exception
    */
    private void completeJavaScript(TsafeUserDetail pUserdetail) throws Exception 
    {
        // Script list for the user's company and channel, stored under "js".
        List<String> tsafeJavaScript = TsafeJavaScript.find(PersistenceHelper.getEntityManager(),pUserdetail.getCompanycode(),
                        pUserdetail.getChannelcode());
        pUserdetail.put("js",tsafeJavaScript);
    }

    /**
    * 
    * @param pUserdetail
    * @param pQueryRequest
    * @param terminal
    * @param jsessionid
    * @param host
    * @throws Exception
    */
    private void createSession(TsafeUserDetail pUserdetail,QueryRequest pQueryRequest,String terminal,String jsessionid,String host) throws Exception 
    {
        // The open session row is keyed by user code and the default expiry timestamp.
        // increaseTryNumber uses the same key.
        TsafeUserSessionKey tsafeUserSessionKey = new TsafeUserSessionKey(pUserdetail.getPk().getUsercode(), FormatDates.getDefaultExpiryTimestamp());
        TsafeUserSession tsafeUserSession = TsafeUserSession.find(PersistenceHelper.getEntityManager(),tsafeUserSessionKey);
        // Detached before any change, so edits reach the database only through saveObject's merge.
        PersistenceHelper.detatch(tsafeUserSession);
        
        // First sight of the user: the session starts with one attempt and records session id,
        // terminal IP and web server host.
        if (tsafeUserSession == null) 
        {
            tsafeUserSession = new TsafeUserSession();
            tsafeUserSession.setDatefrom(FormatDates.getInstance().getDataBaseTimestamp());
            tsafeUserSession.setPk(tsafeUserSessionKey);
            tsafeUserSession.setTrynumber(1);
            tsafeUserSession.setSessionid(jsessionid);
            tsafeUserSession.setTerminalcode(terminal);
            tsafeUserSession.setWebserverip(host);
            saveObject(tsafeUserSession);
        } 
        else 
        {
            // An open session from a different terminal IP is logged and rejected with GENE-0009.
            // The same IP only refreshes datefrom.
            if (tsafeUserSession.getTerminalcode().compareTo(terminal) != 0) 
            {
                writeLog(pQueryRequest,pUserdetail,"GENE-0009","EL USUARIO " + pUserdetail.getPk().getUsercode()
                                + " SE ENCUENTRA TRABAJANDO EN EL TERMINAL " + tsafeUserSession.getTerminalcode());
                throw new GeneralException("GENE-0009","EL USUARIO {0} SE ENCUENTRA TRABAJANDO EN EL TERMINAL {1}",new Object[] {pUserdetail.getPk().getUsercode(),tsafeUserSession.getTerminalcode()});
            }

            tsafeUserSession.setDatefrom(FormatDates.getInstance().getDataBaseTimestamp());
            saveObject(tsafeUserSession);
        }
    }

    /**
    * 
    * @param pUserdetail
    * @param pQueryRequest
    * @param terminal
    * @param jsessionid
    * @param host
    * @return
    * @throws Exception
    */
    private boolean increaseTryNumber(TsafeUserDetail pUserdetail, QueryRequest pQueryRequest,
                    String terminal, String jsessionid, String host) throws Exception 
    {
        // Looks up the same open-session key that createSession writes.
        TsafeUserSessionKey tsafeUserSessionKey = new TsafeUserSessionKey(pUserdetail.getPk().getUsercode(), FormatDates.getDefaultExpiryTimestamp());    
        TsafeUserSession tsafeUserSession = TsafeUserSession.find(PersistenceHelper.getEntityManager(),tsafeUserSessionKey);

        if (tsafeUserSession != null) 
        {
            // A clone whose key dateto is the current database time is merged as its own row. This
            // keeps the state before the increment, while the row under the default expiry key
            // gets the new count.
            TsafeUserSession tsafeUserSessionAux = (TsafeUserSession)tsafeUserSession.cloneMe();
            
            tsafeUserSessionAux.getPk().setDateto(FormatDates.getInstance().getDataBaseTimestamp());
            saveObject(tsafeUserSessionAux);
            
            tsafeUserSession.setTrynumber(tsafeUserSession.getTrynumber().intValue() + 1);
            saveObject(tsafeUserSession);

            // A null attempt limit never blocks. With a limit of 3, a count going from 2 to 3
            // meets 3 >= 3. The user status becomes "BLQ" and is merged, the response gets
            // GENE-0007, and true is returned.
            if (tsafePassword.getIntentnumber() != null && tsafeUserSession.getTrynumber().intValue() >= tsafePassword.getIntentnumber().intValue()) 
            {
                pUserdetail.setUserstatuscatalog("BLQ");
                saveObject(pUserdetail);
                
                pQueryRequest.getResponse().setResponseCode("GENE-0007");
                pQueryRequest.getResponse().setResponseUserMessage(MessageFormat.format("EL USUARIO {0} HA SIDO BLOQUEADO POR INGRESO DE CLAVE ERRONEA",pUserdetail.getPk().getUsercode()));

                return true;
            }
        }
        else 
        {
            // With no open session, the first failure creates one with an attempt count of 1 and
            // does not block.
            createSession(pUserdetail,pQueryRequest,terminal,jsessionid,host);
        }
        
        return false;
    }
    
    /**
    * 
    * @param object
    * @throws Exception
    */
    private void saveObject(Object object) throws Exception 
    {
        // merge copies the object's state into a managed instance and the returned instance is
        // ignored. Later changes to the passed object are therefore not saved unless it is merged
        // again.
        PersistenceHelper.getEntityManager().merge(object);
    }

    /**
    * 
    * @param pQueryRequest
    * @param usercode
    * @param terminal
    * @param jsessionid
    * @param host
    * @param errorCode
    * @param messageError
    * @throws Exception
    */
    private void writeLog(QueryRequest pQueryRequest, String usercode, String terminal, String jsessionid, String host, String errorCode, String messageError) throws Exception 
    {
        // The log key combines the company's accounting date, a new "LOGINLOG" sequence value and
        // the company code.
        TgeneAccountingDateBranch tgeneAccountingDateBranch = com.fp.persistence.commondb.db.DataHelper.getInstance().getTgeneAccountingDateBranch(pQueryRequest.getCompany(), 0);
            
        TsafeUserSessionLogKey tsafeUserSessionLogKey = new TsafeUserSessionLogKey(tgeneAccountingDateBranch.getAccountingdate(), getSequenceLoginLog(), pQueryRequest.getCompany());
        // The log timestamp is read from the database through the entity manager, not from the JVM
        // clock.
        TsafeUserSessionLog tsafeUserSessionLog = new TsafeUserSessionLog(tsafeUserSessionLogKey, 
                        usercode, terminal, jsessionid, host,                                
                        FormatDates.getInstance().getDataBaseTimestamp(PersistenceHelper.getEntityManager()) ,// Se usa la hora que esta en base de datos
                        errorCode, messageError);            

        // The log row is not merged like the entities above; a NestedSave is built for the company
        // with this one bean and started.
        NestedSave nestedSave = new NestedSave(pQueryRequest.getCompany(), new HibernateBean[] {tsafeUserSessionLog});
        nestedSave.start();
    }
    
    /**
    * 
    * @param pQueryRequest
    * @param tsafeUserDetail
    * @param errorCode
    * @param messageError
    * @throws Exception
    */
    private void writeLog(QueryRequest pQueryRequest, TsafeUserDetail tsafeUserDetail, String errorCode, String messageError) throws Exception 
    {
        // Same log row as the other overload, but the IP, host and session id come from the
        // request, and the user's branch and office are added.
        TgeneAccountingDateBranch tgeneAccountingDateBranch = com.fp.persistence.commondb.db.DataHelper.getInstance().getTgeneAccountingDateBranch(pQueryRequest.getCompany(), 0);
        String terminal = (String)pQueryRequest.get("ip");
        String host = (String)pQueryRequest.get("host");//host web server
        String jsessionid = (String)pQueryRequest.get("jsessionid");
        
        TsafeUserSessionLogKey tsafeUserSessionLogKey = new TsafeUserSessionLogKey(tgeneAccountingDateBranch.getAccountingdate(), getSequenceLoginLog(), pQueryRequest.getCompany());
        TsafeUserSessionLog tsafeUserSessionLog = new TsafeUserSessionLog(tsafeUserSessionLogKey, 
                        tsafeUserDetail.getPk().getUsercode(), terminal, jsessionid, host,                                
                        FormatDates.getInstance().getDataBaseTimestamp(PersistenceHelper.getEntityManager()) ,// Se usa la hora que esta en base de datos
                        errorCode, messageError);      
        
        tsafeUserSessionLog.setBranchcode(tsafeUserDetail.getBranchcode());
        tsafeUserSessionLog.setOfficecode(tsafeUserDetail.getOfficecode());
        
        NestedSave nestedSave = new NestedSave(pQueryRequest.getCompany(), new HibernateBean[] {tsafeUserSessionLog});
        nestedSave.start();
    }
    
    /**
    * 
    * @return
    * @throws Exception
    */
    private Integer getSequenceLoginLog() throws Exception 
    {
        Sequence sequence = new Sequence();
        // The sequence value comes back as an object, and its text is parsed into an Integer.
        Integer loginsequence = Integer.valueOf(sequence.getNextValue("LOGINLOG").toString());
        // The same value is also put into SaveData's map under "LOGINLOG" as text, alongside being
        // returned for the log key.
        SaveData.getMap().put("LOGINLOG", loginsequence.toString());
        
        return loginsequence;
    }

    
}
