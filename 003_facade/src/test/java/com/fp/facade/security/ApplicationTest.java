/*
 * Runs the solicitude, account and cache jobs of module S6 for company 519. data seeds one
 * solicitude with its officer and client pages, account structures for modules S6 to S9 and the
 * sequence tables, then ties each of transactions 1 to 5 of S6 to one job. Each test sends one
 * kind of request and checks the answer and, where a counter is kept, the stored row.
 */
package com.fp.facade.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fp.bpm.query.Query;
import com.fp.dto.Request;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.general.application.ClientApproval;
import com.fp.general.application.OfficerDescription;
import com.fp.general.helper.SolicitudeNumber;
import com.fp.general.rules.save.EraseCache;
import com.fp.persistence.commondb.cache.CacheManager;
import com.fp.persistence.pgeneral.auth.TgeneSolicitudeClientdata;
import com.fp.persistence.pgeneral.auth.TgeneSolicitudeClientdataKey;
import com.fp.persistence.pgeneral.gene.TgeneSolicitude;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Solicitude jobs (OfficerDescription, ClientApproval, SolicitudeNumber), AccountNumber and EraseCache (company 519). */
public class ApplicationTest extends SecurityCase {

	@BeforeClass
	public static void data() {
		sql("insert into TGENESOLICITUDE (SOLICITUDNUMBER, SOLICITUDSEQUENCE, OFFICER) values ('S5SOL', 1, 'S5OFF')",
				"insert into TSAFEUSER (USERCODE, COMPANYCODE, PERSONCODE, INTERNALCODE) values ('S5OFF', 519, 51510, 77)",
				"insert into TCUSTPERSONDETAIL (PERSONCODE, DATETO, NAME) values (51510, " + D + ", 'OFICIAL S5')",
				"insert into TGENESOLICITUDECLIENTDATA (SOLICITUDNUMBER, SOLICITUDSEQUENCE, TITLE, PERSONCODE, RECORDVERSION, CHECKED) values"
						+ " ('S5SOL', 1, 'TIT', 51510, 0, 'N'), ('S5SOL', 1, 'COD', 51511, 0, 'Y')",
				"insert into TGENEACCONUMSTRUCTURE (MODULECODE, STRUCTUREACCOUNTCATALOG, SIZEFIELD, PRESENTATIONORDER) values ('S6', 'BRANCH', 3, 1),"
						+ " ('S6', 'OFFICE', 2, 2), ('S6', 'PRODUCT', 2, 3), ('S6', 'SEQUENCE', 5, 4), ('S7', 'PRODUCT', 2, 1), ('S8', 'SEQUENCE', 4, 1), ('S9', 'SEQUENCE', 4, 1)",
				"insert into TGENESEQUENTIALMODULE (MODULECODE, SEQUCODE) values ('S6', 'Q6'), ('S9', 'Q9')",
				"insert into TGENESEQUSTRUCTDETAIL (SEQUCODE, STRUCTUREACCOUNTCATALOG) values ('Q6', 'PRODUCT'), ('Q6', 'BRANCH')");
		register("S6", 1, "Q", Query.class, OfficerDescription.class);
		register("S6", 2, "S", ClientApproval.class);
		register("S6", 3, "Q", SolicitudeNumber.class);
		register("S6", 4, "S", AccountProbe.class);
		register("S6", 5, "S", EraseCache.class);
	}

	/**
	 * Every request here is for module S6 on company 519.
	 */
	static Request request(Integer pCode) {
		return request("S6", pCode, 519);
	}

	@Test
	public void officerDescriptionNamesTheOfficer() throws Throwable {
		Request r = request(1);
		QueryBean qb = bean(TgeneSolicitude.class, new QueryCriteria("pk.solicitudnumber", "=", "S5SOL"));
		qb.setMultirecord(false);
		r.put("TGENESOLICITUDE", qb);
		// The description is the name OFICIAL S5 of person 51510, which is reached through S5OFF's
		// TSAFEUSER row.
		assertEquals("[OFICIAL S5]", ((TgeneSolicitude) call("querybean", r).get("TGENESOLICITUDE")).get("officerdescription").toString());
	}

	/**
	 * Saves one client page of S5SOL with record version 0, as seeded, through transaction 2 with
	 * TID T5.
	 */
	static Map<String, Object> approve(String pTitle, Integer pPerson, String pChecked) throws Throwable {
		TgeneSolicitudeClientdata c = new TgeneSolicitudeClientdata();
		c.setPk(new TgeneSolicitudeClientdataKey("S5SOL", 1, pTitle, pPerson));
		c.setRecordversion(0);
		c.setChecked(pChecked);
		Request r = request(2);
		r.put("TGENESOLICITUDECLIENTDATA", records(c));
		r.put("TID", "T5");
		return call("savebean", r);
	}

	@Test
	public void clientApprovalPassesWhenEveryPageIsChecked() throws Throwable {
		Map<String, Object> ok = approve("TIT", 51510, "Y");
		assertEquals("0 T5", ok.get("BPMStatus") + " " + ok.get("TID"));
		// After the first call TIT is Y and COD was seeded Y. Unchecking COD still saves
		// (messageCode 0) but returns no BPMStatus or TID.
		Map<String, Object> unchecked = approve("COD", 51511, "N");
		assertEquals("0 null null", unchecked.get("messageCode") + " " + unchecked.get("BPMStatus") + " " + unchecked.get("TID"));
	}

	@Test
	public void solicitudeNumbersFollowTheUsersCounter() throws Throwable {
		Request r = request(3);
		r.setUser("S5OFF");
		// S5OFF's internal code 77 is followed by the user's counter, giving 771 and then 772.
		assertEquals("771", call("querywithcommitbean", r).get("solicitudenumber"));
		assertEquals("772", call("querywithcommitbean", r).get("solicitudenumber"));
		r.setInternalUserCode(5);
		// With internal code 5 the counter goes on to 3 instead of restarting, which gives 53, and
		// TGENEUSERSOLICITUDENUMBER holds 3.
		assertEquals("53", call("querywithcommitbean", r).get("solicitudenumber"));
		assertEquals("3", single("select SOLICITUDNUMBER from TGENEUSERSOLICITUDENUMBER where USERCODE = 'S5OFF'"));
	}

	@Test
	public void accountNumbersFollowTheModulesStructure() throws Throwable {
		Request r = request(4);
		// S6's account is branch (3), office (2), product (2) and sequence (5) in presentation
		// order. So 001020100001 splits as 001, 02, 01 and 00001, and the next call gives 00002.
		// S5 has no structure, S7 no sequence part, S8 no sequential module, and S9 has Q9 with no
		// structure detail; each answers its own GENE code.
		String[][] cases = { { "S6", "001020100001" }, { "S6", "001020100002" }, { "S5", "GENE-0039" }, { "S7", "GENE-0036" }, { "S8", "GENE-0037" },
				{ "S9", "GENE-0038" } };
		for (String[] c : cases) {
			r.put("module", c[0]);
			assertEquals(c[0], c[1], call("savebean", r).get(c[1].startsWith("GENE") ? "messageCode" : "account"));
		}
		// Q6 counts by product and branch, so the row for branch 1 holds the last sequence 2 and
		// product 01.
		assertEquals("2 01", single("select SEQUENTIALNUMBER || ' ' || PRODUCTCODE from TGENEACCOUNTSEQUENCE where MODULECODE = 'S6' and BRANCHCODE = 1"));
	}

	@Test
	public void eraseCacheEmptiesTheCache() throws Throwable {
		CacheManager.getInstance().putData("S5", new HashMap<String, Object>(Collections.singletonMap("K", (Object) "V")));
		assertEquals("0", call("savebean", request(5)).get("messageCode"));
		assertNull(CacheManager.getInstance().getData("S5", "K"));
	}
}
