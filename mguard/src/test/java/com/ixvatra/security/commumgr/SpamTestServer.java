/*
 * Runs a JDK HttpServer on its own threads for the commumgr screen tests; tests hold it in
 * try-with-resources, and closing it lets the next test bind the same port.
 */
package com.ixvatra.security.commumgr;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's server for a test, on the port of the string resources (127.0.0.1:8765): keeps what
 * is posted, answers forms "0" and look-ups with lookupAnswer (the count given). Waits while another test holds
 * the port.
 */
final class SpamTestServer implements AutoCloseable {
	/**
	 * Copy-on-write, so the handler thread can append while awaitPost iterates on the test thread.
	 */
	final List<String> posts = new CopyOnWriteArrayList<String>();
	/**
	 * Volatile, so a value set by a test after construction is seen by the handler thread.
	 */
	volatile String lookupAnswer;
	private final HttpServer server;

	SpamTestServer(int lookupCount) throws Exception {
		lookupAnswer = lookupCount + "";
		HttpServer s = null;
		// Retries the bind every 100 ms; after 600 failures, about 60 s, the BindException is
		// rethrown.
		for (int i = 0; s == null; i++) {
			try {
				s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
			} catch (BindException e) {
				if (i == 600)
					throw e;
				Thread.sleep(100);
			}
		}
		server = s;
		// One handler serves every path: "/lookup" gets lookupAnswer; any other path is recorded
		// as "path?body" and answered "0".
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String answer = "0";
			if (path.equals("/lookup"))
				answer = lookupAnswer;
			else
				posts.add(path + "?" + new String(exchange.getRequestBody().readAllBytes(),
						StandardCharsets.UTF_8));
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	/** Waits until a post starting with prefix (path?form) has come: other tests may post too. */
	boolean awaitPost(String prefix) throws InterruptedException {
		// Polls up to 300 times, 50 ms apart (about 15 s), and returns false if nothing matched.
		for (int i = 0; i < 300; i++) {
			for (String post : posts)
				if (post.startsWith(prefix))
					return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** Runs the main looper until the condition holds (results of background work land there). */
	static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Up to 400 rounds of 25 ms (about 10 s); on timeout it returns quietly and the caller's
		// next assert fails.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		}
	}

	public void close() throws IOException {
		server.stop(0);
	}
}
