/*
 * Fetches one stored file record by its code and validity end date and puts its content,
 * extension, content type and name into the response. When no record matches, the same four keys
 * are set to null, so the caller always gets a response of the same shape.
 */
package com.fp.general.rules.query.code;

import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.image.TgeneFilesDetail;
import com.fp.persistence.pgeneral.image.TgeneFilesDetailKey;

import java.sql.Timestamp;

public class DataBaseFile extends QueryRule {

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response =  pQueryRequest.getResponse();
		Integer code = (Integer) pQueryRequest.get("code");
		Timestamp dateto = null;
		if( pQueryRequest.get("dateto") != null ) {
			// The text must be in the form Timestamp.valueOf accepts; otherwise an
			// IllegalArgumentException is thrown.
			dateto = Timestamp.valueOf( (String) pQueryRequest.get("dateto") );
		} else {
			// Without a dateto, the lookup uses the default expiry timestamp as the date part of
			// the key.
			dateto = FormatDates.getDefaultExpiryTimestamp(); 
		}
		
		TgeneFilesDetailKey tgeneFilesDetailKey = new TgeneFilesDetailKey(code, dateto);
		TgeneFilesDetail tgeneFilesDetail = (TgeneFilesDetail) PersistenceHelper.getSession().get(TgeneFilesDetail.class, tgeneFilesDetailKey);
		if(tgeneFilesDetail!=null){
			response.put("file", tgeneFilesDetail.getImage());
			response.put("extension", tgeneFilesDetail.getExtension());
			response.put("contentType", tgeneFilesDetail.getContenttype());
			response.put("name", tgeneFilesDetail.getName());
		}else{
			response.put("file", null);
			response.put("extension", null);
			response.put("contentType", null);
			response.put("name", null);		
		}
		return pQueryRequest;
	}

}
