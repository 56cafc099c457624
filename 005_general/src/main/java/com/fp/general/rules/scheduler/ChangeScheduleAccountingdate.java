/*
 * Scheduled rule that puts a "0"/"OK" response on the save request, then runs the accounting-date
 * change save logic on that same request.
 */
package com.fp.general.rules.scheduler;

import com.fp.dto.Response;
import com.fp.dto.rules.ScheduleRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.rules.save.ChangeAccountingDate;

/**
 * The Class ChangeScheduleAccountingdate.
 */
public class ChangeScheduleAccountingdate implements ScheduleRule {

    /**
     * Execute.
     * 
     * @param pSaveRequest
     *            the request
     * @throws Exception
     *             the exception
     */
    @Override
    public void execute(SaveRequest pSaveRequest) throws Exception {
        Response res = new Response("0", "OK");
        // The request holds this response unless normalProcess replaces it.
        pSaveRequest.setResponse(res);
        ChangeAccountingDate cad = new ChangeAccountingDate();
        // Any exception from normalProcess propagates to the scheduler caller.
        cad.normalProcess(pSaveRequest);
    }
}
