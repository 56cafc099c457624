/*
 * Checks three save rules for users of company 515 on channel S5C: dropping BPM group memberships,
 * giving new users an internal code, and enforcing the stored password policy. save wraps one
 * modified record into a request under the given alias. detail builds a current user detail dated
 * 2999-12-31, matching D. b64 encodes passwords the way the data stores them.
 */
package com.fp.facade.security;

import static org.junit.Assert.assertEquals;

import com.fp.dto.Request;
import com.fp.general.security.rules.CreateInternalCodeUser;
import com.fp.general.security.rules.MaintenanceUser;
import com.fp.general.security.rules.Politics;
import com.fp.persistence.pgeneral.safe.TsafeUser;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserDetailKey;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

/** User maintenance: BPM groups (MaintenanceUser), internal code (CreateInternalCodeUser), password policy (Politics). */
public class UserTest extends SecurityCase {

	@BeforeClass
	public static void data() {
		// S5P has a current password and one expired in 2020 for the history check. The policy row
		// asks for at least 8 characters and one digit, one upper case, one lower case and one
		// special character.
		sql("insert into TSAFEUSERDETAIL (USERCODE, PERSONCODE, DATETO, RECORDVERSION, USERSTATUSCATALOG, PASSWORD) values"
				+ " ('S5M', 51502, " + D + ", 0, 'ACT', null), ('S5P', 51504, " + D + ", 0, 'ACT', '" + b64("Old#Pass1") + "'),"
				+ " ('S5P', 51504, TIMESTAMP '2020-01-01 00:00:00', 0, 'ACT', '" + b64("Used#Pass1") + "')",
				"insert into TBPMGROUPSUSERS (GROUPCODE, USERCODE) values ('G1', 'S5M'), ('G2', 'S5M'), ('G1', 'S5N')",
				"insert into TSAFEUSER (USERCODE, COMPANYCODE, PERSONCODE) values ('S5DUP', 515, 51505)",
				"insert into TSAFEPASSWORD (COMPANYCODE, CHANNELCODE, MINLENGTH, MINNUMBER, MINUPPERCASE, MINLOWERCASE, MINSPECIALCHARACTERS, MINNOTREPEATED)"
						+ " values (515, 'S5C', 8, 1, 1, 1, 1, 2)");
		register("S2", 1, "S", MaintenanceUser.class);
		register("S2", 2, "S", CreateInternalCodeUser.class);
		register("S2", 3, "S", Politics.class);
	}

	static String b64(String pValue) {
		return Base64.getEncoder().encodeToString(pValue.getBytes(StandardCharsets.UTF_8));
	}

	static Request save(Integer pCode, String pBean, Object pRecord) {
		Request r = request("S2", pCode, 515);
		r.setChannelCode("S5C");
		r.put(pBean, records(pRecord));
		return r;
	}

	static TsafeUserDetail detail(String pUser, Integer pPerson, Integer pVersion) {
		TsafeUserDetail d = new TsafeUserDetail();
		d.setPk(new TsafeUserDetailKey(pUser, pPerson, java.sql.Timestamp.valueOf("2999-12-31 00:00:00")));
		d.setRecordversion(pVersion);
		d.setUserstatuscatalog("ACT");
		d.setCompanycode(515);
		return d;
	}

	@Test
	public void usersWithoutTasksLeaveTheirBpmGroups() throws Throwable {
		TsafeUserDetail m = detail("S5M", 51502, 0);
		m.setIsuserbpm("N");
		m.put("task", "NOTASK");
		assertEquals("0", call("savebean", save(1, "TSAFEUSERDETAIL", m)).get("messageCode"));
		TsafeUserDetail n = detail("S5N", 51503, null);
		n.setIsuserbpm("Y");
		n.put("task", "NOTASK");
		assertEquals("0", call("savebean", save(1, "USERDETAIL", n)).get("messageCode"));
		// Only S5N stays in a group: S5M, marked not BPM, loses both G1 and G2, while S5N, marked
		// BPM, keeps G1. Both the TSAFEUSERDETAIL and USERDETAIL aliases are read.
		assertEquals("S5N", single("select listagg(USERCODE, ' ') from TBPMGROUPSUSERS where USERCODE in ('S5M', 'S5N')"));
	}

	@Test
	public void newUsersGetAnInternalCode() throws Throwable {
		Request jsf = save(2, "USERDETAIL", detail("S5NEW", 51503, null));
		jsf.setJsf(true);
		jsf.put("PANTALLA", "USUARIOS");
		assertEquals("0", call("savebean", jsf).get("messageCode"));
		// The JSF save under USERDETAIL must create a TSAFEUSER row with a positive INTERNALCODE
		// and the detail's person and company.
		assertEquals("51503 515", single("select PERSONCODE || ' ' || COMPANYCODE from TSAFEUSER where USERCODE = 'S5NEW' and INTERNALCODE > 0"));
		TsafeUser dup = new TsafeUser("S5DUP");
		dup.setCompanycode(515);
		Request js = save(2, "TSAFEUSER", dup);
		js.put("PANTALLA", "USUARIOS");
		// Saving user S5DUP, which already has a TSAFEUSER row, must fail with GENE-0042.
		assertEquals("GENE-0042", call("savebean", js).get("messageCode"));
	}

	@Test
	public void passwordsFollowTheCompanysPolicy() throws Throwable {
		// Each case is old password, new password, expected code. After the wrong old password,
		// the null and empty old passwords still reach the policy checks. Ab#1 is too short, and
		// the next four each miss one of digit, upper case, lower case and special character, in
		// that order. Used#Pass1 matches the expired row, and only the last case, with the right
		// old password, succeeds.
		String[][] cases = { { "Old#Pass0", "New#Pass1", "GENE-0025" }, { null, "Ab#1", "GENE-0030" }, { "", "Abcdefg#", "GENE-0029" },
				{ "", "abcdef#1", "GENE-0028" }, { "", "ABCDEF#1", "GENE-0026" }, { "", "Abcdefg1", "GENE-0027" }, { "", "Used#Pass1", "GENE-0022" },
				{ "Old#Pass1", "New#Pass1", "0" } };
		for (String[] c : cases) {
			// Every case saves S5P at version 0, so the failing saves are expected to leave the
			// stored row unchanged until the last one.
			TsafeUserDetail p = detail("S5P", 51504, 0);
			p.setPassword(b64(c[1]));
			p.put("origination", b64(c[1]));
			// Null and empty old passwords are passed as they are, without encoding.
			p.put("oldpassword", c[0] == null || c[0].isEmpty() ? c[0] : b64(c[0]));
			assertEquals(c[1], c[2], call("savebean", save(3, "TSAFEUSERDETAIL", p)).get("messageCode"));
		}
		assertEquals(b64("New#Pass1"), single("select PASSWORD from TSAFEUSERDETAIL where USERCODE = 'S5P' and DATETO = " + D));
	}
}
