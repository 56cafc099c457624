/*
 * Checks cedula and ruc against fixed numbers. Changing one digit of an accepted number makes it
 * fail, whether it is the last digit of a cedula, a middle digit of a ruc or the ruc's 001 suffix.
 * A nine-digit cedula also fails.
 */
package com.fp.armas.portal.util.validadores;

import static com.fp.armas.portal.util.validadores.ValidadorIdentificacion.cedula;
import static com.fp.armas.portal.util.validadores.ValidadorIdentificacion.ruc;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidadorIdentificacionTest {

	@Test
	public void valida() {
		assertTrue(cedula("1712345675"));
		assertFalse(cedula("1712345670"));
		assertFalse(cedula("171234567"));
		assertTrue(ruc("1712345675001"));
		assertFalse(ruc("1712345675002"));
		assertTrue(ruc("1790123456001"));
		assertFalse(ruc("1790123457001"));
		assertTrue(ruc("1765432130001"));
		assertFalse(ruc("1770123456001"));
		assertFalse(ruc("2512345675001"));
	}
}
