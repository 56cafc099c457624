/*
 * Runs the generic query for the request, then replaces the file-detail entities it left under
 * TGENEFILESDETAIL. Each entity becomes a map that holds only the record's datefrom and dateto as
 * strings, so the file content is not returned.
 */
package com.fp.general.rules.query.code;

import com.fp.bpm.query.Query;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.pgeneral.image.TgeneFilesDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoDataFile extends QueryRule {

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response =  pQueryRequest.getResponse();
		
		Query qry = new Query();
		qry.process(pQueryRequest);	
		
		List<Map<String,String>> infoImage = new ArrayList<Map<String,String>>();
		List<Object> dataImage = (List<Object>)response.get("TGENEFILESDETAIL");
		// The loop expects the generic query to have put a list under TGENEFILESDETAIL, and it
		// casts each element to TgeneFilesDetail.
		for(Object obj: dataImage){
			TgeneFilesDetail tgeneFilesDetail = (TgeneFilesDetail) obj;
			Map<String,String> map = new HashMap<String, String>();
			
			map.put("datefrom", tgeneFilesDetail.getDatefrom().toString());			
			map.put("dateto", tgeneFilesDetail.getPk().getDateto().toString());			
			
			infoImage.add(map);
		}
		response.remove("TGENEFILESDETAIL");
		response.put("TGENEFILESDETAIL", infoImage);
		return pQueryRequest;
	}

}
