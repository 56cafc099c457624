/*
 * Hands out the next request number for the calling user. It loads that user's counter row with
 * HQL, or starts a new one at "0", then increments it. The internal user code is put in front of
 * the counter, the result goes into the response under "solicitudenumber", and the row is merged
 * so the new value is saved. For example, internal code "U12" with a stored counter of "7" gives
 * "U128".
 */
package com.fp.general.helper;

import com.fp.base.persistence.util.db.DataHelper;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.HqlStatement;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.gene.TgeneUserSolicitudeNumber;
import com.fp.persistence.pgeneral.safe.TsafeUser;

public class SolicitudeNumber extends QueryRule {
    private static final String HQL = "from com.fp.persistence.pgeneral.gene.TgeneUserSolicitudeNumber t " +
                                      " where t.pk = :usercode ";

    public QueryRequest process(QueryRequest pQueryRequest)
        throws Exception {
        Response response = pQueryRequest.getResponse();

        try {
            TgeneUserSolicitudeNumber solicitudnumber = getTgeneUserSolicitudeNumber(pQueryRequest.getUser());
            
            // The internal code is looked up only when the request lacks it, and it is kept on the
            // request for later use.
            if(pQueryRequest.getInternalUserCode()==null){
                TsafeUser user = DataHelper.getInstance().getTsafeUser(pQueryRequest.getUser());
                pQueryRequest.setInternalUserCode(user.getInternalcode());
            }
            String sol = pQueryRequest.getInternalUserCode() + solicitudnumber.getSolicitudnumber();
            response.put("solicitudenumber", sol);
            solicitudnumber = PersistenceHelper.getEntityManager().merge(solicitudnumber);

            return pQueryRequest;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the row already incremented, so a new user's first number is 1; it does not save the
     * row itself, because process merges it.
     */
    protected TgeneUserSolicitudeNumber getTgeneUserSolicitudeNumber(String pUserCode)
        throws Exception {
        TgeneUserSolicitudeNumber tgeneUserSolicitudeNumber = null;
        HqlStatement hql = new HqlStatement(HQL);

        hql.setString("usercode", pUserCode);

        tgeneUserSolicitudeNumber = (TgeneUserSolicitudeNumber) hql.getObject();

        if (tgeneUserSolicitudeNumber == null) {
            tgeneUserSolicitudeNumber = new TgeneUserSolicitudeNumber();
            tgeneUserSolicitudeNumber.setPk(pUserCode);
            tgeneUserSolicitudeNumber.setSolicitudnumber("0");
        }

        Integer sec = Integer.valueOf(tgeneUserSolicitudeNumber.getSolicitudnumber());
        sec = sec + 1;
        tgeneUserSolicitudeNumber.setSolicitudnumber(sec.toString());

        return tgeneUserSolicitudeNumber;
    }
}
