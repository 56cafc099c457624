package com.fp.facade.query;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.facade.FacadeCase;
import com.fp.general.rates.rules.query.code.RatesDetail;
import com.fp.general.rules.SubProductcurrencyDesc;
import com.fp.general.rules.query.*;
import com.fp.general.rules.query.code.*;
import com.fp.general.rules.query.trans.ObtainTechnicalPatrimony;
import com.fp.general.rules.query.trans.ProductsByClient;
import com.fp.general.rules.query.trans.panel.ProductPanels;
import com.fp.general.rules.query.trans.panel.TransactionPanels;
import com.fp.general.templates.query.QueryTemplates;
import com.fp.general.templates.query.QueryTemplatesDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;

/**
 * The general query rules, each registered as transaction Q1/n (n = its place in RULES), asked for company 16,
 * on the rows of query.sql (the panels' pages belong to TransactionPanels' Q1/27 and ProductPanels' Q1/28).
 */
public abstract class QueryCase extends FacadeCase {

	/**
	 * The order fixes the transaction codes (index + 1). Inserting a rule renumbers all later
	 * ones, including the panels' 27 and 28 in query.sql.
	 */
	static final List<Class<?>> RULES = Arrays.asList(SubProductcurrencyDesc.class, ModuleDesc.class, SubProductDesc.class,
			CompleteMaturation.class, CompleteTransactionLevel.class, CompleteTransactionSubLevel.class, CompleteTransactionMixPages.class,
			LovTransactionEvent.class, LovOfficer.class, LovAccount.class, LovCustomer.class, LovCustomerMulti.class, LovOfficial.class,
			BalanceTypeProvision.class, PrincipalInstallRates.class, ExecuteSQL.class, DaysAccountingDate.class, HeaderSolicitude.class,
			VerifyClientData.class, InfoDataFile.class, DataBaseFile.class, ObtainTechnicalPatrimony.class, ProductsByClient.class,
			RatesDetail.class, QueryTemplates.class, QueryTemplatesDesc.class, TransactionPanels.class, ProductPanels.class);

	private static boolean loaded;

	@BeforeClass
	public static synchronized void load() throws Exception {
		// Each subclass runs this @BeforeClass; the static flag runs the script and the
		// registrations only once per JVM, so the inserts are never repeated.
		if (!loaded) {
			loaded = true;
			sql("RUNSCRIPT FROM 'classpath:com/fp/facade/query/query.sql'");
			for (int i = 0; i < RULES.size(); i++) {
				register("Q1", i + 1, "Q", RULES.get(i));
			}
		}
	}

	/** A request for the rule's transaction and company 16. */
	static Request req(Class<?> pRule) {
		// A rule missing from RULES gets indexOf -1, which gives transaction code 0.
		Request r = request("Q1", RULES.indexOf(pRule) + 1);
		r.setCompany(16);
		return r;
	}

	static Map<String, Object> ask(Class<?> pRule, Object... pValues) throws Throwable {
		return ask(req(pRule), pValues);
	}

	/** Asks with the given (key, value) pairs. */
	static Map<String, Object> ask(Request pRequest, Object... pValues) throws Throwable {
		// Keys must be Strings; a repeated key keeps its last value.
		for (int i = 0; i < pValues.length; i += 2) {
			pRequest.put((String) pValues[i], pValues[i + 1]);
		}
		return call("querybean", pRequest);
	}

	/** A bean over pEntity with (property, value) criteria pairs, "=" unless the value ends with '%'. */
	static QueryBean eq(Object pEntity, Object... pCriteria) {
		// The entity is either a class, used by its full name, or an alias string such as "LOV" or
		// "BT".
		QueryBean qb = new QueryBean(pEntity instanceof Class ? ((Class<?>) pEntity).getName() : (String) pEntity);
		for (int i = 0; i < pCriteria.length; i += 2) {
			// The operator is decided from the value's text, so numbers always use "="; the value
			// itself keeps its type.
			qb.getCriteria().add(new QueryCriteria((String) pCriteria[i], String.valueOf(pCriteria[i + 1]).endsWith("%") ? "like" : "=", pCriteria[i + 1]));
		}
		return qb;
	}

	/** The additional values pKeys of each row under pAlias. */
	@SuppressWarnings("unchecked")
	static String info(Map<String, Object> pAnswer, String pAlias, String... pKeys) {
		List<Object> l = new ArrayList<Object>();
		// Every row must be an AbstractDataTransport. An empty list gives "[]", and a missing
		// alias throws.
		for (Object row : (List<Object>) pAnswer.get(pAlias)) {
			for (String k : pKeys) {
				l.add(((AbstractDataTransport) row).getAddtionalInfo().get(k));
			}
		}
		return l.toString();
	}
}
