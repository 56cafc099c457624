/*
 * Lists active companies with their names and puts them into the query response. JSF requests get
 * a plain company/name list under "CIAS"; all others get a list under "T" in which each company
 * also carries display settings read from its general parameters. Both list builders share
 * executeQuery, which runs a native query whose name subquery takes the person detail row dated at
 * the default expiry timestamp. Each builder closes its scroll in a finally block, so the cursor
 * is released even when a row fails.
 */
package com.fp.general.security.rules;

import com.fp.common.exception.ExceptionHandler;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.gene.TgeneParametersKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;

public class Company extends QueryRule {

	/**
	 * The label is a correlated subquery, so a company with no matching person detail row still
	 * appears, with a null label.
	 */
	private static final String SQL = "select tgc.COMPANYCODE value," + 
			"       (select tcp.NAME" + 
			"          from TCUSTPERSONDETAIL tcp" + 
			"         where tcp.PERSONCODE = tgc.PERSONCODE" + 
			"           and tcp.DATETO = :dateto) label" + 
			"  from TGENECOMPANY tgc where tgc.ACTIVE = :active";

	@Override
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {

		Response response = pQueryRequest.getResponse();

		try {
			if (pQueryRequest.isJsf()) {
				response.put("CIAS", this.getCompanyJsf());
			} else {
				response.put("T", this.getCompany());
			}

		} catch (Exception e) {
			// Logs the three messages and rethrows the same exception, so the caller still sees
			// the original failure.
			ExceptionHandler eh = new ExceptionHandler(e, "es");
			APPLogger.getLogger().error("User Message:==>\n" + eh.getUserMessage());
			APPLogger.getLogger().error("Tech Message:==>\n" + eh.getTechnicalMessage());
			APPLogger.getLogger().error("Stack Message:==>\n" + eh.getStackTrace());
			throw e;
		}

		return pQueryRequest;
	}

	private List<Map<String, Object>> getCompany() throws Exception {
		ScrollableResults rSet = null;
		List<Map<String, Object>> ldata = new ArrayList<Map<String, Object>>();
		try {
			rSet = this.executeQuery();
			while (rSet.next()) {
				Object[] obj = rSet.get();
				Map<String, Object> mData = new HashMap<String, Object>();
				// These casts hold because executeQuery declares value as an integer scalar and
				// label as a string scalar.
				Integer company = (Integer) obj[0];
				String companyname = (String) obj[1];
				mData.put("value", company);
				mData.put("label", companyname);

				// Six parameters are read per company by (name, company) key, each falling back to
				// a default when the row or its value is missing.
				TgeneParametersKey tgeneParametersKey = new TgeneParametersKey("JSVERSION", company);
				TgeneParameters tgeneParameters = TgeneParameters.find(PersistenceHelper.getEntityManager(), tgeneParametersKey);
				if (tgeneParameters != null && tgeneParameters.getNumbervalue() != null) {
					// intValue drops any fraction, so a stored 2.7 yields 2.
					mData.put("vd", tgeneParameters.getNumbervalue().intValue());
				} else {
					mData.put("vd", 0);
				}
				tgeneParametersKey = new TgeneParametersKey("LOGO", company);
				tgeneParameters = TgeneParameters.find(PersistenceHelper.getEntityManager(), tgeneParametersKey);
				if (tgeneParameters != null && tgeneParameters.getTextvalue() != null) {
					mData.put("lo", tgeneParameters.getTextvalue());
				} else {
					mData.put("lo", "images/company/default.gif");
				}
				tgeneParametersKey = new TgeneParametersKey("FORMATDATE", company);
				tgeneParameters = TgeneParameters.find(PersistenceHelper.getEntityManager(), tgeneParametersKey);
				if (tgeneParameters != null && tgeneParameters.getTextvalue() != null) {
					mData.put("fd", tgeneParameters.getTextvalue());
				} else {
					mData.put("fd", "yyyy-MM-dd");
				}

				tgeneParametersKey = new TgeneParametersKey("IMGFONDO", company);
				tgeneParameters = TgeneParameters.find(PersistenceHelper.getEntityManager(), tgeneParametersKey);
				if (tgeneParameters != null && tgeneParameters.getTextvalue() != null) {
					mData.put("fi", tgeneParameters.getTextvalue());
				} else {
					// Unlike the other settings, a missing background image is sent as an explicit
					// null entry.
					mData.put("fi", null);
				}

				tgeneParametersKey = new TgeneParametersKey("TOPMENU", company);
				tgeneParameters = TgeneParameters.find(PersistenceHelper.getEntityManager(), tgeneParametersKey);
				// Only the exact text "Y" turns the top menu on; "y" or "YES" gives "N".
				if (tgeneParameters != null && tgeneParameters.getTextvalue() != null && tgeneParameters.getTextvalue().compareTo("Y") == 0) {
					mData.put("tm", "Y");
				} else {
					mData.put("tm", "N");
				}

				tgeneParametersKey = new TgeneParametersKey("TIMEOUT", company);
				tgeneParameters = TgeneParameters.find(PersistenceHelper.getEntityManager(), tgeneParametersKey);
				if (tgeneParameters != null && tgeneParameters.getNumbervalue() != null) {
					mData.put("to", tgeneParameters.getNumbervalue().intValue());
				} else {
					// Without a TIMEOUT parameter the client gets 600.
					mData.put("to", 600);
				}
				ldata.add(mData);
			}
		} finally {
			if (rSet != null) {
				try {
					// An error on close is swallowed so it cannot replace the built list or an
					// exception already in flight.
					rSet.close();
				} catch (Exception e) {
					;
				}
			}

		}
		return ldata;
	}

	private List<Map<String, Object>> getCompanyJsf() throws Exception {
		ScrollableResults rSet = null;
		List<Map<String, Object>> ldata = new ArrayList<Map<String, Object>>();
		try {
			rSet = this.executeQuery();
			while (rSet.next()) {
				Object[] obj = rSet.get();
				Map<String, Object> mData = new HashMap<String, Object>();
				Integer company = (Integer) obj[0];
				String companyname = (String) obj[1];
				// These keys differ from getCompany's value/label, so JSF and non-JSF clients read
				// different field names.
				mData.put("company", company);
				mData.put("name", companyname);
				ldata.add(mData);
			}
		} finally {
			if (rSet != null) {
				try {
					rSet.close();
				} catch (Exception e) {
					;
				}
			}

		}
		return ldata;
	}

	private ScrollableResults executeQuery() throws Exception {
		SQLQuery sql = PersistenceHelper.getSession().createSQLQuery(SQL);
		// Binding the default expiry timestamp picks the person detail row that is still current.
		sql.setParameter("dateto", FormatDates.getDefaultExpiryTimestamp());
		sql.setParameter("active", "Y");
		sql.addScalar("value", new IntegerType());
		sql.addScalar("label", new StringType());

		// Forward-only scrolling is enough because each caller reads the rows once, in order.
		return sql.scroll(ScrollMode.FORWARD_ONLY);
	}

}
