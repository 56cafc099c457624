/*
 * Logs company 515's users on with UserLogonCas (S1 transaction 1) and off with CloseSession
 * (transaction 2). data seeds a working user S5OK with its places, profile and an open session,
 * plus a blocked user and one whose terminal TX has no TSAFETERMINAL row. login builds the request
 * for either the JSF or the JavaScript path. Tests check the returned user detail, the codes and
 * messages of refused logons along with their log rows, and the closing of the session.
 */
package com.fp.facade.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fp.dto.Request;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.general.security.rules.CloseSession;
import com.fp.general.security.rules.UserLogonCas;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserProfile;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** CAS login (UserLogonCas) and logout (CloseSession) of company 515's users. */
public class LogonTest extends SecurityCase {

	/**
	 * Set once the rows are inserted, so a second call to data, from this class or JsonDatesTest,
	 * inserts nothing twice. data is synchronized so that two callers cannot both see false.
	 */
	private static boolean loaded;

	/** Company 515's users and places; JsonDatesTest logs on with them too. */
	@BeforeClass
	public static synchronized void data() {
		if (loaded) {
			return;
		}
		loaded = true;
		sql("insert into TSAFEUSERDETAIL (USERCODE, PERSONCODE, DATETO, USERSTATUSCATALOG, USERSTATUSCATALOGCODE, BRANCHFROMTERMINAL, TERMINALCODE,"
				+ " COMPANYCODE, BRANCHCODE, OFFICECODE, AREACODE, CHANNELCODE, LANGUAGECODE) values ('S5OK', 51501, " + D + ", 'ACT', 'S5STATUS', 'Y', 'T5', 515, 1, 1, 1, 'S5C', 'ES'),"
				+ " ('S5BLQ', 51501, " + D + ", 'BLQ', 'S5STATUS', 'N', null, 515, 1, 1, 1, 'S5C', 'ES'), ('S5TX', 51501, " + D + ", 'ACT', 'S5STATUS', 'Y', 'TX', 515, 1, 1, 1, 'S5C', 'ES')",
				"insert into TGENECATALOG (CATALOGCODE) values ('S5STATUS')",
				"insert into TGENECATALOGDETAIL (\"CATALOG\", CATALOGCODE, DESCRIPTION) values ('BLQ', 'S5STATUS', 'BLOQUEADO')",
				"insert into TSAFETERMINAL (TERMINALCODE, COMPANYCODE, IPADDRESS, BRANCHCODE, OFFICECODE, AREACODE, SLIPTPRINTER) values ('T5', 515, '10.5.5.5', 1, 1, 1, 'PR5')",
				"insert into TGENEBRANCH (BRANCHCODE, COMPANYCODE, DESCRIPTION) values (1, 515, 'MATRIZ S5')",
				"insert into TGENEOFFICE (OFFICECODE, BRANCHCODE, COMPANYCODE, DESCRIPTION, ADDRESS, COUNTRYCODE, PROVINCECODE, CANTONCODE, CITYCODE)"
						+ " values (1, 1, 515, 'CENTRO S5', 'AV 5', 'S5', 'S5', 'S5', 'S5')",
				"insert into TGENECOUNTRY (COUNTRYCODE, DESCRIPTION) values ('S5', 'PAIS S5')",
				"insert into TGENEPROVINCE (COUNTRYCODE, PROVINCECODE, DESCRIPTION) values ('S5', 'S5', 'PROVINCIA S5')",
				"insert into TGENECITY (COUNTRYCODE, PROVINCECODE, CANTONCODE, CITYCODE, DESCRIPTION) values ('S5', 'S5', 'S5', 'S5', 'CIUDAD S5')",
				"insert into TGENEAREA (COMPANYCODE, AREACODE, DESCRIPCTION) values (515, 1, 'SISTEMAS S5')",
				"insert into TGENECOMPANY (COMPANYCODE, PERSONCODE, ACTIVE) values (515, 51500, 'N')",
				"insert into TCUSTPERSONDETAIL (PERSONCODE, DATETO, NAME, SBSEMPLOYEE, SBSUSERCODE) values (51500, " + D + ", 'EMPRESA S5', null, null),"
						+ " (51501, " + D + ", 'JUAN S5', 'Y', 'SB5')",
				"insert into TSAFEUSER (USERCODE, COMPANYCODE, PERSONCODE) values ('S5OK', 515, 51501)",
				"insert into TGENECHANNELS (CHANNELCODE, DESCRIPTION) values ('S5C', 'CANAL S5')",
				"insert into TSAFEPROFILE (PROFILECODE, DESCRIPTION) values ('S5P', 'PERFIL S5')",
				"insert into TSAFEUSERPROFILE (USERCODE, PROFILECODE, DATETO) values ('S5OK', 'S5P', " + D + ")",
				"insert into TGENEACCOUNTINGDATEBRANCH (COMPANYCODE, BRANCHCODE, ACCOUNTINGDATE, WORKINGDATE) values (515, 0, DATE '2024-03-01', DATE '2024-03-04')",
				"insert into TSAFEJAVASCRIPT (COMPANYCODE, CHANNELCODE, SCRIPT) values (515, 'S5C', 's5.js')",
				"insert into TGENELABEL (LANGUAGECODE, CHANNELCODE, LABEL, DESCRIPTION) values ('ES', 'S5C', 'lbl', 'ETIQUETA')",
				"insert into TSAFEUSERSESSION (USERCODE, DATETO, RECORDVERSION, TERMINALCODE, WEBSERVERIP) values ('S5OK', " + D + ", 0, '10.5.5.5', 'h5')");
		register("S1", 1, "Q", UserLogonCas.class);
		register("S1", 2, "S", CloseSession.class);
	}

	/** A login; the JavaScript path (not JSF) reads the user through the single-record bean TSAFEUSERDETAIL. */
	static Request login(String pUser, boolean pJsf) {
		Request r = request("S1", 1, 515);
		r.setJsf(pJsf);
		r.put("login", pUser);
		r.put("ip", "10.5.5.5");
		r.put("host", "h5");
		r.put("jsessionid", "J5");
		if (!pJsf) {
			QueryBean qb = bean(TsafeUserDetail.class, new QueryCriteria("pk.usercode", "=", pUser));
			qb.setMultirecord(false);
			r.put("TSAFEUSERDETAIL", qb);
		}
		return r;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void logonCompletesTheUsersSessionData() throws Throwable {
		// The JavaScript path returns additional info gathered from the seeded rows. For example,
		// ad and wd come from the accounting dates, bn, on and an from branch, office and area,
		// and spn from the terminal's printer.
		Map<String, Object> info = ((TsafeUserDetail) call("querybean", login("S5OK", false)).get("TSAFEUSERDETAIL")).getAddtionalInfo();
		// wt must be present, but it is removed before the map is compared, so its value does not
		// matter.
		assertNotNull(info.remove("wt"));
		assertEquals("{ad=2024-03-01, address=AV 5, an=SISTEMAS S5, bn=MATRIZ S5, chn=CANAL S5, citycode=S5, cityname=CIUDAD S5, cn=EMPRESA S5, countrycode=S5,"
				+ " countryname=PAIS S5, i18n={lbl=ETIQUETA}, ip=10.5.5.5, js=[s5.js], on=CENTRO S5, profile=S5P, profiledesc=PERFIL S5, provincecode=S5,"
				+ " provincename=PROVINCIA S5, sbsemployee=Y, sbsusercode=SB5, spn=PR5, username=JUAN S5, wd=2024-03-04}", sorted(info));
		// The JSF path instead fills lprofile, whose first entry carries the profile description.
		TsafeUserDetail u = (TsafeUserDetail) call("querybean", login("S5OK", true)).get("TSAFEUSERDETAIL");
		assertEquals("PERFIL S5", ((List<TsafeUserProfile>) u.get("lprofile")).get(0).get("nprofile"));
	}

	@Test
	public void failedLogonsAnswerTheErrorAndLogIt() throws Throwable {
		// S5NONE and S5JS have no TSAFEUSERDETAIL row, so both paths answer GENE-0011.
		assertEquals("GENE-0011", call("querybean", login("S5NONE", true)).get("messageCode"));
		assertEquals("GENE-0011", call("querybean", login("S5JS", false)).get("messageCode"));
		// S5BLQ's status BLQ in catalog S5STATUS is described as BLOQUEADO, and the message names
		// the user.
		Map<String, Object> blocked = call("querybean", login("S5BLQ", true));
		assertEquals("GENE-0010 EL USUARIO S5BLQ SE ENCUENTRA BLOQUEADO", blocked.get("messageCode") + " " + blocked.get("message"));
		// S5TX's terminal TX has no TSAFETERMINAL row.
		assertEquals("CORE-0002", call("querybean", login("S5TX", true)).get("messageCode"));
		Request otherIp = login("S5OK", true);
		otherIp.put("ip", "10.5.5.9");
		Map<String, Object> refused = call("querybean", otherIp);
		assertEquals("CORE-0056 LA IP 10.5.5.9 NO SE ENCUENTRA AUTORIZADA PARA EL USUARIO S5OK", refused.get("messageCode") + " " + refused.get("message"));
		// Counts the four earlier failures in the session log for the seeded accounting date and
		// host; the refused IP is not among them.
		String logs = "select count(*) from TSAFEUSERSESSIONLOG where COMPANYCODE = 515 and ACCOUNTINGDATE = DATE '2024-03-01' and WEBSERVERIP = 'h5' and"
				+ " (USERCODE, ERRORCODE) in (('S5NONE', 'GENE-0011'), ('S5JS', 'GENE-0011'), ('S5BLQ', 'GENE-0010'), ('S5TX', 'CORE-0002'))";
		// Polls up to 50 times, 100 ms apart, until all four log rows are there.
		for (int i = 0; i < 50 && ((Number) single(logs)).intValue() < 4; i++) {
			Thread.sleep(100);
		}
		assertEquals(4, ((Number) single(logs)).intValue());
	}

	@Test
	public void logoutExpiresTheActiveSession() throws Throwable {
		Request r = request("S1", 2);
		r.setUser("S5OK");
		assertEquals("0", call("savebean", r).get("messageCode"));
		assertEquals("0", call("savebean", r).get("messageCode")); // none left to close
		// S5OK keeps its single session row, and that row no longer has DATETO D, the value the
		// open session was seeded with.
		assertEquals("0/1", single("select sum(case when DATETO = " + D + " then 1 else 0 end) || '/' || count(*) from TSAFEUSERSESSION where USERCODE = 'S5OK'"));
		sql("delete from TSAFEUSERSESSION where USERCODE = 'S5OK'");
	}
}
