package com.fp.common.fin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out journal ids: the user, the time and a running number.
 */
public class MessageGenerator {

	private static final MessageGenerator INSTANCE = new MessageGenerator();

	private final AtomicLong counter = new AtomicLong();

	public static MessageGenerator getInstance() {
		return INSTANCE;
	}

	public String generateId(String pUser) {
		return (pUser == null ? "" : pUser) + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + counter.incrementAndGet();
	}
}
