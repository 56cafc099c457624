/*
 * Mutable holder for the data of one mail, with no validation and no copying: the setters store
 * the given arrays and map by reference, so later changes the caller makes show through the
 * getters.
 */
package com.fp.general.mail.dto;

import java.util.Map;

/** Datos de un correo a enviar. */
public class EnvioCorreoDTO {

	private String asunto;

	private String correoDesde;

	/**
	 * correoPara, correoCC and correoCCO start null and stay null until set; nothing here replaces
	 * a null with an empty array.
	 */
	private String[] correoPara;

	private String[] correoCC;

	private String[] correoCCO;

	private String mensajeHTML;

	/**
	 * Maps a String key to raw bytes; nothing here checks for null keys or values.
	 */
	private Map<String, byte[]> adjuntos;

	public String getAsunto() {
		return asunto;
	}

	public void setAsunto(String pAsunto) {
		asunto = pAsunto;
	}

	public String getCorreoDesde() {
		return correoDesde;
	}

	public void setCorreoDesde(String pCorreoDesde) {
		correoDesde = pCorreoDesde;
	}

	public String[] getCorreoPara() {
		return correoPara;
	}

	public void setCorreoPara(String[] pCorreoPara) {
		correoPara = pCorreoPara;
	}

	public String[] getCorreoCC() {
		return correoCC;
	}

	public void setCorreoCC(String[] pCorreoCC) {
		correoCC = pCorreoCC;
	}

	public String[] getCorreoCCO() {
		return correoCCO;
	}

	public void setCorreoCCO(String[] pCorreoCCO) {
		correoCCO = pCorreoCCO;
	}

	public String getMensajeHTML() {
		return mensajeHTML;
	}

	public void setMensajeHTML(String pMensajeHTML) {
		mensajeHTML = pMensajeHTML;
	}

	public Map<String, byte[]> getAdjuntos() {
		return adjuntos;
	}

	public void setAdjuntos(Map<String, byte[]> pAdjuntos) {
		adjuntos = pAdjuntos;
	}
}
