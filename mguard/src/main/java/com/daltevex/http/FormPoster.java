package com.daltevex.http;

import java.io.IOException;

/**
 * Posts a form of {name, value} rows to a web server.
 */
public interface FormPoster {

	/**
	 * @return true if the server answered "0" (okay)
	 */
	boolean postForm(String[][] form) throws IOException;
}
