/*
 * Keeps one SessionData per thread in a ThreadLocal; getSessionData returns null on a thread that
 * never called setSaveRequest, and nothing here clears the value.
 */
package com.fp.persistence.commondb.data;

/**
 * Holds the SessionData of the running thread.
 */
public class ThreadFacade {

	private static final ThreadLocal<SessionData> SESSION = new ThreadLocal<SessionData>();

	public static void setSaveRequest(SessionData pSessionData) {
		SESSION.set(pSessionData);
	}

	public static SessionData getSessionData() {
		return SESSION.get();
	}
}
