/*
 * Builds JSON requests the way the front end does, sends them to the remote facade through
 * EngineTest.rpc, and parses the JSON string it answers. The class setup adds one base-rate row
 * valid 2024-03-01 to 2024-03-31 and registers transaction J1 code 1 with RatesDetail and code 2
 * with ValidateRates. The rate test depends on these two codes: it queries through code 1 and
 * saves through code 2. Each test then checks how dates come back in the answer, or how they are
 * read when sent as criteria.
 */
package com.fp.facade;

import static org.junit.Assert.assertEquals;

import com.fp.facade.security.LogonTest;
import com.fp.facadeclient.helper.ServiceLocatorJboss7;
import com.fp.general.rates.rules.ValidateRates;
import com.fp.general.rates.rules.query.code.RatesDetail;
import com.fp.persistence.pgeneral.product.rate.TgeneBaseRateDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/** Dates through FacadeBean.process, as the JavaScript front end reads and sends them, on company 515 of LogonTest. */
public class JsonDatesTest extends FacadeCase {

	@BeforeClass
	public static void data() {
		// Loads the data of company 515 and user S5OK first, because every request built by json
		// uses them.
		LogonTest.data();
		sql("insert into TGENEBASERATEDETAIL (CURRENCYCODE, BASERATECATALOG, BASERATECATALOGCODE, RATESEQUENCE, VALIDITYRATE, EXPIRATIONDATE, RATE)"
				+ " values ('USD', 'J1', 'J1R', 1, DATE '2024-03-01', DATE '2024-03-31', 5)");
		register("J1", 1, "Q", RatesDetail.class);
		register("J1", 2, "S", ValidateRates.class);
	}

	/**
	 * Holds the header every request carries. Transaction module and code vary per test, and the
	 * version is always 1.
	 */
	private static JSONObject json(String pModule, Integer pCode) {
		return new JSONObject().element("company", 515).element("user", "S5OK").element("transactionModule", pModule).element("transactionCode", pCode)
				.element("transactionVersion", 1);
	}

	private static JSONObject process(String pMethod, JSONObject pRequest) throws Throwable {
		// The second argument of process is passed as null. The answer is a JSON string, which
		// fromObject turns back into an object.
		return JSONObject.fromObject(ServiceLocatorJboss7.getInstance().getFacadeRemote().process(EngineTest.rpc(pMethod, pRequest), null));
	}

	/** A single-record bean of TsafeUserDetail with (property, value) criteria pairs. */
	private static JSONObject user(Object... pCriteria) {
		JSONArray criteria = new JSONArray();
		// Reads the arguments in (property, value) pairs. An odd count makes pCriteria[i + 1] run
		// past the end and throw.
		for (int i = 0; i < pCriteria.length; i += 2) {
			criteria.element(new JSONObject().element("property", pCriteria[i]).element("value", pCriteria[i + 1]));
		}
		// Sets multirecord to false so the answer under TSAFEUSERDETAIL is a single object, which
		// is why the tests call getJSONObject and not getJSONArray.
		return new JSONObject().element("bean", TsafeUserDetail.class.getName()).element("multirecord", false).element("criteria", criteria);
	}

	@Test
	public void javaScriptLogonAnswersTheAccountingDates() throws Throwable {
		JSONObject r = json("S1", 1).element("login", "S5OK").element("ip", "10.5.5.5").element("host", "h5").element("jsessionid", "J5")
				.element("TSAFEUSERDETAIL", user("pk.usercode", "S5OK"));
		// The answer's key is spelled addtionalInfo, so it must be read with that spelling.
		JSONObject info = process("query", r).getJSONObject("TSAFEUSERDETAIL").getJSONObject("addtionalInfo");
		// Joins both dates into one string, so a failure shows the two values together.
		assertEquals("2024-03-01 2024-03-04", info.getString("ad") + " " + info.getString("wd"));
	}

	@Test
	public void ratesComeBackInASaveWithTheirDates() throws Throwable {
		JSONObject r = json("J1", 1).element("currencycode", "USD").element("baseratecatalog", "J1").element("baseratecatalogcode", "J1R");
		// Takes the first queried row exactly as the JSON answer gave it, with its dates, and
		// changes only the rate from 5 to 6.
		JSONObject rate = process("query", r).getJSONArray("TGENEBASERATEDETAIL").getJSONObject(0).element("rate", 6);
		// Reuses the same request and switches it to code 2. The edited row goes into the modified
		// list of the bean.
		r.element("transactionCode", 2).element("TGENEBASERATEDETAIL", new JSONObject().element("bean", TgeneBaseRateDetail.class.getName())
				.element("modified", new JSONArray().element(rate)));
		assertEquals("0", process("save", r).getString("messageCode"));
		// Reads the database directly, which proves the dates sent back in JSON were stored
		// unchanged next to the new rate.
		assertEquals("2024-03-01 2024-03-31 6", single("select to_char(VALIDITYRATE, 'YYYY-MM-DD') || ' ' || to_char(EXPIRATIONDATE, 'YYYY-MM-DD') || ' ' || RATE from TGENEBASERATEDETAIL where BASERATECATALOG = 'J1'"));
	}

	@Test
	public void queryCriteriaOnADate() throws Throwable {
		// Sends the date criterion as text with a trailing ".0", the form a java.sql.Timestamp
		// prints in.
		JSONObject r = json("X", 1).element("TSAFEUSERDETAIL", user("pk.usercode", "S5OK", "pk.dateto", "2999-12-31 00:00:00.0"));
		assertEquals("S5OK", process("query", r).getJSONObject("TSAFEUSERDETAIL").getJSONObject("pk").getString("usercode"));
	}
}
