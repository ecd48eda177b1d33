/*
 * Lists the highlight colours, each with its HTML colour string.
 */
package com.ixvatra.security.util;

/**
 * Colours of highlighted text, as HTML colours.
 */
public enum ColorLevel {
	GreenBright("#00cc00"),
	Red("#ff0000");

	final String html;

	ColorLevel(String html) {
		this.html = html;
	}
}
