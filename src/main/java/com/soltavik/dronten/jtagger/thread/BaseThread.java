package com.soltavik.dronten.jtagger.thread;

/**
 * A thread that the progress dialog runs and can cancel. The work checks isCancelled() between
 * its steps.
 */
public abstract class BaseThread extends Thread {
	private volatile boolean aCancelled = false;

	public void cancel() {
		aCancelled = true;
	}

	public boolean isCancelled() {
		return aCancelled;
	}
}
