/*
 * Enumerates HTTP request methods GET, POST and DELETE as named constants.
 */
package com.fp.alfresco.enums;

public enum EnumRequestType {
	GET, POST, DELETE
}
