/*
 * Remote EJB contract through which a JSF client submits one Request object for processing.
 */
package com.fp.facadeclient.ejb;

import com.fp.dto.Request;

import javax.ejb.Remote;

@Remote
public interface FacadeBeanJsfRemote {

	public Object process(Request request) throws Throwable;
	
}
