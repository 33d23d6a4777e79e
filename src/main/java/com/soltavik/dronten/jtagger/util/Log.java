package com.soltavik.dronten.jtagger.util;

import java.util.Date;

/**
 * The program's log: each line carries the time of day and its level (1 errors, 2 changes made
 * to files).
 */
public class Log {
	private static final Log aInstance = new Log();

	public static Log get() {
		return aInstance;
	}

	public synchronized void addTime(int aLevel, String aText) {
		System.out.println(String.format("%tT [%d] %s", new Date(), aLevel, aText));
	}
}
