/*
 * Checks the interstitial. It must ask the reveal page with type 2, show the picture, and keep
 * showing on Back. It must close itself about five seconds after showing, let two instances show
 * at once, and stop after five failed requests.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsertViewTest {
	AdServer server = TestHost.server();
	Activity activity = TestHost.activity();

	public InsertViewTest() throws Exception {
	}

	@Test
	public void showsThePictureKeepsItOnBackAndDismissesItAfterFiveSeconds() throws Exception {
		final InsertView insertView = new InsertView(activity);
		TestHost.waitFor("the interstitial", () -> insertView.isShowing());
		// Timing starts when the dialog is first seen showing, which can be up to one 20 ms
		// waitFor step late. The 4500 ms bound leaves room for that.
		long shown = System.currentTimeMillis();
		assertEquals("2", TestHost.request("reveal.shtml", 1).get("type"));
		assertEquals(480, ((BitmapDrawable) insertView.imageView.getDrawable()).getBitmap().getHeight());
		// true means Back was consumed, and the dialog must still be showing.
		assertTrue(insertView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(insertView.isShowing());
		TestHost.waitFor("the dismissal", () -> !insertView.isShowing());
		assertTrue(System.currentTimeMillis() - shown >= 4500);
	}

	@Test
	public void showsEachOfTwoInterstitialsInItsOwnDialog() throws Exception {
		// The delay keeps both requests pending at the same time, so each dialog must keep its own
		// state.
		server.setRevealDelay(500);
		try {
			final InsertView first = new InsertView(activity);
			final InsertView second = new InsertView(activity);
			TestHost.waitFor("both interstitials", () -> first.isShowing() && second.isShowing());
		} finally {
			server.setRevealDelay(0);
		}
	}

	@Test
	public void givesUpAfterFiveFailedTries() throws Exception {
		server.setFailing(true);
		try {
			int before = server.requests("reveal.shtml").size();
			InsertView insertView = new InsertView(activity);
			// After the fifth failed request, another half second and a looper run must not
			// produce a sixth.
			TestHost.request("reveal.shtml", before + 5);
			Thread.sleep(500);
			TestHost.waitFor("the looper", () -> true);
			assertEquals(before + 5, server.requests("reveal.shtml").size());
			assertFalse(insertView.isShowing());
		} finally {
			server.setFailing(false);
		}
	}
}
