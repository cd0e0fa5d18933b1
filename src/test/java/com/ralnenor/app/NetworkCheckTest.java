package com.ralnenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * In a class of its own, so that no other test's menu adds its request chains while this one waits.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
	
	@Before
	public void offline() {
		App.online = false;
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
		App.online = true;
		App.waitFor(() -> content.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertFalse(waiting.getGlobalVisibleRect(new Rect()));
		menu.pause().stop().destroy();
	}
	
	@Test
	public void leavingTheMenuEndsTheChecks() throws InterruptedException {
		App.online = true;
		ActivityController<MenuActivity> menu = openMenu();
		int before = App.requests.get();
		App.waitFor(() -> App.requests.get() > before);
		menu.get().onBackPressed();
		menu.pause().stop().destroy();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		int left = App.requests.get();
		App.waitFor(() -> App.requests.get() > left);
		assertEquals(left, App.requests.get());
	}
}
