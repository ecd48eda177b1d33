package com.daltevex.http;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Simply performs a HTTP POST request sending a form
 */
public final class PlainHttpPoster implements FormPoster {
	
	private final URL						url;
		
	/**
	 * Initialize the instance by specifying the URL to send the POST request to
	 * @param postUrl the URL to send the post request to
	 */
	public PlainHttpPoster(final String postUrl) throws MalformedURLException {
		super();
		this.url = new URL(postUrl);
	}
	
	/**
	 * Sends a POST request to a specified URL
	 * @param form the form data to post
	 * @return true if the reply was "okay", false to indicate a "web server says no" 
	 * @throws IOException if, well you know, there are issues while communicating with the web server
	 */
	@Override
	public final boolean postForm(final String[][] form) throws IOException {
		
		StringBuilder queryString = new StringBuilder(128);
		
		// Entries that are not exactly a name/value pair are skipped, so {"a","1"},{"b"} sends
		// only "a=1".
		for (String[] query : form) {
			if (query.length != 2)
				continue;
			queryString.append(URLEncoder.encode(query[0], "UTF-8"));
			queryString.append('=');
			queryString.append(URLEncoder.encode(query[1], "UTF-8"));
			queryString.append('&');
		}
		
		// Remove the trailing '&' char
		int length = queryString.length();
		if (length > 0)
			queryString.delete(length-1, length);
		
		OutputStreamWriter out = null;
		InputStreamReader in = null;
		HttpURLConnection con = null;
		
		try {
			
			con = (HttpURLConnection) url.openConnection();
			// This limit covers only connecting (8 seconds); reading the reply has no limit set
			// here.
			con.setConnectTimeout(8000);
			// Enabling output makes the connection send a POST.
			con.setDoOutput(true);
	
			out = new OutputStreamWriter(con.getOutputStream());
			out.write(queryString.toString());
			out.flush();
			
			in = new InputStreamReader(con.getInputStream());
			// Only the first character of the reply body counts: "0" means success, and an empty
			// body reads as -1 and gives false.
			return in.read() == '0';
		}
		finally {
			if (out != null)
				out.close();
			if (in != null)
				in.close();
			if (con != null)
				con.disconnect();
		}
	}
	
}
