/*
 * Checks the menu's repeating network check, with App's https requests switched between failing
 * and succeeding. The first test signs in offline and waits for a failed check to hide the
 * scrolling content behind the waiting text and progress bar. It then goes online and waits for
 * the content to return. The second test counts requests to show that none are made once the menu
 * is left and destroyed.
 */
package com.ralnenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a class of its own, so that no other test's menu adds its request chains while this one waits.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
	
	@Before
	public void offline() {
		// Every https request now fails after its 50 ms delay; this is set before signing in, so
		// the menu's first check already fails.
		App.online = false;
		FirebaseAuth.getInstance().signOut();
	}
	
	@After
	public void closeAll() {
		App.closeAll();
	}
	
	@Test
	public void aFailedCheckHidesTheContentUntilACheckSucceeds() throws InterruptedException {
		Activity menu = App.follow(App.signIn("ann@example.com", "secret"));
		View content = menu.findViewById(R.id.vscroll1);
		View waiting = menu.findViewById(R.id.textview28);
		// Before any check has answered, the waiting text is not on screen.
		assertFalse(waiting.getGlobalVisibleRect(new Rect()));
		App.waitFor(() -> content.getVisibility() != View.VISIBLE);
		assertEquals(View.GONE, content.getVisibility());
		assertTrue(waiting.getGlobalVisibleRect(new Rect()));
		assertTrue(menu.findViewById(R.id.progressbar1).getGlobalVisibleRect(new Rect()));
		App.online = true;
		App.waitFor(() -> content.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertFalse(waiting.getGlobalVisibleRect(new Rect()));
	}
	
	@Test
	public void leavingTheMenuEndsTheChecks() throws InterruptedException {
		App.online = true;
		Activity menu = App.follow(App.signIn("ann@example.com", "secret"));
		int before = App.requests.get();
		App.waitFor(() -> App.requests.get() > before);
		menu.onBackPressed();
		App.closeAll();
		// Lets a request already in flight end, and its answer be posted and handled, before the
		// count is taken.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		int left = App.requests.get();
		App.waitFor(() -> App.requests.get() > left);
		// waitFor gives up after about 5 s, so an unchanged count means no request started in that
		// time.
		assertEquals(left, App.requests.get());
	}
}
