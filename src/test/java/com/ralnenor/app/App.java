package com.ralnenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher does, follows the activities that it opens, and waits on its threads.
 * The app's https requests each take 50 ms and go to a local server while online is true, and fail
 * while it is false, so the menu's checks, which restart on every answer, never need the internet
 * and never keep the main looper busy.
 */
final class App {
	
	static volatile boolean online;
	static final AtomicInteger requests = new AtomicInteger();
	private static final List<ActivityController<?>> started = new ArrayList<>();
	
	static {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
	
	static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralnenor.app");
		return start(intent);
	}
	
	/** Builds the activity that {@code from} started last, and brings it up. */
	static Activity follow(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}
	
	static Activity signIn(String email, String password) {
		Activity main = launch();
		((EditText) main.findViewById(R.id.email)).setText(email);
		((EditText) main.findViewById(R.id.password)).setText(password);
		main.findViewById(R.id.signin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}
	
	/** Runs the main looper for up to 5 s, while background threads post to it, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int n = 0; n < 100 && !condition.getAsBoolean(); n++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
	
	/** Destroys each activity that the test started, so that no menu's checks run on into the next test. */
	static void closeAll() {
		for (ActivityController<?> controller : started) {
			controller.close();
		}
		started.clear();
	}
	
	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			started.add(controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
