package com.ralnenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does, follows the activities that it opens, and waits on its threads. */
final class App {
	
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
	
	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
