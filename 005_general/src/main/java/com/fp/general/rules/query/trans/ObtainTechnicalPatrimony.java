/*
 * Adds a "patrimony" figure to a person's detail record in a query response. process first runs
 * the generic Query so that the response holds the TCUSTPERSONDETAIL entity, then reads the person
 * code from that query bean's criteria. getBalancePerPerson picks the person's latest active
 * balance. getPatrimony then runs one of two aggregate queries, chosen by that balance's catalog,
 * over the same balance date. When the person has no balance, the value stored is 0.
 */
package com.fp.general.rules.query.trans;

import com.fp.bpm.query.Query;
import com.fp.common.helper.Constant;
import com.fp.dto.Response;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pcustomer.balance.TcustPersonBalance;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;

import java.sql.Date;
import java.util.List;

import javax.persistence.NoResultException;

public class ObtainTechnicalPatrimony extends QueryRule {
	/**
	 * Keeps balances with status '1' and the given dateto whose balance date equals the maximum
	 * among the person's rows with that status and dateto. Several rows can match when they share
	 * that date.
	 */
	public static final String JPQL_BALANCE_PER_PERSON = "from TcustPersonBalance p where p.pk.personcode = :personcode and" +
			"   p.statuscatalog = '1' and" +
			"   p.pk.dateto = :dateto and" +
			"   p.pk.balancedate = (select max(c.pk.balancedate) from TcustPersonBalance c" +
			" where c.pk.personcode = p.pk.personcode and " + 
			" c.statuscatalog = '1' and p.pk.dateto = c.pk.dateto)";
	/**
	 * Sums valueaccount over account codes 51 to 58 for the balance's date and catalog. Under JPA
	 * an aggregate query yields one row, and SUM over no rows gives null.
	 */
	public static final String HQL_TECHNICAL_PATRIMONY_BG = "select sum(t.valueaccount) from TcustBalanceFinancial t where t.pk.personcode = :pPersonCode and " +
			"t.pk.dateto = :pDateto and t.pk.balancecatalog = :pBalancecatalog and " +
			"t.pk.balancecatalogcode = 'BALANCETYPE' and t.pk.accountcode in ('51','52','53','54','55','56','57','58') and t.pk.balancedate = :pBalancedate";
	/**
	 * Reads a single valueaccount for account code '3'. getSingleResult throws
	 * NonUniqueResultException if more than one row matches.
	 */
	public static final String HQL_TECHNICAL_PATRIMONY_IFIS = "select t.valueaccount from TcustBalanceFinancial t where t.pk.personcode = :pPersonCode and " +
			"t.pk.dateto = :pDateto and t.pk.balancecatalog = :pBalancecatalog and " +
			"t.pk.balancecatalogcode = 'BALANCETYPE' and t.pk.accountcode = '3' and t.pk.balancedate = :pBalancedate";

	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();
		Query query = new Query();
		// This must run before the response lookup below, because it is what fills
		// "TCUSTPERSONDETAIL" into the response.
		query.process(pQueryRequest);
		
		QueryBean queryBean = (QueryBean)pQueryRequest.get("TCUSTPERSONDETAIL");
		TcustPersonDetail tcustPersonDetail = (TcustPersonDetail) response.get("TCUSTPERSONDETAIL");
		
		// The criteria value is turned to text and parsed, so a non-numeric value throws
		// NumberFormatException.
		Integer personcode = Integer.valueOf(queryBean.getCriteriaValue("pk.personcode").toString());

		
		TcustPersonBalance tcustPersonBalance = getBalancePerPerson(personcode);
		
		if (tcustPersonBalance != null) {
			// patri can be null, for a catalog other than "BG" or "BG(IFIS)" or for no row, and
			// null is then stored as the patrimony.
			Object patri = getPatrimony(personcode, tcustPersonBalance.getPk().getBalancedate(), tcustPersonBalance.getPk().getBalancecatalog() );
			tcustPersonDetail.addAddtionalInfo("patrimony",patri);
		}
		else
			tcustPersonDetail.addAddtionalInfo("patrimony",0);
		
		return pQueryRequest;
	}
	
	/**
	 * Returns the latest active balance of a person.
	 * @param personcode
	 * 				personcode
	 * @return
	 * 				the balance, or null if there is none
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public TcustPersonBalance getBalancePerPerson(Integer personcode) throws Exception {

		List<Object> tBalance = null;
		TcustPersonBalance tcustPersonBalance = null;

		javax.persistence.Query qry = PersistenceHelper.getEntityManager().createQuery(JPQL_BALANCE_PER_PERSON);
		qry.setParameter("personcode", personcode);
		// The same expiry timestamp is bound again as pDateto in getPatrimony, so both queries
		// look at the same dateto.
		qry.setParameter("dateto", Constant.getDefaultExpiryTimestamp());
		tBalance = qry.getResultList();
		// With no ORDER BY, the database decides which of several tied rows comes first.
		if(!tBalance.isEmpty()){
			tcustPersonBalance = (TcustPersonBalance) tBalance.get(0);
		}
		return tcustPersonBalance;
	}
	
	/**
	 * Returns the technical patrimony for the given balance catalog.
	 * @param personcode
	 * 				personcode
	 * @param balanceDate
	 * 				balance date
	 * @param balanceCatalog
	 * 				balance catalog
	 * @return
	 * 				the patrimony, or null if there is no result or the balance catalog has no query
	 * @throws Exception
	 */
	public Object getPatrimony(Integer personcode, Date balanceDate, String balanceCatalog) throws Exception {

		javax.persistence.Query qry = null;
		Object obj = null;
		// compareTo(...) == 0 is an exact, case-sensitive match. Any other catalog returns null
		// without building a query.
		if(balanceCatalog.compareTo("BG") == 0)
			qry = PersistenceHelper.getEntityManager().createQuery(HQL_TECHNICAL_PATRIMONY_BG);
		else if(balanceCatalog.compareTo("BG(IFIS)") == 0)
			qry = PersistenceHelper.getEntityManager().createQuery(HQL_TECHNICAL_PATRIMONY_IFIS);
		else
			return obj;
		
		qry.setParameter("pPersonCode", personcode);
		qry.setParameter("pDateto", Constant.getDefaultExpiryTimestamp());
		qry.setParameter("pBalancecatalog", balanceCatalog);
		qry.setParameter("pBalancedate", balanceDate);
		
		try {
			obj = qry.getSingleResult();
		} catch (NoResultException e) {
			obj = null;
		}
		return obj;
	}
}
