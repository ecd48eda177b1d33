/*
 * Robolectric tests of MessageDetailActivity. An HTML message must be shown with clickable links
 * and send a usage report, a plain one must be shown unchanged, and a start without extras must
 * finish. The report test runs a local HTTP server on the port the report URL names. It collects
 * each request as method plus body in a queue and waits for this screen's report among any others.
 */
package com.daltevex.mosecurity.activity.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.daltevex.mosecurity.model.Message;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {
	private static final long DATE = 1714567890000L;

	/**
	 * setup drives the activity through create, start and resume, so its views are filled when
	 * this returns.
	 */
	private static MessageDetailActivity open(Message message) {
		return Robolectric.buildActivity(MessageDetailActivity.class,
				new Intent().putExtra("message", message)).setup().get();
	}

	private static TextView text(MessageDetailActivity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/** The HTML message gets clickable links, and its usage report reaches the report server. */
	@Test
	public void htmlMessageShownAndReported() throws Exception {
		HttpServer server = bindReportPort();
		final BlockingQueue<String> forms = new LinkedBlockingQueue<String>();
		server.createContext("/report", exchange -> {
			InputStream in = exchange.getRequestBody();
			forms.add(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), "UTF-8"));
			// The length of 1 announces the one-byte body that is written below.
			exchange.sendResponseHeaders(200, 1);
			OutputStream out = exchange.getResponseBody();
			out.write('0');
			out.close();
		});
		server.start();
		try {
			MessageDetailActivity a = open(new Message(7, "News", DATE, Message.ContentType.TEXT_HTML,
					"Read <a href=\"http://example.com/\">this</a>"));
			assertEquals("News", a.getTitle().toString());
			assertEquals(a.getString(R.string.date_text, CycleUtil.formatDate(DATE)),
					text(a, R.id.message_date).getText().toString());
			TextView body = text(a, R.id.message_text);
			assertEquals("Read this", body.getText().toString());
			URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
			assertEquals("http://example.com/", links[0].getURL());
			assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);

			// Other reports may reach the port too: wait for this screen's.
			long end = System.currentTimeMillis() + 20000;
			// poll waits at most until the deadline and returns null after it. A non-POST request
			// or another report is skipped, and the loop waits again.
			String form;
			do
				form = forms.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			while (form != null && !(form.startsWith("POST ") && form.contains("s=0401000301")));
			// null here means the deadline passed without the expected form.
			assertTrue("no report s=0401000301", form != null);
			assertTrue(form, form.contains("&uuid=") && form.contains("&an=ms&res=7"));
		} finally {
			// Stopping with no delay frees the port for the next run.
			server.stop(0);
		}
	}

	@Test
	public void plainMessageShownAsIs() {
		MessageDetailActivity a = open(new Message(8, "Plain", DATE, Message.ContentType.TEXT_PLAIN,
				"a <b>bold</b> claim"));
		TextView body = text(a, R.id.message_text);
		assertEquals("a <b>bold</b> claim", body.getText().toString());
		// Plain text keeps its markup as literal characters, and no link movement method is set.
		assertFalse(body.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void noExtrasCloses() {
		// With no message extra, the activity finishes during setup.
		assertTrue(Robolectric.buildActivity(MessageDetailActivity.class).setup().get().isFinishing());
	}

	/** The report URL is a string resource on 127.0.0.1:8765; waits while another run holds it. */
	private static HttpServer bindReportPort() throws Exception {
		for (int i = 0;; i++) {
			try {
				// A BindException means another run holds the port. Sixty retries 500 ms apart
				// wait about 30 seconds before the exception is thrown.
				return HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
			} catch (BindException e) {
				if (i == 60)
					throw e;
				Thread.sleep(500);
			}
		}
	}
}
