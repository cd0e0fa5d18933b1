/*
 * Checks MenuActivity, reached by signing in and following the activity that the sign-in screen
 * starts. It covers the left bar toggle, the account dialog, the cards and their screens, log-out,
 * the plugins toast, settings, and the theme switch kept in shared preferences. Each tap clicks a
 * view and then runs the main looper for 500 ms of clock time, so work the click posted has run
 * before any assert. App.closeAll after each test destroys the activities it started.
 */
package com.ralnenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	
	private Activity menu;
	
	/**
	 * Signing out first makes the launch show the form, so the sign-in below is what starts the
	 * menu that is followed here.
	 */
	@Before
	public void signIn() {
		FirebaseAuth.getInstance().signOut();
		menu = App.follow(App.signIn("ann@example.com", "secret"));
	}
	
	@After
	public void closeAll() {
		App.closeAll();
	}
	
	private void tap(int id) {
		press(menu.findViewById(id));
	}
	
	private void press(View view) {
		view.performClick();
		// 500 ms of looper time lets work that the click posted or delayed run to its end before
		// the next assert.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
	
	/**
	 * Open means the bar's left edge is at x 0 and the mask has alpha 0.2. Closed means its right
	 * edge is at or left of 0, so none of it shows, and the mask has alpha 0.
	 */
	private void assertBarOpen(boolean open) {
		View bar = menu.findViewById(R.id.left_bar);
		float right = bar.getX() + bar.getWidth();
		assertTrue(open ? bar.getX() == 0 : right <= 0);
		assertEquals(open ? 0.2f : 0f, menu.findViewById(R.id.mask).getAlpha(), 0.001f);
	}
	
	@Test
	public void leftBarOpensAndCloses() {
		assertTrue(menu instanceof MenuActivity);
		tap(R.id.imageview1);
		assertBarOpen(true);
		tap(R.id.imageview1);
		assertBarOpen(false);
		tap(R.id.imageview1);
		tap(R.id.cancel);
		assertBarOpen(false);
		tap(R.id.imageview1);
		// With the bar open, the first back closes the bar and keeps the menu; only the second
		// back finishes it.
		menu.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertBarOpen(false);
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
	
	@Test
	public void accountShowsTheEmailAndResetsThePassword() {
		tap(R.id.imageview2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view is a TextView holding the signed-in user's email.
		assertEquals("ann@example.com", ((TextView) shadowOf(dialog).getView()).getText().toString());
		press(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
		tap(R.id.imageview2);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		press(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing());
	}
	
	@Test
	public void cardsOpenTheirScreens() {
		// The two arrays are parallel: card n must open screens[n], so both keep the same order
		// and the same length of seven.
		int[] cards = {R.id.imageview11, R.id.imageview12, R.id.imageview13, R.id.imageview14, R.id.imageview15, R.id.imageview16, R.id.imageview22};
		Class<?>[] screens = {DraweruiActivity.class, LeftbarActivity.class, Moreblock1Activity.class, NoteuiActivity.class, UimatActivity.class, Ofui1Activity.class, DurecActivity.class};
		for (int n = 0; n < cards.length; n++) {
			tap(cards[n]);
			Activity screen = App.follow(menu);
			assertEquals(screens[n], screen.getClass());
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			assertFalse(menu.isFinishing());
		}
	}
	
	@Test
	public void logOutShowsTheSignInForm() {
		tap(R.id.logout);
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
		assertTrue(menu.isFinishing());
		// With the user signed out, the sign-in screen shows the form instead of moving on, so it
		// is not finishing.
		Activity main = App.follow(menu);
		assertTrue(main instanceof MainActivity);
		assertFalse(main.isFinishing());
	}
	
	@Test
	public void pluginsSaysComing() {
		tap(R.id.plugins);
		assertEquals("Coming...", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void settingsOpensSettingsAndFinishesTheMenu() {
		tap(R.id.settings);
		assertEquals(SettingsActivity.class, App.follow(menu).getClass());
		// Unlike the cards, settings finishes the menu as it opens the next screen.
		assertTrue(menu.isFinishing());
	}
	
	private void assertTheme(String theme, int image, int color) {
		// Reads the menu's private "data" preferences: theme is white or dark, and accent stays
		// #008dcd in both.
		SharedPreferences data = menu.getSharedPreferences("data", Context.MODE_PRIVATE);
		assertEquals(theme, data.getString("theme", ""));
		assertEquals("#008dcd", data.getString("accent", ""));
		// The darker image shows the nght drawable in the white theme and the sun drawable in the
		// dark one.
		assertEquals(image, shadowOf(((ImageView) menu.findViewById(R.id.darker)).getDrawable()).getCreatedFromResId());
		for (int id : new int[] {R.id.main, R.id.action}) {
			// Both backgrounds are GradientDrawables whose color follows the theme: 0xFFFFFFFF for
			// white and 0xFF202125 for dark.
			assertEquals(color, ((GradientDrawable) menu.findViewById(id).getBackground()).getColor().getDefaultColor());
		}
	}
	
	@Test
	public void darkerSwitchesTheThemeAndKeepsIt() {
		assertTheme("white", R.drawable.nght, 0xFFFFFFFF);
		tap(R.id.darker);
		assertTheme("dark", R.drawable.sun, 0xFF202125);
		// Launching again starts the sign-in screen, which goes straight to a new menu because the
		// user is still signed in. That menu must read dark back from the saved preferences.
		menu = App.follow(App.launch());
		assertTheme("dark", R.drawable.sun, 0xFF202125);
		tap(R.id.darker);
		assertTheme("white", R.drawable.nght, 0xFFFFFFFF);
	}
}
