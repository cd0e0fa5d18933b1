package com.ralnenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * In a class of its own, so that no other test's menu adds its request chains while this one waits.
 * The menu's https check goes to a local server while online is true, and fails while it is false.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
	
	private static volatile boolean online;
	private static final AtomicInteger requests = new AtomicInteger();
	private static HttpServer server;
	
	@Before
	public void routeHttps() throws IOException {
		online = false;
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				requests.incrementAndGet();
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				if (!online) {
					throw new IOException("offline");
				}
				return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/").openConnection();
			}
		});
	}
	
	/** Signs in, and brings up the menu that the sign-in starts. */
	private static ActivityController<MenuActivity> openMenu() {
		FirebaseAuth.getInstance().signOut();
		return Robolectric.buildActivity(MenuActivity.class, shadowOf(App.signIn("ann@example.com", "secret")).getNextStartedActivity()).setup();
	}
	
	@Test
	public void aFailedCheckHidesTheContentUntilACheckSucceeds() throws InterruptedException {
		ActivityController<MenuActivity> menu = openMenu();
		View content = menu.get().findViewById(R.id.vscroll1);
		View waiting = menu.get().findViewById(R.id.textview28);
		assertFalse(waiting.getGlobalVisibleRect(new Rect()));
		App.waitFor(() -> content.getVisibility() != View.VISIBLE);
		assertEquals(View.GONE, content.getVisibility());
		assertTrue(waiting.getGlobalVisibleRect(new Rect()));
		assertTrue(menu.get().findViewById(R.id.progressbar1).getGlobalVisibleRect(new Rect()));
		online = true;
		App.waitFor(() -> content.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertFalse(waiting.getGlobalVisibleRect(new Rect()));
		menu.pause().stop().destroy();
	}
	
	@Test
	public void leavingTheMenuEndsTheChecks() throws InterruptedException {
		online = true;
		ActivityController<MenuActivity> menu = openMenu();
		int before = requests.get();
		App.waitFor(() -> requests.get() > before);
		menu.get().onBackPressed();
		menu.pause().stop().destroy();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		int left = requests.get();
		App.waitFor(() -> requests.get() > left);
		assertEquals(left, requests.get());
	}
}
