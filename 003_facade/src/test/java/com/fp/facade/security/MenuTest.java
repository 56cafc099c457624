/*
 * Checks two security rules through the facade. The first is the menu query, which builds a
 * profile's tree of levels, sub-levels and transactions. The second is the save that keeps menu
 * levels and sub-levels in step with their descriptions. The class-wide data gives menu 515 to
 * profile S5MENU for the tree test and seeds menu 516 for the save test. register binds S3 codes 1
 * and 2 to the two rules.
 */
package com.fp.facade.security;

import static org.junit.Assert.assertEquals;

import com.fp.dto.Request;
import com.fp.dto.save.SaveBean;
import com.fp.general.security.rules.MaintenanceMenu;
import com.fp.general.security.rules.Menu;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelDesc;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelDescKey;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelDesc;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelDescKey;

import org.junit.BeforeClass;
import org.junit.Test;

/** The profile's menu tree (Menu, MenuHelper) and the maintenance of its levels (MaintenanceMenu). */
public class MenuTest extends SecurityCase {

	@BeforeClass
	public static void data() {
		// Menu 515 has two levels: level 1 has no sub-level and holds transaction 10 directly,
		// while level 2 reaches transaction 11 through sub-level 1. Menu 516 starts with levels 2
		// and 3 and one sub-level, ready to be rewritten by the save test.
		sql("insert into TGENEMENUPROFILE (PROFILECODE, MENUCODE) values ('S5MENU', 515)",
				"insert into TGENEMENULEVEL (MENUCODE, LEVELCODE, RECORDVERSION, HAVESUBLEVEL, PRESENTATIONORDER) values (515, 1, 0, 'N', 2), (515, 2, 0, 'Y', 1), (516, 2, 0, 'Y', 1), (516, 3, 0, 'Y', 4)",
				"insert into TGENEMENULEVELDESC (MENUCODE, LEVELCODE, LANGUAGECODE, DESCRIPTION) values (515, 1, 'ES', 'CONSULTAS'), (515, 2, 'ES', 'ADMINISTRACION'),"
						+ " (516, 2, 'ES', 'DOS'), (516, 3, 'ES', 'TRES')",
				"insert into TGENEMENUSUBLEVEL (MENUCODE, LEVELCODE, SUBLEVEL, RECORDVERSION, PRESENTATIONORDER) values (515, 2, 1, 0, 1), (516, 2, 1, 0, 1)",
				"insert into TGENEMENUSUBLEVELDESC (MENUCODE, LEVELCODE, SUBLEVEL, LANGUAGECODE, DESCRIPTION) values (515, 2, 1, 'ES', 'USUARIOS'), (516, 2, 1, 'ES', 'SUB')",
				"insert into TGENETRANSACTION (TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, NAME, PAGE, AUTOQUERY, SIGNATURE, QUERYAGAIN, JSFPAGE) values"
						+ " ('S3', 10, 1, 'CONSULTA DE SALDOS', 'saldos', 'Y', 'N', 'N', 'saldos.xhtml'), ('S3', 11, 1, 'CREAR USUARIO', 'usuario', 'N', 'Y', 'Y', null)",
				"insert into TGENEMENULEVELTRAN (MENUCODE, LEVELCODE, TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, PRESENTATIONORDER) values (515, 1, 'S3', 10, 1, 1)",
				"insert into TGENEMENUSUBLEVELTRAN (MENUCODE, LEVELCODE, SUBLEVEL, TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, PRESENTATIONORDER)"
						+ " values (515, 2, 1, 'S3', 11, 1, 1)",
				"insert into TGENETRANSACTIONGLOSARY (TRANSACTIONMODULE, TRANSACTIONCODE, TRANSACTIONVERSION, LANGUAGECODE) values ('S3', 10, 1, 'ES')");
		register("S3", 1, "Q", Menu.class);
		register("S3", 2, "S", MaintenanceMenu.class);
	}

	@Test
	public void menuIsTheProfilesTree() throws Throwable {
		Request r = request("S3", 1);
		r.setProfile("S5MENU");
		// Level 2 has presentation order 1 and level 1 has order 2, so Administracion comes first.
		// Titles come back in title case. sorted fixes only the key order inside maps; list order
		// stays as answered. Only transaction 10 has a glossary row, and only it expects f=N. sg
		// is the opposite of SIGNATURE in both rows.
		assertEquals("{items=[{items=[{items=[{a=N, f=Y, jsfp=null, m=S3, p=usuario, qa=Y, sg=N, t=Crear usuario, tr=11, v=1}], t=Usuarios}], sl=Y, t=Administracion},"
				+ " {items=[{a=Y, f=N, jsfp=saldos.xhtml, m=S3, p=saldos, qa=N, sg=Y, t=Consulta de saldos, tr=10, v=1}], sl=N, t=Consultas}], label=t}",
				sorted(call("querybean", r).get("rootmenu")));
		// A profile with no TGENEMENUPROFILE row must give GENE-0017 instead of a tree.
		r.setProfile("S5NOMENU");
		assertEquals("GENE-0017", call("querybean", r).get("messageCode"));
	}

	/**
	 * Builds the Spanish description of level pLevel of menu 516. The presentation order travels
	 * as an extra value put on the record, not as part of the key.
	 */
	static TgeneMenuLevelDesc level(Integer pLevel, String pDescription, Integer pOrder) {
		TgeneMenuLevelDesc d = new TgeneMenuLevelDesc();
		d.setPk(new TgeneMenuLevelDescKey(516, pLevel, "ES"));
		d.setDescription(pDescription);
		d.put("presentationorder", pOrder);
		return d;
	}

	@Test
	public void levelsFollowTheirDescriptions() throws Throwable {
		Request r = request("S3", 2);
		// Level 1 is new, level 2 exists with order 1, level 3 exists and is deleted, and level 9
		// has no row at all; the save must still answer 0.
		SaveBean levels = records(level(1, "UNO", 3), level(2, "DOS", 5));
		levels.getDeletedRecords().add(level(3, "TRES", null));
		levels.getDeletedRecords().add(level(9, "NINGUNO", null));
		TgeneMenuSubLevelDesc sub = new TgeneMenuSubLevelDesc();
		sub.setPk(new TgeneMenuSubLevelDescKey(516, 1, 1, "ES"));
		sub.setDescription("NUEVO");
		sub.put("presentationorder", 7);
		SaveBean subs = records(sub);
		TgeneMenuSubLevelDesc old = new TgeneMenuSubLevelDesc();
		old.setPk(new TgeneMenuSubLevelDescKey(516, 2, 1, "ES"));
		subs.getDeletedRecords().add(old);
		r.put("TGENEMENULEVELDESC", levels);
		r.put("TGENEMENUSUBLEVELDESC", subs);
		assertEquals("0", call("savebean", r).get("messageCode"));
		// Expected: level 1 created with HAVESUBLEVEL Y and order 3, and level 2 kept at Y with
		// its order moved from 1 to 5. Level 3 is removed along with its description.
		assertEquals("1Y3 2Y5", single("select listagg(LEVELCODE || HAVESUBLEVEL || PRESENTATIONORDER, ' ') within group (order by LEVELCODE) from TGENEMENULEVEL where MENUCODE = 516"));
		assertEquals("1 2", single("select listagg(LEVELCODE, ' ') within group (order by LEVELCODE) from TGENEMENULEVELDESC where MENUCODE = 516"));
		// Sub-level 1 of level 1 is created with order 7 and the one under level 2 is removed,
		// leaving the single row 1, 1, 7.
		assertEquals("117", single("select listagg(LEVELCODE || SUBLEVEL || PRESENTATIONORDER, ' ') from TGENEMENUSUBLEVEL where MENUCODE = 516"));
		assertEquals("NUEVO", single("select listagg(DESCRIPTION, ' ') from TGENEMENUSUBLEVELDESC where MENUCODE = 516"));
	}
}
