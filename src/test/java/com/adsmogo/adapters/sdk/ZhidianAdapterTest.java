/*
 * Drives ZhidianAdapter with this test class in AdsMogo's host role: it answers the config calls,
 * receives the core listener callbacks, and gives the adapter mogoLayout to add its view to. Each
 * case builds a fresh adapter in handle() with a ration keyed "mogo-pid". The fields adType and
 * otherSizes feed the config answers, so a case sets them before calling handle(). The fields
 * succeeded, adapterType, failed and failedView record which callback fired and with what. The
 * cases cover a received ad, a failing server, a time-out run on the main looper, and an up-front
 * refusal.
 */
package com.adsmogo.adapters.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adapters.AdsMogoCoreListener;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Ration;
import com.evteria.view.AdView;
import com.evteria.view.TestHost;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Does AdsMogo's part: the config, a ration with the pid as key, the core listener. */
@RunWith(RobolectricTestRunner.class)
public class ZhidianAdapterTest implements AdsMogoConfigInterface, AdsMogoCoreListener {
	/**
	 * The server is shared with the other test classes through TestHost, so every switch a case
	 * turns on is turned off again in a finally block.
	 */
	AdServer server = TestHost.server();
	Activity activity = TestHost.activity();
	RelativeLayout mogoLayout = new RelativeLayout(activity);
	int adType = 2;
	boolean otherSizes = true;
	/**
	 * Volatile so that the waitFor polling loop sees the value once the callback has set it.
	 */
	volatile ViewGroup succeeded;
	int adapterType;
	volatile boolean failed;
	ViewGroup failedView;

	public ZhidianAdapterTest() throws Exception {
		activity.setContentView(mogoLayout);
	}

	@Test
	public void addsTheBannerWithTheRationKeyAsPidAndReportsItsAd() throws Exception {
		handle();
		TestHost.waitFor("the ad", () -> succeeded != null);
		// The view passed to requestAdSuccess must be the same view the adapter placed in
		// mogoLayout through addMogoView.
		assertSame(mogoLayout.getChildAt(0), succeeded);
		assertTrue(succeeded instanceof AdView);
		assertEquals(47, adapterType);
		List<Map<String, String>> reveals = server.requests("reveal.shtml");
		// Only the newest reveal request is checked, because the shared server also keeps the
		// requests of earlier cases; its pid must be the ration key.
		assertEquals("mogo-pid", reveals.get(reveals.size() - 1).get("pid"));
	}

	@Test
	public void reportsAFailedRequest() throws Exception {
		server.setFailing(true);
		try {
			handle();
			TestHost.waitFor("the failure", () -> failed);
			assertSame(mogoLayout.getChildAt(0), failedView);
			assertNull(succeeded);
		} finally {
			server.setFailing(false);
		}
	}

	@Test
	public void reportsATimeOut() throws Exception {
		// The test needs this 3000 ms reveal delay to be longer than the adapter's TIME_OUT, so
		// that idling the looper for exactly TIME_OUT reports the failure before any answer can
		// arrive.
		server.setRevealDelay(3000);
		try {
			handle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdsMogoAdapter.TIME_OUT));
			assertTrue(failed);
			assertSame(mogoLayout.getChildAt(0), failedView);
		} finally {
			server.setRevealDelay(0);
		}
	}

	@Test
	public void refusesWhenOtherSizesAreOffOrTheAdTypeIsAnother() {
		otherSizes = false;
		handle();
		assertTrue(failed);
		failed = false;
		otherSizes = true;
		adType = 1;
		handle();
		assertTrue(failed);
		// Neither refusal may add a view to the layout or report a success.
		assertEquals(0, mogoLayout.getChildCount());
		assertNull(succeeded);
	}

	private void handle() {
		Ration ration = new Ration();
		ration.key = "mogo-pid";
		ZhidianAdapter adapter = new ZhidianAdapter(this, ration);
		adapter.adsMogoCoreListener = this;
		adapter.handle();
	}

	public WeakReference<Activity> getActivityReference() {
		return new WeakReference<Activity>(activity);
	}

	public AdsMogoConfigCenter getAdsMogoConfigCenter() {
		return new AdsMogoConfigCenter(adType);
	}

	public boolean getIsOtherSizes() {
		return otherSizes;
	}

	public void addMogoView(View view, RelativeLayout.LayoutParams params) {
		mogoLayout.addView(view, params);
	}

	public void requestAdSuccess(ViewGroup adView, int adapterType) {
		succeeded = adView;
		this.adapterType = adapterType;
	}

	public void requestAdFail(ViewGroup adView) {
		failed = true;
		failedView = adView;
	}
}
