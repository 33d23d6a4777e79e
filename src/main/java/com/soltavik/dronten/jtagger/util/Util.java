package com.soltavik.dronten.jtagger.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	private static final Pattern aNumber = Pattern.compile("\\d+");

	/**
	 * The first number in the text ("3/12" gives 3), or the default where there is none.
	 */
	public static int getNumber(String aText, int aDefault) {
		Matcher tMatcher = aNumber.matcher(aText);
		try {
			return tMatcher.find() ? Integer.parseInt(tMatcher.group()) : aDefault;
		} catch (NumberFormatException e) {
			return aDefault;
		}
	}
}
