/*
 * Copies one file byte for byte to another path, creating or overwriting the destination.
 */
package com.ixvatra.security.util;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a database file, for debugging. A failed copy is only logged.
 */
public final class DbFileCopier {

	private DbFileCopier() {
	}

	public static void copyFile(String src, String dest) {
		// Both streams close when the block ends, also when a read or a write fails.
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
		} catch (IOException e) {
			// Failures only reach the log, and the method returns normally either way.
			Log.w("DbFileCopier", "copy of " + src + " failed: " + e);
		}
	}
}
