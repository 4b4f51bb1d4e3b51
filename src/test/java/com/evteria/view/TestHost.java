package com.evteria.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;

import com.evteria.sundry.AdListener;

import adserver.AdServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the tests share: the ad server stand-in, a host Activity, a banner, and waiting on the SDK's threads. */
public class TestHost {
	/**
	 * One server for the whole run, shared by every test. Tests that change it restore it.
	 */
	private static AdServer server;

	public static synchronized AdServer server() throws Exception {
		if (server == null) {
			// Resolved against the working directory.
			server = AdServer.start(new File("stubs/adserver/data"));
		}
		return server;
	}

	public static Activity activity() {
		// Downloads go to external storage, which must read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			// Lets the SDK's threads run, then delivers what they posted to the main looper.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the n-th request to a page of the server and returns it. */
	public static Map<String, String> request(final String page, final int n) throws Exception {
		waitFor(page, () -> server().requests(page).size() >= n);
		List<Map<String, String>> requests = server().requests(page);
		// n counts from 1 over every request the page has had since the server started.
		return requests.get(n - 1);
	}

	public static <T extends Dialog> T shownDialog(Class<T> type) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog) && dialog.isShowing()) {
				return type.cast(dialog);
			}
		}
		// null when no dialog of the type is showing.
		return null;
	}

	/** A banner on the activity's screen that counts what its listener hears. */
	public static class Banner implements AdListener {
		public final AdView adView;
		public volatile int received;
		public volatile int failed;
		public volatile boolean animated;

		public Banner(Activity activity) {
			adView = new AdView(activity);
			activity.setContentView(adView);
			adView.setReceiveAdListener(this);
		}

		/** Asks for the ad of the keyword and waits for the second ad after it: the first may have been asked for before. */
		public void show(String keyword) throws Exception {
			adView.setKeyWord(keyword);
			final int before = received;
			// Counts are compared rather than reset, so callbacks from before the call do not
			// count.
			waitFor(keyword, () -> received >= before + 2);
		}

		public void onReceiveAd() {
			// Read at delivery time, while the new layout's animation is set.
			animated = adView.adLayout.getAnimation() != null;
			received++;
		}

		public void onFailedToReceiveAd() {
			failed++;
		}
	}
}
