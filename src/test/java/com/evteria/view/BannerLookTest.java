/*
 * Checks that the banner's look settings hold across ad changes. Animation type 2 gives a scale
 * in-animation and type 1 a fade, and the chosen background colour lands on the ad layout. The SDK
 * version is read, and unregistering drops the one receiver the banner registered.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerLookTest {

	@Test
	public void showsTheChosenAnimationAndBackgroundAndUnregistersItsReceiver() throws Exception {
		TestHost.server();
		Activity activity = TestHost.activity();
		TestHost.Banner banner = new TestHost.Banner(activity);
		banner.adView.setAnimationType(2);
		banner.adView.setBackGroundColorByAd(Color.RED);
		banner.show("news");
		assertTrue(banner.adView.animations.inAnimation instanceof ScaleAnimation);
		assertEquals(Color.RED, ((ColorDrawable) banner.adView.adLayout.getBackground()).getColor());
		// A type change made between ads must apply to the next ad, while the new layout stays
		// attached to the banner.
		banner.adView.setAnimationType(1);
		banner.show("shop");
		assertEquals(banner.adView, banner.adView.adLayout.getParent());
		assertTrue(banner.adView.animations.inAnimation instanceof AlphaAnimation);
		assertEquals("2.1.2", banner.adView.getSDKVersion());
		// Exactly one receiver, held in the static AdView.broadCast, is expected before
		// unregistering; afterwards the field and the application's receiver list must both be
		// empty.
		assertEquals(1, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
		banner.adView.unRegisterBroadCast(activity);
		assertNull(AdView.broadCast);
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}
}
