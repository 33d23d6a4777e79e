package com.soltavik.dronten.jtagger.thread;

/**
 * Guards file changes while audio plays. Nothing in the program plays audio, so it never refuses.
 */
public class AudioThread {
	private static final AudioThread aInstance = new AudioThread();

	public static AudioThread get() {
		return aInstance;
	}

	/** Throws an Exception with a message while audio plays */
	public void throwIfPlaying() throws Exception {
	}
}
