/*
 * Checks that cloneMe returns a separate object carrying the same primary key and direccion.
 */
package com.fp.persistence.parmas.param;

import static org.junit.Assert.*;

import org.junit.Test;

public class TarmCentroControlTest {
	@Test
	public void cloneMeCopies() throws Exception {
		TarmCentroControl c = new TarmCentroControl("C1");
		c.setDireccion("QUITO");
		TarmCentroControl copy = (TarmCentroControl) c.cloneMe();
		assertNotSame(c, copy);
		assertEquals("C1 QUITO", copy.getPk() + " " + copy.getDireccion());
	}
}
