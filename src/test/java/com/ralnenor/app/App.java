package com.ralnenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does, and follows the activities that it opens. */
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
