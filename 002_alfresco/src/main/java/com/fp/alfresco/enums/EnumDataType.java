package com.fp.alfresco.enums;

/**
 * Tipos de dato de las propiedades de un documento, con su tipo en el diccionario de Alfresco.
 */
public enum EnumDataType {
	STRING("d:text"), DATE("d:date"), NUMBER("d:double");

	private final String value;

	private EnumDataType(String pValue) {
		this.value = pValue;
	}

	public String getValue() {
		return value;
	}
}
