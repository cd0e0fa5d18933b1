/*
 * Runs RequestNetwork against local servers and checks which listener method is called, with what
 * tag and body, and whether it runs on the main looper. The request helper launches an activity
 * for RequestNetwork to post back through, and it records the first callback. A 200 and a 404
 * answer both come back as responses, and a refused connection comes back as an error.
 */
package com.ralnenor.app;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {
	
	private final List<String> heard = new ArrayList<>();
	
	/** Requests the url and waits for the listener, which records what it heard and on which thread. */
	private String request(String method, String url) throws InterruptedException {
		heard.clear();
		new RequestNetwork(App.launch()).startRequestNetwork(method, url, "tag", new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response) {
				heard.add("response " + _tag + " " + _response + " " + (Looper.myLooper() == Looper.getMainLooper()));
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				heard.add("error " + _tag + " " + (_message != null) + " " + (Looper.myLooper() == Looper.getMainLooper()));
			}
		});
		// waitFor runs the main looper, which is where runOnUiThread posts the callback; without
		// it nothing would be heard.
		App.waitFor(() -> !heard.isEmpty());
		// Returns "nothing" when no callback arrives within about 5 s, so the assert shows that
		// case plainly.
		return heard.isEmpty() ? "nothing" : heard.get(0);
	}
	
	@Test
	public void answersReachTheListenerOnTheUiThread() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes("UTF-8");
			// The server echoes the method and URI. /missing answers 404, whose body
			// RequestNetwork reads from the error stream and still reports through onResponse.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			// These URLs are http, which App's handler factory leaves to the default handler, so
			// they reach this server rather than App's.
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("response tag POST /ok true", request("POST", url + "/ok"));
			assertEquals("response tag GET /missing true", request("GET", url + "/missing"));
		} finally {
			server.stop(0);
		}
	}
	
	@Test
	public void aFailedRequestReportsAnError() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
		// so the request's connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertEquals("error tag true true", request("GET", "http://127.0.0.1:" + port + "/"));
	}
}
