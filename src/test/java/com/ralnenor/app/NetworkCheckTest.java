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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a class of its own, so that no other test's menu adds its request chains while this one waits.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
	
	@Test
	public void aFailedCheckHidesTheContent() throws InterruptedException {
		FirebaseAuth.getInstance().signOut();
		Activity menu = App.follow(App.signIn("ann@example.com", "secret"));
		View content = menu.findViewById(R.id.vscroll1);
		View waiting = menu.findViewById(R.id.textview28);
		assertFalse(waiting.getGlobalVisibleRect(new Rect()));
		// There is no outside network here, so the check of https://google.com fails.
		for (int n = 0; n < 100 && content.getVisibility() == View.VISIBLE; n++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(View.GONE, content.getVisibility());
		assertTrue(waiting.getGlobalVisibleRect(new Rect()));
		assertTrue(menu.findViewById(R.id.progressbar1).getGlobalVisibleRect(new Rect()));
	}
}
