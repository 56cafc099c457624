/*
 * Looks up the name of the person linked to a solicitude's officer user and attaches it to that
 * solicitude in the query response. A native subquery maps user code to person code, then person
 * code to name.
 */
package com.fp.general.application;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.gene.TgeneSolicitude;

import javax.persistence.Query;

/**
 * Este trigger permite obtener el nombre de la persona vinculada al usuario del oficial.
 */
public class OfficerDescription extends QueryRule {

    /**
     * Query.
     */
    private static final String SQL = "select name from TcustPersonDetail where personcode=(select personcode from TsafeUser where usercode=:userCode)";

    /**
     * Constructor.
     */
    public OfficerDescription() {
        super();
    }

    @SuppressWarnings("unchecked")
    @Override
    public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
        Response response = pQueryRequest.getResponse();
        // Relies on an earlier step having put TGENESOLICITUDE in the response; if it is absent,
        // getOfficer fails with a NullPointerException.
        TgeneSolicitude tgeneSolicitude =  (TgeneSolicitude) response.get("TGENESOLICITUDE");
        Query qry = PersistenceHelper.createNativeQuery(SQL);
        qry.setParameter("userCode", tgeneSolicitude.getOfficer());
        // Stores the whole result list rather than one name, so an unknown user yields an empty
        // list.
        tgeneSolicitude.addAddtionalInfo("officerdescription", qry.getResultList());
        return pQueryRequest;
    }

}
