package com.soltavik.dronten.jtagger.util;

/**
 * How far the running batch is. The work thread advances it and the progress dialog shows it.
 */
public class Progress {
	private static final Progress aInstance = new Progress();

	private int aDone = 0;
	private int aTotal = 0;

	public static Progress get() {
		return aInstance;
	}

	public synchronized void start(int aTotal) {
		this.aTotal = aTotal;
		aDone = 0;
	}

	public synchronized void advance() {
		aDone++;
	}

	/** The part done, from 0 to 100 */
	public synchronized int getPercent() {
		return aTotal > 0 ? aDone * 100 / aTotal : 0;
	}
}
