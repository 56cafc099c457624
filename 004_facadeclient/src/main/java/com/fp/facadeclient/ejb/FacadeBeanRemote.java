/*
 * Remote EJB contract through which clients reach the facade; every operation declares Throwable,
 * so callers must be ready for any failure.
 */
package com.fp.facadeclient.ejb;

import com.fp.dto.helper.FileHelper;

import java.util.List;

import javax.ejb.Remote;

@Remote
public interface FacadeBeanRemote {

	public Object ping(String data) throws Throwable;

	/**
	 * Runs the request chosen by a string key, passing along a list of FileHelper entries.
	 */
	public Object process(String keyRequest, List<FileHelper> listaArchivo) throws Throwable;
	
	public void expireSessions(String nombreSession) throws Throwable;

	public Object reportProcessor(Object objeto) throws Throwable;

}
