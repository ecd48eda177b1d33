/*
 * Stands in for the app's server, which cannot be had here: usage reports, spam-number reports
 * and spam-number look-ups. A plain JDK program (com.sun.net.httpserver, no dependencies); it is
 * not compiled into the app.
 *
 *   java stubs/server/ReportServer.java [port]      (default port 8765, on 127.0.0.1)
 *
 *   POST /report          a usage-report form: printed, kept, answered "0"
 *   POST /spam  number=N  counts one spam report for N, answered "0"
 *   GET  /lookup?number=N the number of spam reports of N, as a decimal integer
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportServer {
	private static final List<Map<String, String>> reports = new ArrayList<>();
	private static final Map<String, Integer> spamCounts = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/report", ReportServer::report);
		server.createContext("/spam", ReportServer::spam);
		server.createContext("/lookup", ReportServer::lookup);
		server.start();
		System.out.println("ReportServer on http://127.0.0.1:" + port);
	}

	/** Splits a=1&b=2 into its decoded fields, in order. */
	private static Map<String, String> parse(String query) {
		Map<String, String> fields = new LinkedHashMap<>();
		if (query == null || query.isEmpty())
			return fields;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void report(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "");
			return;
		}
		Map<String, String> form = parse(body(exchange));
		synchronized (reports) {
			reports.add(form);
			System.out.println("report #" + reports.size() + " " + form);
		}
		answer(exchange, 200, "0");
	}

	private static void spam(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "");
			return;
		}
		String number = parse(body(exchange)).get("number");
		if (number == null || number.isEmpty()) {
			answer(exchange, 400, "1");
			return;
		}
		synchronized (spamCounts) {
			spamCounts.merge(number, 1, Integer::sum);
			System.out.println("spam " + number + " " + spamCounts.get(number));
		}
		answer(exchange, 200, "0");
	}

	private static void lookup(HttpExchange exchange) throws IOException {
		String number = parse(exchange.getRequestURI().getRawQuery()).get("number");
		int count;
		synchronized (spamCounts) {
			count = number == null ? 0 : spamCounts.getOrDefault(number, 0);
		}
		answer(exchange, 200, Integer.toString(count));
	}
}
