package com.soltavik.dronten.jtagger;

/**
 * Combo box items. The panels hand the selected index to the renamer, so the order follows
 * BaseRenamer: capitalize reads 1 each word, 2 upper, 3 lower; capitalizeExtension 1 upper, 2 lower.
 */
public class Constants {
	public static final String[] OPTIONS_CAP_FILE = { "Don't Change Capitalisation",
		"Capitalise Each Word", "Upper Case", "Lower Case" };

	public static final String[] OPTIONS_CAP_EXT = { "Don't Change Extension",
		"Upper Case Extension", "Lower Case Extension" };
}
