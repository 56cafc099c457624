/*
 * Checks the list-of-values rules for accounts, customers and officials. Each test puts a criteria
 * bean under the alias the rule answers with, then reads rows as maps keyed by column. Error cases
 * come back in the answer as a messageCode and message, not as an exception.
 */
package com.fp.facade.query;

import static org.junit.Assert.assertEquals;

import com.fp.general.rules.query.code.*;
import com.fp.persistence.pgeneral.acco.TgeneAccount;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The lists of values: accounts, customers, officials. */
@SuppressWarnings("unchecked")
public class LovTest extends QueryCase {

	private static Map<String, Object> first(Map<String, Object> pAnswer, String pAlias) {
		// Takes the first row without checking it. An empty list throws IndexOutOfBoundsException.
		return ((List<Map<String, Object>>) pAnswer.get(pAlias)).get(0);
	}

	@Test
	public void lovAccountAnswersTheAccountOrCore0007() throws Throwable {
		// The account is identified by both pk.account and pk.company, so the criteria carry both.
		Map<String, Object> row = first(ask(LovAccount.class, "TGENEACCOUNT", eq(TgeneAccount.class, "pk.account", "Q1A1", "pk.company", 16)), "TGENEACCOUNT");
		assertEquals("CUENTA Q Q1C 9163 ACT", row.get("accountname") + " " + row.get("currencycode") + " " + row.get("personcode") + " " + row.get("statuscode"));
		Map<String, Object> error = ask(LovAccount.class, "TGENEACCOUNT", eq(TgeneAccount.class, "pk.account", "NOPE", "pk.company", 16));
		// The message includes the missing account and its company.
		assertEquals("CORE-0007 CUENTA NO EXISTE: NOPE COMPANIA 16", error.get("messageCode") + " " + error.get("message"));
	}

	@Test
	public void lovCustomersAnswerPersonsButNotForABarePercent() throws Throwable {
		// The value ends with '%', so eq builds a like criterion that matches QUINTO ANA.
		Map<String, Object> row = first(ask(LovCustomer.class, "TCUSTPERSONDETAILLOV", eq("LOV", "name", "QUINTO A%")), "TCUSTPERSONDETAILLOV");
		assertEquals("9161 QUINTO ANA 0916 CEDULA 77", row.get("pk_personcode") + " " + row.get("name") + " " + row.get("identification") + " "
				+ row.get("identificationdesc") + " " + row.get("photocode"));
		row = first(ask(LovCustomerMulti.class, "TCUSTPERSONDETAILLOVMULTI", eq("LOV", "identification", "0918")), "TCUSTPERSONDETAILLOVMULTI");
		assertEquals("CLIENTE Q RUC 2", row.get("name") + " " + row.get("identificationdesc") + " " + row.get("persontypecatalog"));
		for (Class<?> rule : new Class<?>[] { LovCustomer.class, LovCustomerMulti.class }) {
			// Both aliases are sent, so whichever rule runs finds its own bean. A bare "%" name
			// answers GENE-0043 from either rule.
			Map<String, Object> error = ask(rule, "TCUSTPERSONDETAILLOV", eq("LOV", "name", "%"), "TCUSTPERSONDETAILLOVMULTI", eq("LOV", "name", "%"));
			assertEquals("GENE-0043", error.get("messageCode"));
		}
	}

	@Test
	public void lovOfficialAnswersCurrentEmployees() throws Throwable {
		// The company is sent as a plain request value next to the bean.
		List<Map<String, Object>> l = (List<Map<String, Object>>) ask(LovOfficial.class, "OFFICIALLOV", eq("LOV", "name", "QUINTO%"), "COMPANY", 16).get("OFFICIALLOV");
		// The pattern QUINTO% yields exactly one row here.
		assertEquals(1, l.size());
		assertEquals("QUINTO ANA", l.get(0).get("name"));
	}
}
