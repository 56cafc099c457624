/*
 * Holds one employee row as plain strings. crear turns each cell of an Object[] row into its
 * toString text, with null staying null, and copies the cells by position into the 21 fields. Only
 * getters read the fields afterwards, so an Empleado does not change once it is built.
 */
package com.fp.persistence.pviaticos.hra;

import java.io.Serializable;

/**
 * An employee as the view HRA.VWDATOSEMPLEADOS gives it, one row of EmpleadoJpql.
 */
public class Empleado implements Serializable {
	private static final long serialVersionUID = 1L;

	private String codigo_empleado;
	private String nombre;
	private String cedula;
	private String cargo;
	private String nomcargo;
	private String correo;
	private String banco;
	private String tipo_cuenta;
	private String cuenta;
	private String codigo_area;
	private String nombre_area;
	private String codigo_jefe;
	private String codigo_responsable;
	private String njefe;
	private String nrespunidad;
	private String cargo_jefe;
	private String cargo_supervisor;
	private String usuario_web;
	private String codigo_localidad;
	private String estado;
	private String localidad;

	/** Builds the employee from a row in the column order of EmpleadoJpql. */
	public static Empleado crear(Object[] pRow) {
		// pRow must not be null, since its length is read first. Every cell is converted before
		// any field is set, so a numeric or date cell arrives as its toString text: an Integer 7
		// becomes "7".
		String[] v = new String[pRow.length];
		for (int i = 0; i < pRow.length; i++) {
			v[i] = pRow[i] == null ? null : pRow[i].toString();
		}
		Empleado e = new Empleado();
		// Positions are fixed: index 0 is codigo_empleado and index 20 is localidad. A row shorter
		// than 21 cells throws ArrayIndexOutOfBoundsException at the first missing index, and
		// cells past index 20 are ignored.
		e.codigo_empleado = v[0];
		e.nombre = v[1];
		e.cedula = v[2];
		e.cargo = v[3];
		e.nomcargo = v[4];
		e.correo = v[5];
		e.banco = v[6];
		e.tipo_cuenta = v[7];
		e.cuenta = v[8];
		e.codigo_area = v[9];
		e.nombre_area = v[10];
		e.codigo_jefe = v[11];
		e.codigo_responsable = v[12];
		e.njefe = v[13];
		e.nrespunidad = v[14];
		e.cargo_jefe = v[15];
		e.cargo_supervisor = v[16];
		e.usuario_web = v[17];
		e.codigo_localidad = v[18];
		e.estado = v[19];
		e.localidad = v[20];
		return e;
	}

	public String getCodigo_empleado() {
		return codigo_empleado;
	}

	public String getNombre() {
		return nombre;
	}

	public String getCedula() {
		return cedula;
	}

	public String getCargo() {
		return cargo;
	}

	public String getNomcargo() {
		return nomcargo;
	}

	public String getCorreo() {
		return correo;
	}

	public String getBanco() {
		return banco;
	}

	public String getTipo_cuenta() {
		return tipo_cuenta;
	}

	public String getCuenta() {
		return cuenta;
	}

	public String getCodigo_area() {
		return codigo_area;
	}

	public String getNombre_area() {
		return nombre_area;
	}

	public String getCodigo_jefe() {
		return codigo_jefe;
	}

	public String getCodigo_responsable() {
		return codigo_responsable;
	}

	public String getNjefe() {
		return njefe;
	}

	public String getNrespunidad() {
		return nrespunidad;
	}

	public String getCargo_jefe() {
		return cargo_jefe;
	}

	public String getCargo_supervisor() {
		return cargo_supervisor;
	}

	public String getUsuario_web() {
		return usuario_web;
	}

	public String getCodigo_localidad() {
		return codigo_localidad;
	}

	public String getEstado() {
		return estado;
	}

	public String getLocalidad() {
		return localidad;
	}
}
