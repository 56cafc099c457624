/*
 * Drives the running facade through the remote locators. data registers sample rules of types Q, S
 * and R for transactions T 1, T 2 and T 3, and inserts four currencies shared by every test of the
 * class. The tests cover ping, rule-driven query, save and report calls, JSON-RPC text through
 * process, session expiry, and the generic query of module X with criteria, order, paging and
 * subqueries.
 */
package com.fp.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.save.SaveBean;
import com.fp.facade.ejb.FacadeBean;
import com.fp.facadeclient.ejb.FacadeBeanRemote;
import com.fp.facadeclient.helper.ServiceLocator;
import com.fp.facadeclient.helper.ServiceLocatorJboss7;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.gene.TgeneCurrency;
import com.fp.persistence.pviaticos.param.ViaEstado;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class EngineTest extends FacadeCase {

	@BeforeClass
	public static void data() {
		// Four currencies in all, two of whose descriptions start with PESO; the PESOS, PAGED and
		// IN checks below rely on this exact set.
		sql("insert into TGENECURRENCY (CURRENCYCODE, DESCRIPTION) values ('USD', 'DOLAR'), ('EUR', 'EURO'), ('COP', 'PESO'), ('MXN', 'PESO MX')");
		register("T", 1, "Q", SampleQueryRule.class);
		register("T", 2, "S", SampleSaveRule.class);
		register("T", 3, "R", SampleQueryRule.class);
	}

	/**
	 * Builds the JSON-RPC text that process takes: the method name, and the request inside params.
	 */
	static String rpc(String pMethod, JSONObject pRequest) {
		return new JSONObject().element("method", pMethod).element("params", new JSONArray().element("[" + pRequest + "]")).toString();
	}

	@Test
	public void locatorsReachTheFacade() throws Throwable {
		// Both locators reach the same remote facade, and ping answers OK followed by its
		// argument.
		assertTrue(ServiceLocator.getInstance().getFacadeRemote().ping("x").toString().contains("OKx"));
		assertTrue(ServiceLocatorJboss7.getInstance().getFacadeRemote().ping("y").toString().contains("OKy"));
		// A FacadeBean created directly must still leave no EntityManager bound to
		// PersistenceHelper after ping.
		new FacadeBean().ping("z");
		assertNull("ping closes its session", PersistenceHelper.getEntityManager());
		Request r = request("T", 1);
		r.put("value", 7);
		// The rule registered for T 1 echoes the user followed by the value, so USER1 and 7 give
		// USER17, both with and without commit.
		assertEquals("USER17", call("querybean", r).get("echo"));
		assertEquals("USER17", call("querywithcommitbean", r).get("echo"));
	}

	@Test
	public void facadeProcessServesJsonRpc() throws Throwable {
		FacadeBeanRemote facade = ServiceLocatorJboss7.getInstance().getFacadeRemote();
		// The query names the entity by class and selects it by pk; the answer comes back under
		// the same alias, CUR.
		JSONObject query = new JSONObject().element("company", 1).element("transactionModule", "X").element("transactionCode", 1).element("transactionVersion", 1)
				.element("CUR", new JSONObject().element("bean", TgeneCurrency.class.getName())
						.element("criteria", new JSONArray().element(new JSONObject().element("property", "pk").element("value", "EUR"))));
		JSONObject answer = JSONObject.fromObject(facade.process(rpc("query", query), null));
		assertEquals("EURO", answer.getJSONArray("CUR").getJSONObject(0).getString("description"));
		JSONObject save = new JSONObject().element("company", 1).element("transactionModule", "X").element("transactionCode", 1).element("transactionVersion", 1)
				.element("EST", new JSONObject().element("bean", ViaEstado.class.getName())
						.element("modified", new JSONArray().element(new JSONObject().element("pk", "JS").element("nom_estado", "JSON"))));
		// A JSON save creates the VIA_ESTADO row JS, and messageCode 0 means success.
		assertEquals("0", JSONObject.fromObject(facade.process(rpc("save", save), null)).getString("messageCode"));
		assertEquals("JSON", single("select NOM_ESTADO from VIA_ESTADO where COD_ESTADO = 'JS'"));
		// An unknown entity class yields an answer with a message, a code and a stack trace
		// instead of a thrown exception.
		query.getJSONObject("CUR").element("bean", "com.fp.NoSuchEntity");
		JSONObject error = JSONObject.fromObject(facade.process(rpc("query", query), null));
		assertTrue(error.getString("message").length() > 0);
		assertTrue(error.has("messageCode") && error.getString("stackTrace").contains("NoSuchEntity"));
	}

	@Test
	public void jsonBeansNameEntities() throws Throwable {
		FacadeBeanRemote facade = ServiceLocatorJboss7.getInstance().getFacadeRemote();
		JSONObject query = new JSONObject().element("company", 1).element("transactionModule", "X").element("transactionCode", 1).element("transactionVersion", 1)
				.element("TXT", new JSONObject().element("bean", String.class.getName()).element("multirecord", false));
		// Classes that are not entities are refused with COMMON-0008: a String in a query and a
		// HashMap in a save.
		assertEquals("COMMON-0008", JSONObject.fromObject(facade.process(rpc("query", query), null)).getString("messageCode"));
		JSONObject save = query.discard("TXT").element("MAP", new JSONObject().element("bean", HashMap.class.getName())
				.element("modified", new JSONArray().element(new JSONObject().element("pk", "JS2"))));
		assertEquals("COMMON-0008", JSONObject.fromObject(facade.process(rpc("save", save), null)).getString("messageCode"));
	}

	@Test
	public void expireSessionsClosesTheHostsSessions() throws Throwable {
		sql("insert into TSAFEUSERSESSION (USERCODE, DATETO, WEBSERVERIP) values ('U1', TIMESTAMP '2999-12-31 00:00:00', 'host1'),"
				+ " ('U2', TIMESTAMP '2999-12-31 00:00:00', 'host2')");
		// Only the session whose WEBSERVERIP is host1 gets a DATETO earlier than the far-future
		// value, so the count is one.
		ServiceLocator.getInstance().getFacadeRemote().expireSessions("host1");
		assertEquals(1, ((Number) single("select count(*) from TSAFEUSERSESSION where DATETO < TIMESTAMP '2999-12-31 00:00:00'")).intValue());
	}

	@Test
	public void reportsRunTheReportRules() throws Throwable {
		Request r = request("T", 3);
		r.put("value", "R");
		// T 3 runs the query rule class as a report rule, giving USER1R. reportProcessor reaches
		// the same rule from a QueryRequest filled from r by copy and copyMapValues.
		assertEquals("USER1R", call("reportbean", r).get("echo"));
		QueryRequest qr = new QueryRequest();
		r.copy(qr);
		r.copyMapValues(qr);
		assertTrue(ServiceLocator.getInstance().getFacadeRemote().reportProcessor(qr).toString().contains("USER1R"));
	}

	@Test
	public void saveRunsRulesThenSavesBeansOrRollsBack() throws Throwable {
		Request r = request("T", 2);
		r.put("code", "S1");
		SaveBean sb = new SaveBean();
		sb.getModifiedRecords().add(new ViaEstado("S1M"));
		r.put("EST", sb);
		assertEquals("0", call("savebean", r).get("messageCode"));
		// Three rows start with S1: the bean's S1M and two rows added while the rules ran for code
		// S1.
		assertEquals(3, ((Number) single("select count(*) from VIA_ESTADO where COD_ESTADO like 'S1%'")).intValue());
		r.put("code", "S2");
		// With fail set, the save ends in GENE-9001 and none of the S2 rows is kept, neither the
		// bean's nor any a rule wrote.
		r.put("fail", "X");
		Map<String, Object> error = call("savebean", r);
		assertEquals("GENE-9001", error.get("messageCode"));
		assertEquals("FALLA PEDIDA X", error.get("message"));
		assertEquals(0, ((Number) single("select count(*) from VIA_ESTADO where COD_ESTADO like 'S2%'")).intValue());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void genericQueryReadsEachBean() throws Throwable {
		Request r = request("X", 1);
		QueryBean pesos = bean(TgeneCurrency.class, new QueryCriteria("description", "like", "PESO%"));
		QueryBean paged = bean(TgeneCurrency.class);
		// Ordered by pk descending, the rows are USD, MXN, EUR and COP, so page 2 of size 2 holds
		// EUR then COP.
		paged.setOrder(Arrays.asList(new QueryCriteria("pk", "desc", null)));
		paged.setPage(2);
		paged.setPageSize(2);
		// A list query with no match returns a list holding one empty entity, not an empty list.
		QueryBean none = bean(TgeneCurrency.class, new QueryCriteria("pk", "=", "XXX"));
		QueryBean one = bean(TgeneCurrency.class, new QueryCriteria("pk", "=", "USD"));
		// With multirecord false the answer is the entity itself rather than a list.
		one.setMultirecord(false);
		// With the in operator the value is a JPQL subquery, which here selects EUR alone.
		QueryBean in = bean(TgeneCurrency.class, new QueryCriteria("pk", "in", "select c.pk from TgeneCurrency c where c.description like 'EU%'"));
		r.put("PESOS", pesos);
		r.put("PAGED", paged);
		r.put("NONE", none);
		r.put("ONE", one);
		r.put("IN", in);
		Map<String, Object> answer = call("querybean", r);
		// PESO% matches both PESO and PESO MX.
		assertEquals(2, ((List<Object>) answer.get("PESOS")).size());
		List<TgeneCurrency> page = (List<TgeneCurrency>) answer.get("PAGED");
		assertEquals("EUR", page.get(0).getPk());
		assertEquals("COP", page.get(1).getPk());
		TgeneCurrency empty = ((List<TgeneCurrency>) answer.get("NONE")).get(0);
		assertNull(empty.getPk());
		assertEquals("DOLAR", ((TgeneCurrency) answer.get("ONE")).getDescription());
		assertEquals("EUR", ((List<TgeneCurrency>) answer.get("IN")).get(0).getPk());
	}
}
