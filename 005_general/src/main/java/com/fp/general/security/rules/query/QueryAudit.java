/*
 * Returns one page of TSAFEAUDITINSDEL rows through a native SQL query built from the request's
 * criteria and order. Each row becomes a map instead of an entity. Subselects add the current
 * person name, office, branch and transaction descriptions. addSimpleCriteria writes the
 * conditions, and setSimpleParameters binds them under the same names: the property with its dots
 * removed. The two methods must stay in step. Each row then triggers an entity lookup by its
 * composite key to fetch a shortened recvalue.
 */
package com.fp.general.security.rules.query;

import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.GeneralQuery;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.APPDates;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.safe.TsafeAuditInsDel;
import com.fp.persistence.pgeneral.safe.TsafeAuditInsDelKey;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class QueryAudit extends QueryRule {

	private static final long serialVersionUID = 1L;

	/**
	 * The trailing always-true condition lets every criterion be appended with a leading " and ".
	 * The person subselect binds :datetoperson to pick the current person version.
	 */
	private static final String SQL_AUDIT="select t.changedate, t.tablename, t.realdate, t.terminalcode, t.usercode, t.isinsert, "
			+"t.account, t.solicitudenumber, t.personcode, (select p.name from tcustpersondetail p "
			+"where p.personcode=t.personcode and p.dateto = :datetoperson) as name, "
			+"(select o.description from tgeneoffice o where o.officecode=t.officecode and o.branchcode=t.branchcode and o.companycode=t.companycode) as officedesc, "
			+"(select b.description from tgenebranch b where b.branchcode=t.branchcode and b.companycode=t.companycode) as branchdesc, "
			+"t.transactionmodule, t.transactioncode, t.transactionversion, "
			+"(select r.name from tgenetransaction r where r.transactionmodule=t.transactionmodule and r.transactioncode=t.transactioncode and r.transactionversion=t.transactionversion) as transactiondesc "
			+", t.partitiondb from TSAFEAUDITINSDEL t "
			+"where t.changedate=t.changedate ";

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		StringBuilder sql=new StringBuilder();
		List<Object>	listResp=new ArrayList<Object>();
		QueryBean qb=(QueryBean)pQueryRequest.get("TSAFEAUDITINSDEL");
		List<QueryCriteria> lcriteria=qb.getCriteria();
		sql.append(SQL_AUDIT);
		Query qry=PersistenceHelper.getEntityManager().createNativeQuery(
				addSimpleCriteria(sql, lcriteria,qb));
		setSimpleParameters(qry, qb.getCriteria());
		qry.setParameter("datetoperson", FormatDates.getDefaultExpiryTimestamp());
		// Pages start at 1; for example, page 3 with size 20 skips 40 rows.
		qry.setFirstResult((qb.getPage() - 1) * qb.getPageSize());
		qry.setMaxResults(qb.getPageSize());
		List<Object> list=qry.getResultList();
		if(!list.isEmpty()) {
			Object[] obj;
			for(Object row:list) {
				Map<String,Object> mapResp=new HashMap<String,Object>();
				obj=(Object[])row;
				mapResp.put("pk_changedate", obj[0]);
				mapResp.put("pk_tablename", obj[1]);
				mapResp.put("pk_realdate", obj[2]);
				mapResp.put("terminalcode", obj[3]);
				mapResp.put("usercode", obj[4]);
				// Only "Y" maps to INSERT; any other value, including null (which becomes "null"),
				// maps to DELETE.
				mapResp.put("isinsert", String.valueOf(obj[5]).compareTo("Y")==0?"INSERT":"DELETE");
				mapResp.put("account", obj[6]);
				mapResp.put("solicitudenumber", obj[7]);
				mapResp.put("personcode", obj[8]);
				mapResp.put("name", obj[9]);
				mapResp.put("officedesc", obj[10]);
				mapResp.put("branchdesc", obj[11]);
				// Builds "(module-code) name" from columns 12, 13 and 15. For example, module 1,
				// code 5 and name "Pay" give "(1-5) Pay", and a null part prints as "null".
				mapResp.put("transactiondesc",new StringBuilder("(").append(String.valueOf(obj[12]))
						.append("-").append(String.valueOf(obj[13]))
						.append(") ").append(String.valueOf(obj[15])).toString());
				// Columns 0, 1, 16 and 2 (change date, table, partition, real date) form the
				// entity key for the recvalue lookup.
				mapResp.put("recvalue",recValueAudit(obj[0],obj[1],obj[16],obj[2]));
				listResp.add(mapResp);
			}
		}
		// The response list is empty when no row matched, never absent.
		pQueryRequest.getResponse().put("TSAFEAUDITINSDEL", listResp);
		return pQueryRequest;
	}

	private static String addSimpleCriteria(StringBuilder sql,
			List<QueryCriteria> lcriteria,QueryBean qb) {

		for (QueryCriteria obj : lcriteria) {
			if(obj.getValue()!=null) {
				// The "enddate" criterion puts its checked operation text as the whole left side
				// and operator, then ":enddate". Other criteria give "property op :param", so
				// "t.usercode" binds ":tusercode".
				if (obj.getProperty().compareTo("enddate")==0)
					sql.append(" and ").append(GeneralQuery.checked(obj.getOperation(), GeneralQuery.NAME + GeneralQuery.OPERATION)).append(":").append(obj.getProperty());
				else
					sql.append(" and ").append(GeneralQuery.checked(obj.getProperty(), GeneralQuery.NAME)).append(" ").append(
							GeneralQuery.checked(obj.getOperation(), GeneralQuery.OPERATION)).append(" :").append(obj.getProperty().replace(".", ""));
			}
		}
		// The first order column opens ORDER BY, and each later one is preceded by " asc, ". So
		// columns a and b give "ORDER BY a asc, b".
		boolean first=true;
		for (QueryCriteria order : qb.getOrder(true)) {
			if (first) sql.append(" ORDER BY ");
			else sql.append(" asc, ");
			sql.append(GeneralQuery.checked(order.getProperty(), GeneralQuery.NAME));
			first = false;
		}
		return String.valueOf(sql);
	}

	private static void setSimpleParameters(Query qry,
			List<QueryCriteria> lcriteria) throws Exception {

		for (QueryCriteria obj : lcriteria) {
			if(obj.getValue()!=null) {
				// Only criteria with a value are bound, matching those written into the SQL. Dates
				// go through APPDates, the two codes become Integer, and the rest bind as given.
				if(obj.getProperty().replace(".", "").compareTo("tpkchangedate")==0
						|| obj.getProperty().compareTo("enddate")==0) {
					APPDates date=new APPDates(obj.getValue().toString());
					qry.setParameter(obj.getProperty().replace(".", ""), date.getDate());
				}else if(obj.getProperty().replace(".", "").compareTo("ttransactioncode")==0
							|| obj.getProperty().replace(".", "").compareTo("tpersoncode")==0) {
					qry.setParameter(obj.getProperty().replace(".", ""), Integer.valueOf(obj.getValue().toString()));
				}else {
					qry.setParameter(obj.getProperty().replace(".", ""), obj.getValue());
				}
			}
		}
	}

	/**
	 * Metodo privado para consultar el RecValue para la tupla de la tabla TSAFEAUDITINSDEL
	 */
	private String recValueAudit(Object changedate, Object tablename, Object partitiondb,
			Object realdate) throws Exception {
		String recvalue="";
		// The casts expect the driver to return java.sql.Date and Timestamp for these columns; any
		// other type throws ClassCastException.
		Date change=(Date)changedate;
		Timestamp real=(Timestamp)realdate;
		String table=(String)tablename;
		String partition=(String)partitiondb;
		TsafeAuditInsDel tsafeAuditInsDel=TsafeAuditInsDel.find(PersistenceHelper.getEntityManager()
				,new TsafeAuditInsDelKey(change,table,partition,real));
		if(tsafeAuditInsDel!=null){
			// Keeps at most the first 110 characters; a shorter value is kept whole, and a missing
			// record gives "".
			recvalue=tsafeAuditInsDel.getRecvalue().substring(0,Math.min(110,tsafeAuditInsDel.getRecvalue().length()));
		}else{
			recvalue="";
		}
		return recvalue;
	}

}
