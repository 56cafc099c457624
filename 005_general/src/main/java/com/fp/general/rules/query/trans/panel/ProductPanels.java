/*
 * Lists the active pages set up for a subproduct within the current transaction. process calls
 * fillData, which runs the query in getTgeneSubproductPages and turns each row into a small map.
 * The resulting list is put in the response under PRODUCTPANELS.
 */
package com.fp.general.rules.query.trans.panel;

import com.fp.common.helper.BeanManager;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.HqlStatement;
import com.fp.persistence.pgeneral.page.TgeneSubproductPages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPanels extends QueryRule{

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		
		Response response = pQueryRequest.getResponse();
		List<Map<String, Object>> lData;
		//Llena los paneles del subproducto
		lData = fillData(pQueryRequest);
		response.put("PRODUCTPANELS", lData);
		
		return pQueryRequest;
		
	}//process

	private List<Map<String, Object>> fillData (QueryRequest pQueryRequest) throws Exception{
		List<Map<String, Object>> lData = new ArrayList<Map<String,Object>>();
		Map<String, Object> m;
		List<TgeneSubproductPages> lPages = getTgeneSubproductPages(pQueryRequest);
		for (TgeneSubproductPages tgeneSubproductPages : lPages) {
			m = new HashMap<String, Object>();
			// Each panel map uses short keys: cod is the page sequence, t the title, p the page, q
			// and s the query and save functions, and down the autodownload value; d is set to N
			// for every panel whatever the row holds.
			m.put("cod", tgeneSubproductPages.getPk().getSequence());
			m.put("t", tgeneSubproductPages.getTitle());
			m.put("p", tgeneSubproductPages.getPage());
			m.put("q", tgeneSubproductPages.getQueryfunction());
			m.put("s", tgeneSubproductPages.getSavefunction());
			m.put("d", "N");
			m.put("down", tgeneSubproductPages.getAutodownload());
			lData.add(m);
		}//for
		lPages = null;
		return lData;
	}//fill data
	
	
	/**
	 * A null active flag counts as N, so only rows marked Y are returned, and presentationorder
	 * fixes the order of the panels in the response.
	 */
	private static final String HQL = " from TgeneSubproductPages t "
									 +" where t.pk.modulecode = :module "
										+" and t.pk.productcode = :product "
										+" and t.pk.subproductcode = :subproduct "
										+" and t.pk.transactionmodule = :tmodule "
										+" and t.pk.transactioncode = :tcode "
										+" and t.pk.transactionversion = :tversion "
										+" and coalesce(t.active,'N') = 'Y' "
									 +" order by t.presentationorder ";
	private List<TgeneSubproductPages> getTgeneSubproductPages (QueryRequest pQueryRequest ) throws Exception{
		HqlStatement hql = new HqlStatement(HQL);
		// Module, product and subproduct are read from the request's generic values and converted
		// to String, while the transaction module, code and version come from the request's own
		// transaction fields.
		hql.setString("module", (String)BeanManager.convertObject(pQueryRequest.get("module"), String.class ));
		hql.setString("product", (String)BeanManager.convertObject(pQueryRequest.get("product"), String.class ));
		hql.setString("subproduct", (String)BeanManager.convertObject(pQueryRequest.get("subproduct"), String.class ));
		hql.setString("tmodule", pQueryRequest.getTransactionModule());
		hql.setInteger("tcode", pQueryRequest.getTransactionCode());
		hql.setInteger("tversion", pQueryRequest.getTransactionVersion());
		return hql.execute().getResultList();
	}
	
}//class
