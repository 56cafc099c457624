package com.fp.armas.portal.util.validadores;

import java.math.BigDecimal;

/**
 * Checks Ecuadorian-style identity numbers by check digit; any non-digit character in a read
 * position throws NumberFormatException instead of returning false.
 */
public class ValidadorIdentificacion {

	/**
	 * Metodo encargado de verificar si numero de cedula ingresado es correcto o no.
	 * 
	 * @param id con el numero de cedula
	 * @return True si el numero es correcto, caso contrario retorna false.
	 */
	public static boolean cedula(String id) {
		boolean result = true;
		int[] modulo10 = { 2, 1, 2, 1, 2, 1, 2, 1, 2 };
		BigDecimal producto;
		BigDecimal verif = BigDecimal.ZERO;
		if (id.length() == 10) {
			/* Algoritmo de la cedula o del ruc-persona natural */
			for (int i = 0; i < 9; i++) {
				producto = new BigDecimal(id.substring(i, i + 1)).multiply(new BigDecimal(modulo10[i]));
				// Digits at even positions are doubled, and results above 9 are reduced by 9, e.g.
				// 7*2=14 becomes 5.
				if (producto.doubleValue() > 9) {
					producto = producto.subtract(new BigDecimal("9"));
				}
				verif = verif.add(producto);
			}
			/* Verificar resultado de forma independiente */
			if ((verif.doubleValue() % 10) == 0) { /* residuo == 0 */
				if (Integer.parseInt(id.substring(9, 10)) == 0) {/* undigito = 0 */
					result = true;
				} else { /* undigito != 0 */
					result = false;
				}
			} else { /* residuo != 0 */
				/*
				 * si 10-residuo es igual al ultimo digito correcto caso contrario incorecto
				 */
				if ((10 - (verif.doubleValue() % 10)) == Integer.parseInt(id.substring(9, 10))) {
					// Example: a weighted sum of 23 leaves residue 3, so the tenth digit must be
					// 7.
					result = true;
				} else {
					result = false;
				}
			}
		} else {
			/* longitud distinta de 10 */
			result = false;
		}
		return result;
	}

	/**
	 * Metodo encargado de verificar si numero de ruc es correcto o no.
	 * 
	 * @param ruc con el numero de ruc
	 * 
	 * @return True si el numero es correcto, caso contrario retorna false.
	 */
	public static boolean ruc(String ruc) {
		boolean result = true;
		int[] modulo11 = new int[9];
		BigDecimal verif = BigDecimal.ZERO;
		// Only the first 13 characters are read, so longer input is checked on those alone.
		if (ruc.length() < 13) {
			result = false;
		} else { /* verificar codigo de provincia */
			// The first two digits must fall in 1..24 before any check-digit test.
			if (Integer.parseInt(ruc.substring(0, 2)) >= 1 && Integer.parseInt(ruc.substring(0, 2)) <= 24) {
				/* verificar tipo de identificacion. */
				if (Integer.parseInt(ruc.substring(2, 3)) >= 0
						&& (Integer.parseInt(ruc.substring(2, 3)) <= 6 || Integer.parseInt(ruc.substring(2, 3)) >= 9)) {
					/* Verificar el ruc con tercer digito 9. */
					if (Integer.parseInt(ruc.substring(2, 3)) == 9) {
						// Third digit 9 requires "001" in positions 11-13 and weighs the first
						// nine digits with 4,3,2,7,6,5,4,3,2; the tenth digit is the check.
						if (ruc.substring(10, 13).equals("001")) {
							modulo11[0] = 4;
							modulo11[1] = 3;
							modulo11[2] = 2;
							modulo11[3] = 7;
							modulo11[4] = 6;
							modulo11[5] = 5;
							modulo11[6] = 4;
							modulo11[7] = 3;
							modulo11[8] = 2;
							for (int i = 0; i < 9; i++) {
								verif = verif.add(new BigDecimal(ruc.substring(i, i + 1)).multiply(new BigDecimal(modulo11[i])));
							}
							if ((verif.doubleValue() % 11) == 0) { /* residuo == 0 */
								if (Integer.parseInt(ruc.substring(9, 10)) == 0) {/* undigito = 0 */
									result = true;
								} else { /* undigito != 0 */
									result = false;
								}
							} else { /* residuo != 0 */
								/*
								 * si 11-residuo es igual al ultimo digito correcto caso contrario incorecto
								 */
								if ((11 - (verif.doubleValue() % 11)) == Integer.parseInt(ruc.substring(9, 10))) {
									result = true;
								} else {
									result = false;
								}
							}
						} else {
							result = false;
						}
					} else {
						/* Verificar el ruc con tercer digito 6. */
						if (Integer.parseInt(ruc.substring(2, 3)) == 6) {
							if (ruc.substring(10, 13).equals("001")) {
								modulo11[0] = 3;
								modulo11[1] = 2;
								modulo11[2] = 7;
								modulo11[3] = 6;
								modulo11[4] = 5;
								modulo11[5] = 4;
								modulo11[6] = 3;
								modulo11[7] = 2;
								// Third digit 6 weighs only the first eight digits, so the check
								// digit is the ninth character.
								for (int i = 0; i < 8; i++) {
									verif = verif.add(new BigDecimal(ruc.substring(i, i + 1)).multiply(new BigDecimal(modulo11[i])));
								}
								if ((verif.doubleValue() % 11) == 0) { /* residuo == 0 */
									if (Integer.parseInt(ruc.substring(8, 9)) == 0) {/* undigito = 0 */
										result = true;
									} else { /* undigito != 0 */
										result = false;
									}
								} else { /* residuo != 0 */
									/*
									 * si 11-residuo es igual al ultimo digito correcto caso contrario incorecto
									 */
									if ((11 - (verif.doubleValue() % 11)) == Integer.parseInt(ruc.substring(8, 9))) {
										result = true;
									} else {
										result = false;
									}
								}
							} else {
								result = false;
							}
						} else {
							/* Verificar el ruc con tercer digito menor a 6 (persona natural). */
							if (Integer.parseInt(ruc.substring(2, 3)) < 6 && Integer.parseInt(ruc.substring(2, 3)) >= 0) {
								if (!ruc.substring(10, 13).equals("001")) {
									result = false;
								} else {
									// Third digit 0..5 reuses the cedula algorithm on the first
									// ten characters, after the province check above.
									result = cedula(ruc.substring(0, 10));
								}
							}
						}
					}
				} else { /* tercer digito 7 u 8 */
					result = false;
				}
			} else { /* idProvincia fuera de 1..24 */
				result = false;
			}
		}
		return result;
	}
}
