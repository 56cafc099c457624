/*
 * Checks that addTgenecatalogdetail links both ways: the returned detail points to its catalog,
 * whose list contains it.
 */
package com.fp.armas.portal.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class TgenecatalogTest {
	@Test
	public void addDetailToANewCatalog() {
		Tgenecatalog c = new Tgenecatalog();
		Tgenecatalogdetail d = c.addTgenecatalogdetail(new Tgenecatalogdetail());
		assertSame(c, d.getTgenecatalog());
		assertTrue(c.getTgenecatalogdetails().contains(d));
	}
}
