/*
 * Wraps text in an HTML font tag coloured by the given ColorLevel.
 */
package com.ixvatra.security.util;

/**
 * Coloured text as HTML, for Html.fromHtml.
 */
public final class ColorFormat {

	private ColorFormat() {
	}

	public static String colorize(String text, ColorLevel level) {
		return "<font color=\"" + level.html + "\">" + text + "</font>";
	}
}
