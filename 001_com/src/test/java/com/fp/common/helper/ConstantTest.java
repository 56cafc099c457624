/*
 * Exercises Constant's list helpers with Row, whose getPk is the key and whose toString joins key
 * and value, so "b" and "2" print as b2.
 */
package com.fp.common.helper;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConstantTest {
	public static class Row {
		private final String pk;
		private final String v;
		Row(String pPk, String pV) { pk = pPk; v = pV; }
		public String getPk() { return pk; }
		public String toString() { return pk + v; }
	}

	@Test
	public void finalListAndLookup() throws Exception {
		Row a = new Row("a", "1"), b = new Row("b", "1");
		List<Row> db = Arrays.asList(a, b);
		List<Object> mod = Arrays.<Object>asList(new Row("b", "2"), new Row("c", "2"));
		List<Object> del = Arrays.<Object>asList(new Row("a", "2"));
		// getFinalList starts from the database rows a1 and b1. It drops a because a is in the
		// deleted list, replaces b with the modified b2 and adds the new c2, which gives [b2, c2].
		List<Row> fin = Constant.getFinalList(db, Constant.convertList(mod, Row.class), Constant.convertList(del, Row.class));
		assertEquals("[b2, c2]", fin.toString());
		// An empty String array must give the same list as the three-argument form.
		assertEquals(fin, Constant.getFinalList(db, Constant.convertList(mod, Row.class), Constant.convertList(del, Row.class), new String[] {}));
		assertTrue(Constant.convertList(null, Row.class).isEmpty());
		// isInList matches on pk only: a Row b9 finds the stored b even though the values differ,
		// and x finds nothing.
		assertSame(b, Constant.isInList(db, new Row("b", "9")));
		assertNull(Constant.isInList(db, new Row("x", "1")));
		assertTrue(Constant.ifYes("Y"));
		assertFalse(Constant.ifYes(null));
		assertEquals("Menu de usuario", Constant.capitalize("MENU DE USUARIO"));
	}
}
