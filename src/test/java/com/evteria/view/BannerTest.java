/*
 * Walks the banner through the shared server's keyword ads, and each keyword must produce its own
 * layout class. A failing server must clear the layout and reach onFailedToReceiveAd. Taps on call
 * and sms ads must start dial and send-to intents and send click reports. A layout given the same
 * bean twice must keep one child. Banner.show waits for two ads after each keyword change.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evteria.gif.GifView;
import com.evteria.sundry.ResponseBean;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	AdServer server = TestHost.server();
	Activity activity = TestHost.activity();
	TestHost.Banner banner = new TestHost.Banner(activity);

	public BannerTest() throws Exception {
	}

	@Test
	public void showsEachAdTypeInItsLayoutAndTellsTheListener() throws Exception {
		show("news", AdLayoutWithLogoMessage.class);
		assertEquals(View.VISIBLE, banner.adView.getVisibility());
		assertEquals(banner.adView, banner.adView.adLayout.getParent());
		show("shop", AdLayoutWithOnlyPic.class);
		// The exact class check tells a plain picture apart from the GifView that the call ad gets
		// below.
		assertTrue(banner.adView.adLayout.getChildAt(0).getClass() == android.widget.ImageView.class);
		show("call", AdLayoutWithOnlyPic.class);
		assertTrue(banner.adView.adLayout.getChildAt(0) instanceof GifView);
		show("sms", AdLayoutWithOnlyMessage.class);
		show("game", AdLayoutWithImageDownloadNew.class);
		// animated is set in onReceiveAd, so this shows that the game layout already had an
		// animation when it arrived.
		assertTrue(banner.animated);
	}

	@Test
	public void tellsTheListenerWhenTheRequestFails() throws Exception {
		// Waiting for one ad first means the failure counted comes after a working request.
		TestHost.waitFor("an ad", () -> banner.received > 0);
		server.setFailing(true);
		try {
			TestHost.waitFor("a failure", () -> banner.failed > 0);
		} finally {
			server.setFailing(false);
		}
		// A failed request leaves the banner with no ad layout.
		assertEquals(null, banner.adView.adLayout);
	}

	@Test
	public void tapsDialAndSmsAdsWithTheirReports() throws Exception {
		banner.show("call");
		banner.adView.performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
		// The dial tap must send the first click report, with type 3; the sms tap below must send
		// the second.
		assertEquals("3", TestHost.request("click.shtml", 1).get("type"));
		banner.show("sms");
		banner.adView.performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10658", sms.getDataString());
		assertEquals("TD", sms.getStringExtra("sms_body"));
		TestHost.request("click.shtml", 2);
	}

	@Test
	public void takesASecondAdInTheSameLayout() {
		ResponseBean ad = new ResponseBean();
		ad.setPicurl("pic/logo.png");
		ad.setMessage("好玩的游戏");
		ad.setMessage2("安装即送积分");
		ad.setIntegral("20");
		// Setting the same bean twice must replace the layout's content rather than add to it, for
		// both layout kinds.
		for (AdLayout layout : new AdLayout[] { new AdLayoutWithImageDownload(activity), new AdLayoutWithOnlyPic(activity) }) {
			layout.setResponseBean(ad);
			layout.setResponseBean(ad);
			assertEquals(1, layout.getChildCount());
		}
	}

	private void show(String keyword, Class<?> layout) throws Exception {
		banner.show(keyword);
		assertTrue(keyword, layout.isInstance(banner.adView.adLayout));
	}
}
