/*
 * Returns the module, product, subproduct and currency of a solicitude, with their descriptions,
 * under short response keys. The record is found by number and sequence. It counts as nonexistent,
 * and raises error GENE-0049, when it is missing, when it belongs to a module other than the
 * transaction's, or when its status is COM.
 */
package com.fp.general.rules.query.code;

import com.fp.base.persistence.util.helper.GeneralDescriptions;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.general.db.DataHelper;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.pgeneral.gene.TgeneSolicitude;

public class HeaderSolicitude extends QueryRule {

	 /**
	  * Both fields are set from the request on each process call and stay on the instance between
	  * calls.
	  */
	 String solicitudnumber;
	 Integer solicitudsequence;
	
	
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response =  pQueryRequest.getResponse();
		this.solicitudnumber = (String) pQueryRequest.get("solicitudnumber");
		this.solicitudsequence = (Integer) pQueryRequest.get("solicitudsequence");
		TgeneSolicitude tgeneSolicitude = DataHelper.getInstance().getTgeneSolicitude(solicitudnumber, solicitudsequence);
		if( tgeneSolicitude != null && 
			tgeneSolicitude.getModulecode().compareTo(pQueryRequest.getTransactionModule()) == 0 ) {
			
			if( tgeneSolicitude != null &&
				tgeneSolicitude.getStatuscode().compareTo("COM") == 0 ) {
				// Status COM raises the same not-found error as a missing record, so callers
				// cannot tell the two cases apart.
				throw new GeneralException("GENE-0049", "SOLICITUD NO EXISTE", new Object[0]);
			}
			
		     response.put("m", tgeneSolicitude.getModulecode());
			 response.put("md", GeneralDescriptions.getModuledesc(tgeneSolicitude.getModulecode()));
			 response.put("p", tgeneSolicitude.getProductcode());
			 response.put("pd", GeneralDescriptions.getProductdesc(tgeneSolicitude.getModulecode(),tgeneSolicitude.getProductcode()));
			 response.put("s", tgeneSolicitude.getSubproductcode());
			 response.put("sd", GeneralDescriptions.getSubProductdesc(tgeneSolicitude.getModulecode(),tgeneSolicitude.getProductcode(), tgeneSolicitude.getSubproductcode()));
			 response.put("c", tgeneSolicitude.getCurrencycode());
			return pQueryRequest;
		}
		throw new GeneralException("GENE-0049", "SOLICITUD NO EXISTE", new Object[0]);	
	}

	
	
}
