/*
 * Formats byte counts with units based on 1024.
 */
package com.ixvatra.security.util;

/**
 * Byte counts as readable sizes: 512B, 1.50KB, 12.00MB, 2.10GB.
 */
public final class FlowFormat {

	private FlowFormat() {
	}

	public static String format(long bytes) {
		if (bytes < 1024)
			return bytes + "B";
		if (bytes < 1024 * 1024)
			return String.format("%.2fKB", bytes / 1024f);
		if (bytes < 1024 * 1024 * 1024)
			return String.format("%.2fMB", bytes / (1024f * 1024));
		return String.format("%.2fGB", bytes / (1024f * 1024 * 1024));
	}
}
