/*
 * Drives the sign-in screen through App. Launching shows the form, a filled-in sign-in finishes
 * the screen and opens MenuActivity, and an empty password toasts the failure and starts nothing.
 */
package com.ralnenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * FirebaseAuth keeps one user for the whole process, so a user left from an earlier test would
	 * send the launch straight to the menu.
	 */
	@Before
	public void signedOut() {
		FirebaseAuth.getInstance().signOut();
	}
	
	@After
	public void closeAll() {
		App.closeAll();
	}
	
	@Test
	public void launcherShowsTheSignInForm() {
		Activity main = App.launch();
		assertTrue(main instanceof MainActivity);
		assertEquals(View.VISIBLE, main.findViewById(R.id.signin).getVisibility());
		assertFalse(main.isFinishing());
	}
	
	@Test
	public void signingInOpensTheMenu() {
		Activity main = App.signIn("ann@example.com", "secret");
		// The sign-in screen must already be finishing before the activity it started is followed.
		assertTrue(main.isFinishing());
		Activity menu = App.follow(main);
		assertTrue(menu instanceof MenuActivity);
		assertFalse(menu.isFinishing());
	}
	
	@Test
	public void anEmptyFieldShowsTheFailureAndStays() {
		Activity main = App.signIn("ann@example.com", "");
		assertEquals("Enter a password", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
