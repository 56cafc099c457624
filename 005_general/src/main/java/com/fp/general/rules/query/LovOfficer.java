/*
 * Runs the standard officer query and names each officer row after the person behind its user. The
 * user code in each row's key is turned into a user record, and that user's person code gives the
 * person name stored as "name".
 */
package com.fp.general.rules.query;

import com.fp.base.persistence.util.db.DataHelper;
import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.pgeneral.gene.TgeneOfficer;
import com.fp.persistence.pgeneral.safe.TsafeUser;

import java.util.List;

public class LovOfficer extends QueryRule{

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();

		Query qry = new Query();
		// The officer list is read from the response after this query has filled it.
		qry.process(pQueryRequest);

		@SuppressWarnings("unchecked")
		List<Object> lobjects= (List<Object>) response.get("TGENEOFFICER");
		for(Object obj: lobjects){
			TgeneOfficer officer = (TgeneOfficer) obj; 
			
			// A row without a module code stops the whole query with error GENE-0033 instead of
			// leaving that row unnamed.
			if(officer.getPk().getModulecode()==null) throw new GeneralException("GENE-0033", "OFICIAL DE CUENTA NO DEFINIDO PARA EL PRODUCTO EN TGENEOFFICER", new Object[0]);			
			// The name is reached in two steps: the user code gives the user, and the user's
			// person code gives the person name.
			TsafeUser user = DataHelper.getInstance().getTsafeUser(officer.getPk().getUsercode());
			officer.addAddtionalInfo("name", GeneralDescriptions.getPersonname(user.getPersoncode()));			
		}

		return pQueryRequest;
	}
}
