/*
 * Stores string settings under one fixed node of the user's Java preferences, returning the
 * default for a missing key.
 */
package com.soltavik.dronten.jtagger.util;

import java.util.prefs.Preferences;

/**
 * Settings kept across runs.
 */
public class Pref {
	private static final Preferences aPreferences = Preferences.userRoot().node("com/soltavik/dronten/jtagger");

	public static String getPref(String aKey, String aDefault) {
		return aPreferences.get(aKey, aDefault);
	}

	public static void setPref(String aKey, String aValue) {
		aPreferences.put(aKey, aValue);
	}
}
