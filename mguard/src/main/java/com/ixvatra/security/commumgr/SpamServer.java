/*
 * Makes two blocking HTTP calls to URLs read from string resources. report posts a one-field form
 * through PlainHttpPoster. lookup sends a GET and reads the count from the first line of the
 * answer. Network failures reach the caller as IOException.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;
import android.net.Uri;

import com.daltevex.http.FormPoster;
import com.daltevex.http.PlainHttpPoster;
import com.drarivik.mguard.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's server for spam numbers: reports a number, and looks up how often it was reported.
 * Both calls block, so they run off the UI thread.
 */
final class SpamServer {

	private SpamServer() {
	}

	/**
	 * Posts the form {number=N} to the spam-report URL.
	 * 
	 * @return true when the server took the report
	 */
	static boolean report(Context context, String number) throws IOException {
		FormPoster poster = new PlainHttpPoster(context.getString(R.string.spam_report_url));
		return poster.postForm(new String[][] {{"number", number}});
	}

	/**
	 * @return the number of spam reports the server holds for the number
	 */
	static int lookup(Context context, String number) throws IOException {
		// Uri.encode escapes the number, so "+49 30" goes out as "%2B49%2030".
		URL url = new URL(context.getString(R.string.lookup_url) + "?number=" + Uri.encode(number));
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		// Each timeout is 8 seconds, so a stalled server ends in an IOException instead of
		// blocking forever.
		con.setConnectTimeout(8000);
		con.setReadTimeout(8000);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			try {
				String line = in.readLine();
				if (line == null)
					throw new IOException("empty answer");
				// Only the first line counts. trim allows surrounding spaces, and a line that is
				// not an integer throws NumberFormatException.
				return Integer.parseInt(line.trim());
			} finally {
				in.close();
			}
		} finally {
			// Runs after the reader is closed, also when reading failed.
			con.disconnect();
		}
	}
}
