/*
 * Checks the query rules of the security screens against data of company 517. These are the list
 * of companies, the lookup of a transaction, the paged audit of inserts and deletes, the complete
 * audit with a name per record, and the user search. Each test sends a querybean request through
 * call and reads the answer by alias. query builds those requests for company 517 with the
 * QueryBean under the alias the rule reads.
 */
package com.fp.facade.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.general.security.rules.Company;
import com.fp.general.security.rules.query.CompleteAudit;
import com.fp.general.security.rules.query.QueryAudit;
import com.fp.general.security.rules.query.code.SearchUser;
import com.fp.general.security.rules.query.code.TransactionSearch;
import com.fp.persistence.pgeneral.safe.TsafeAudit;
import com.fp.persistence.pgeneral.safe.TsafeAuditInsDel;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Queries of the security screens: companies, audits, transactions and users (company 517). */
@SuppressWarnings("unchecked")
public class QueryTest extends SecurityCase {

	@BeforeClass
	public static void data() {
		// Company 517 is active with a logo and a timeout; 518 is not. The S5AUD audit rows
		// include a 150-character value to test shortening. The four TSAFEAUDIT rows each point to
		// a name in a different place: a person, a person without detail, a solicitude and an
		// account.
		sql("insert into TGENECOMPANY (COMPANYCODE, PERSONCODE, ACTIVE) values (517, 51508, 'Y'), (518, 51509, 'N')",
				"insert into TCUSTPERSONDETAIL (PERSONCODE, DATETO, NAME) values (51508, " + D + ", 'EMPRESA A'), (51506, " + D + ", 'ANA AUDIT'),"
						+ " (51507, " + D + ", 'PEDRO')",
				"insert into TGENEPARAMETERS (PARAMETERCODE, COMPANYCODE, NUMBERVALUE, TEXTVALUE) values ('LOGO', 517, null, 'a.png'), ('TIMEOUT', 517, 900, null)",
				"insert into TGENEOFFICE (OFFICECODE, BRANCHCODE, COMPANYCODE, DESCRIPTION) values (1, 1, 517, 'OFICINA A')",
				"insert into TGENEBRANCH (BRANCHCODE, COMPANYCODE, DESCRIPTION) values (1, 517, 'SUCURSAL A')",
				"insert into TGENETRANSACTION (TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, NAME, PAGE, AUTOQUERY, SIGNATURE, QUERYAGAIN)"
						+ " values ('S4', 1, 1, 'AUDITORIA', 'auditoria', 'Y', 'N', 'N')",
				"insert into TGENETRANSACTIONGLOSARY (TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, LANGUAGECODE) values ('S4', 1, 1, 'ES')",
				"insert into TSAFEAUDITINSDEL (CHANGEDATE, TABLENAME, PARTITIONDB, REALDATE, TERMINALCODE, USERCODE, ISINSERT, PERSONCODE, OFFICECODE, BRANCHCODE,"
						+ " COMPANYCODE, TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, RECVALUE) values"
						+ " (DATE '2024-03-01', 'TX', 'P', TIMESTAMP '2024-03-01 10:00:00', 'T5', 'S5AUD', 'Y', 51506, 1, 1, 517, 'S4', 1, 1, repeat('A', 150)),"
						+ " (DATE '2024-03-01', 'TX', 'P', TIMESTAMP '2024-03-01 11:00:00', 'T5', 'S5AUD', 'N', 51506, 1, 1, 517, 'S4', 1, 1, 'corto'),"
						+ " (DATE '2024-03-01', 'TX', 'P', TIMESTAMP '2024-03-01 12:00:00', 'T5', 'S5OTRO', 'Y', 51506, 1, 1, 517, 'S4', 1, 1, 'otro')",
				"insert into TSAFEAUDIT (CHANGEDATE, TABLENAME, REALDATE, PERSONCODE, SOLICITUDENUMBER, ACCOUNT) values"
						+ " (DATE '2024-03-01', 'S5TAB', TIMESTAMP '2024-03-01 10:00:00', 51506, null, null), (DATE '2024-03-01', 'S5TAB', TIMESTAMP '2024-03-01 11:00:00', 59999, null, null),"
						+ " (DATE '2024-03-01', 'S5TAB', TIMESTAMP '2024-03-01 12:00:00', null, 'S5ASOL', null), (DATE '2024-03-01', 'S5TAB', TIMESTAMP '2024-03-01 13:00:00', null, null, 'ACC5')",
				"insert into TGENEACCOUNT (ACCOUNT, COMPANY, DATETO, ACCOUNTNAME) values ('ACC5', 517, " + D + ", 'CUENTA S5')",
				"insert into TGENESOLICITUDE (SOLICITUDNUMBER, SOLICITUDSEQUENCE, ACCOUNTNAME) values ('S5ASOL', 1, 'SOLICITUD S5')",
				"insert into TSAFEUSERDETAIL (USERCODE, PERSONCODE, DATETO) values ('S5AUD', 51506, " + D + "), ('S5PEDRO', 51507, " + D + ")");
		register("S4", 1, "Q", TransactionSearch.class);
		register("S4", 2, "Q", TransactionSearch.class);
		register("S4", 3, "Q", QueryAudit.class);
		register("S4", 4, "Q", CompleteAudit.class);
		register("S4", 5, "Q", SearchUser.class);
		register("S4", 6, "Q", Company.class);
	}

	static Request query(Integer pCode, String pAlias, QueryBean pBean) {
		Request r = request("S4", pCode, 517);
		r.put(pAlias, pBean);
		return r;
	}

	@Test
	public void companiesAreTheActiveOnes() throws Throwable {
		String js = sorted(call("querybean", request("S4", 6)).get("T"));
		// Only the active company 517 may appear, labelled with its person's name and carrying
		// LOGO as lo and TIMEOUT as to.
		assertTrue(js, js.contains("{fd=yyyy-MM-dd, fi=null, label=EMPRESA A, lo=a.png, tm=N, to=900, value=517, vd=0}") && !js.contains("value=518"));
		Request jsf = request("S4", 6);
		// With the JSF flag, the same rule answers under CIAS with only company and name.
		jsf.setJsf(true);
		String cias = sorted(call("querybean", jsf).get("CIAS"));
		assertTrue(cias, cias.contains("{company=517, name=EMPRESA A}") && !cias.contains("company=518"));
	}

	@Test
	public void transactionSearchAnswersTheTransaction() throws Throwable {
		// Code 1 answers the S4-1 row, and the name stays in upper case here, unlike the menu
		// titles.
		assertEquals("{a=Y, f=N, m=S4, p=auditoria, qa=N, sg=Y, t=AUDITORIA, tr=1, v=1}", sorted(call("querybean", request("S4", 1)).get("transaction")));
		// No TGENETRANSACTION row exists for S4-2, and the rule still answers 0 with a null
		// transaction rather than an error.
		Map<String, Object> none = call("querybean", request("S4", 2));
		assertEquals("0 null", none.get("messageCode") + " " + none.get("transaction"));
	}

	@Test
	public void queryAuditPagesTheInsertsAndDeletes() throws Throwable {
		// The null account criterion must not narrow the result. The S5OTRO row is left out by the
		// user code, so two rows remain.
		QueryBean qb = bean(TsafeAuditInsDel.class, new QueryCriteria("t.usercode", "=", "S5AUD"), new QueryCriteria("t.personcode", "=", "51506"),
				new QueryCriteria("t.account", "=", null));
		qb.setOrder(Arrays.asList(new QueryCriteria("t.realdate", "asc", null)));
		qb.setPage(1);
		// With one row per page in realdate order, page 1 is the 10:00 insert and page 2 is the
		// 11:00 delete.
		qb.setPageSize(1);
		List<Map<String, Object>> page = (List<Map<String, Object>>) call("querybean", query(3, "TSAFEAUDITINSDEL", qb)).get("TSAFEAUDITINSDEL");
		// isinsert comes back as the word INSERT or DELETE, and the 150-character recvalue is cut
		// to 110 characters.
		assertEquals("1 INSERT 110", page.size() + " " + page.get(0).get("isinsert") + " " + page.get(0).get("recvalue").toString().length());
		// Only the page changes between the two calls; the same bean is sent again.
		qb.setPage(2);
		// Page 2 carries names joined from office, branch, person and transaction, with the
		// transaction shown as (module-code) name.
		assertEquals("[{account=null, branchdesc=SUCURSAL A, isinsert=DELETE, name=ANA AUDIT, officedesc=OFICINA A, personcode=51506, pk_changedate=2024-03-01,"
				+ " pk_realdate=2024-03-01 11:00:00.0, pk_tablename=TX, recvalue=corto, solicitudenumber=null, terminalcode=T5, transactiondesc=(S4-1) AUDITORIA,"
				+ " usercode=S5AUD}]", sorted(call("querybean", query(3, "TSAFEAUDITINSDEL", qb)).get("TSAFEAUDITINSDEL")));
	}

	@Test
	public void completeAuditNamesEachRecord() throws Throwable {
		QueryBean qb = bean(TsafeAudit.class, new QueryCriteria("pk.tablename", "=", "S5TAB"));
		qb.setOrder(Arrays.asList(new QueryCriteria("pk.realdate", "asc", null)));
		List<Object> names = new ArrayList<Object>();
		for (TsafeAudit a : (List<TsafeAudit>) call("querybean", query(4, "TSAFEAUDIT", qb)).get("TSAFEAUDIT")) {
			names.add(a.get("name"));
		}
		// In realdate order: person 51506 gives its name, and person 59999 has no detail row so it
		// gives null. The solicitude and the account each give their ACCOUNTNAME.
		assertEquals(Arrays.asList("ANA AUDIT", null, "SOLICITUD S5", "CUENTA S5"), names);
	}

	@Test
	public void searchUserFiltersByPersonName() throws Throwable {
		// The criterion sits on pk.personcode but carries a name pattern, and ANA% must find S5AUD
		// through person 51506. The quoted name checks that a single quote in the value leaves the
		// query working; one record without a user code is expected.
		String[] names = { "ANA%", "O'NEIL" }, users = new String[2];
		for (int i = 0; i < 2; i++) {
			List<TsafeUserDetail> l = (List<TsafeUserDetail>) call("querybean", query(5, "TSAFEUSERDETAILLOV",
					bean(TsafeUserDetail.class, new QueryCriteria("pk.personcode", "=", names[i])))).get("TSAFEUSERDETAILLOV");
			users[i] = l.size() + " " + l.get(0).getPk().getUsercode();
		}
		assertEquals("[1 S5AUD, 1 null]", Arrays.toString(users));
	}
}
