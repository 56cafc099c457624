/*
 * Checks the general query rules one by one through QueryCase.ask. It reads the answer either as
 * entities or as lists of maps keyed by column alias. Composite-key columns appear flattened, such
 * as pk_balancetype. The rows helper casts an answer entry to such a list. The values helper joins
 * chosen keys with spaces, so one assertion compares several fields, and a missing or null value
 * prints as "null". Error cases are read from messageCode in the answer.
 */
package com.fp.facade.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fp.dto.Request;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.general.rates.rules.query.code.RatesDetail;
import com.fp.general.rules.query.*;
import com.fp.general.rules.query.code.*;
import com.fp.general.rules.query.trans.ObtainTechnicalPatrimony;
import com.fp.general.rules.query.trans.ProductsByClient;
import com.fp.general.rules.query.trans.panel.ProductPanels;
import com.fp.general.rules.query.trans.panel.TransactionPanels;
import com.fp.general.templates.query.QueryTemplates;
import com.fp.general.templates.query.QueryTemplatesDesc;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.image.TgeneFilesDetail;
import com.fp.persistence.pgeneral.product.rate.TgeneBaseRateDetail;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Balance types, SQL, accounting days, solicitudes, files, patrimony, products, panels, rates and templates. */
@SuppressWarnings("unchecked")
public class GeneralTest extends QueryCase {

	/**
	 * The cast is unchecked, so an entry of another type only fails when an element is used.
	 */
	private static List<Map<String, Object>> rows(Map<String, Object> pAnswer, String pKey) {
		return (List<Map<String, Object>>) pAnswer.get(pKey);
	}

	private static String values(Map<String, Object> pRow, String... pKeys) {
		StringBuilder sb = new StringBuilder();
		for (String k : pKeys) {
			// The space goes in only once the builder has text. For example, values a=1 and b=null
			// give "1 null". An empty first value therefore leaves no space before the second.
			sb.append(sb.length() == 0 ? "" : " ").append(pRow.get(k));
		}
		return sb.toString();
	}

	@Test
	public void balanceTypesAndInstallRatesAndSql() throws Throwable {
		// With both module Q1 and the isprovision filter, one balance type matches. Without
		// isprovision, two match.
		List<Map<String, Object>> l = rows(ask(BalanceTypeProvision.class, "BALANCETYPEPROVITION", eq("BT", "modulecode", "Q1", "isprovision", "Y")), "BALANCETYPEPROVITION");
		assertEquals("[Q1PR ACT PROVISION Q P Q1]", "[" + values(l.get(0), "pk_balancetype", "pk_balancegroup", "description", "balancecategory", "modulecode") + "]");
		assertEquals(1, l.size());
		assertEquals(2, rows(ask(BalanceTypeProvision.class, "BALANCETYPEPROVITION", eq("BT", "modulecode", "Q1")), "BALANCETYPEPROVITION").size());
		// This rule takes plain request values rather than a query bean, and answers under
		// LOVTGENESUBPRODUCTINSTALLRATES.
		l = rows(ask(PrincipalInstallRates.class, "modulecode", 8, "productcode", 1, "subproductcode", 1, "currencycode", "USD"), "LOVTGENESUBPRODUCTINSTALLRATES");
		assertEquals("[Q1CA ACT CAPITAL Q]", "[" + values(l.get(0), "btype", "bgroup", "desc") + "]");
		assertEquals(1, l.size());
		l = rows(ask(PrincipalInstallRates.class, "modulecode", 8, "productcode", 1, "subproductcode", 2, "currencycode", "USD"), "LOVTGENESUBPRODUCTINSTALLRATES");
		assertEquals("[Q1PR ACT PROVISION Q]", "[" + values(l.get(0), "btype", "bgroup", "desc") + "]");
		assertEquals(1, l.size());
		// With isUniqueResult set to Y the result is the single value. With N, the next call gets
		// a list of Object[] rows.
		assertEquals("MODULO Q1", ask(ExecuteSQL.class, "sql", "select DESCRIPTION from TGENEMODULE where MODULECODE = 'Q1'", "isUniqueResult", "Y").get("result"));
		Object[] row = ((List<Object[]>) ask(ExecuteSQL.class, "sql", "select MODULECODE, DESCRIPTION from TGENEMODULE where MODULECODE = 'Q1'", "isUniqueResult", "N").get("result")).get(0);
		assertEquals("[Q1, MODULO Q1]", Arrays.toString(row));
	}

	@Test
	public void accountingDaysNeedBranches() throws Throwable {
		// Asked with no parameters, the rule reports the lowest and highest branch codes of
		// company 16, here 916 and 917.
		Map<String, Object> answer = ask(DaysAccountingDate.class);
		assertEquals("916 917", values(answer, "branchcodemin", "branchcodemax"));
		assertEquals(1, rows(answer, "LISTACCOUNTINDATE").stream().filter(m -> values(m, "day", "daydesc", "accounting", "teller").equals("MON LUNES N N")).count());
		Request r = req(DaysAccountingDate.class);
		// Company 17 has no branches, so the same request answers GENE-0018.
		r.setCompany(17);
		assertEquals("GENE-0018", ask(r).get("messageCode"));
	}

	@Test
	public void solicitudeHeaderClientDataAndPanels() throws Throwable {
		assertEquals("Q1 MODULO Q1 P1 PRODUCTO P1 S1 SUBPRODUCTO S1 Q1C", values(ask(HeaderSolicitude.class, "solicitudnumber", "Q1S", "solicitudsequence", 1),
				"m", "md", "p", "pd", "s", "sd", "c"));
		// Sequence 2 of solicitude Q1S has no header, so the answer is GENE-0049.
		assertEquals("GENE-0049", ask(HeaderSolicitude.class, "solicitudnumber", "Q1S", "solicitudsequence", 2).get("messageCode"));
		List<Map<String, Object>> l = rows(ask(VerifyClientData.class, "transactionmodule", "Q1", "transactioncode", 27, "solicitudnumber", "Q1S",
				"solicitudsequence", 1, "personcode", 9163), "transactions");
		assertEquals("[DATOS d.html qd sd 0 Y 4 N]", "[" + values(l.get(0), "t", "p", "q", "s", "r", "c", "o", "m") + "]");
		assertEquals(1, l.size());
		l = rows(ask(TransactionPanels.class), "TRANSPANELS");
		// Expects two panels: the first row has code 2 (ANEXOS) and the second has code 1 (DATOS).
		assertEquals("2 2 ANEXOS a.html qa sa N, 1 DATOS", l.size() + " " + values(l.get(0), "cod", "t", "p", "q", "s", "d") + ", " + values(l.get(1), "cod", "t"));
		// filterTitle is a piece of SQL condition, here a like pattern.
		assertEquals("DATOS", rows(ask(TransactionPanels.class, "filterTitle", "like 'D%'"), "TRANSPANELS").get(0).get("t"));
		// A title with an unbalanced quote still answers code 0, with an empty panel list.
		Map<String, Object> quoted = ask(TransactionPanels.class, "filterTitle", "= 'O'BRIEN'");
		assertEquals("0 []", quoted.get("messageCode") + " " + quoted.get("TRANSPANELS"));
		l = rows(ask(ProductPanels.class, "module", "Q1", "product", "P1", "subproduct", "S1"), "PRODUCTPANELS");
		assertEquals("1 1 GARANTIAS g.html N Y", l.size() + " " + values(l.get(0), "cod", "t", "p", "d", "down"));
	}

	@Test
	public void storedFilesAndTheirHistory() throws Throwable {
		List<Map<String, Object>> l = rows(ask(InfoDataFile.class, "TGENEFILESDETAIL", eq(TgeneFilesDetail.class, "pk.code", 9161)), "TGENEFILESDETAIL");
		assertEquals(2, l.size());
		// Of the two history rows of file 9161, exactly one carries this validity range.
		assertEquals(1, l.stream().filter(m -> values(m, "datefrom", "dateto").equals("2023-01-01 00:00:00.0 2024-01-02 00:00:00.0")).count());
		Map<String, Object> answer = ask(DataBaseFile.class, "code", 9161);
		// Without dateto the rule answers the current file, whose bytes read "ABC".
		assertEquals("ABC txt text/plain nuevo.txt", new String((byte[]) answer.get("file")) + " " + values(answer, "extension", "contentType", "name"));
		// Giving the dateto of the older row answers that older version instead.
		assertEquals("viejo.txt", ask(DataBaseFile.class, "code", 9161, "dateto", "2024-01-02 00:00:00").get("name"));
		// An unknown file code answers no name, rather than an error.
		assertNull(ask(DataBaseFile.class, "code", 1).get("name"));
	}

	@Test
	public void patrimonyAndProductsOfAClient() throws Throwable {
		// Each case pairs a person with the expected patrimony text. The regex removes a trailing
		// ".0", so 150.0 becomes "150". A missing value prints as "null" through String.valueOf.
		for (Object[] c : new Object[][] { { 9161, "150" }, { 9162, "70" }, { 9163, "0" }, { 9164, "null" } }) {
			QueryBean qb = eq(TcustPersonDetail.class, "pk.personcode", c[0]);
			// Marks the bean single-record, so the answer is one TcustPersonDetail and not a list.
			qb.setMultirecord(false);
			TcustPersonDetail p = (TcustPersonDetail) ask(ObtainTechnicalPatrimony.class, "TCUSTPERSONDETAIL", qb).get("TCUSTPERSONDETAIL");
			assertEquals(c[1], String.valueOf(p.getAddtionalInfo().get("patrimony")).replaceAll("\\.0+$", ""));
		}
		Map<String, Object> m = rows(ask(ProductsByClient.class, "TCUSTPERSONDETAIL", eq(TcustPersonDetail.class, "pk.personcode", 9163)), "datos").get(0);
		assertEquals("SUCURSAL Q OFICINA Q MODULO Q1 PRODUCTO P1 SUBPRODUCTO S1 MONEDA Q1 CLIENTE Q Q1A1 ACT ACTIVA Q1A1 16 Q1", values(m, "branch", "office",
				"descmodule", "product", "subproduct", "currency", "executive", "operation", "operationstatus", "operationdesc", "account", "company", "module"));
	}

	@Test
	public void ratesInForceAndTemplates() throws Throwable {
		List<TgeneBaseRateDetail> l = (List<TgeneBaseRateDetail>) ask(RatesDetail.class, "currencycode", "Q1C", "baseratecatalog", "Q1", "baseratecatalogcode", "TASA")
				.get("TGENEBASERATEDETAIL");
		// stripTrailingZeros makes a stored 5.50 compare as 5.5.
		assertEquals("1 1 5.5", l.size() + " " + l.get(0).getPk().getRatesequence() + " " + l.get(0).getRate().stripTrailingZeros());
		l = (List<TgeneBaseRateDetail>) ask(RatesDetail.class, "currencycode", "Q1C", "baseratecatalog", "Q1", "baseratecatalogcode", "NADA").get("TGENEBASERATEDETAIL");
		// Catalog code NADA still answers one row, but with no rate.
		assertNull(l.get(0).getRate());
		assertEquals("SUBJECT Hello {0}", values(ask(QueryTemplates.class, "code", "9161", "languaje", "EN"), "description", "template"));
		// Template 9162 answers two empty strings. By the rule of values, no space separates them,
		// so the result is "".
		assertEquals("", values(ask(QueryTemplates.class, "code", "9162", "languaje", "EN"), "description", "template"));
		// The bean name here is TEMPLATES, not a class, and its properties carry the prefix "d.".
		QueryBean qb = eq("TEMPLATES", "d.pk.code", "9161");
		// Sorting by language code ascending puts EN before ES. That is the order the final
		// assertion relies on.
		qb.setOrder(Arrays.asList(new QueryCriteria("d.pk.languagecode", "asc", null)));
		qb.setPageSize(10);
		List<Map<String, Object>> d = rows(ask(QueryTemplatesDesc.class, "TGENEMESSAGETEMPLATEDESC", qb), "TGENEMESSAGETEMPLATEDESC");
		assertEquals("9161 BIENVENIDA EN SUBJECT, ES ASUNTO", values(d.get(0), "pk_code", "descmessage", "pk_languagecode", "description") + ", "
				+ values(d.get(1), "pk_languagecode", "description"));
	}
}
