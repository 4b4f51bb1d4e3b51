/*
 * Follows a keyword ad's app from tap to install. The tap must send a download report, start an
 * install activity for a package archive, and send a keyword click report. A package-added
 * broadcast for the same package must then send an install report.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

	@Test
	public void downloadsOffersAndReportsTheAppOfAKeywordAd() throws Exception {
		TestHost.server();
		final Activity activity = TestHost.activity();
		TestHost.Banner banner = new TestHost.Banner(activity);
		banner.show("game");
		banner.adView.performClick();
		// Each of these waits asks for the first request to the page. The install report below
		// repeats this package name and extra 1.
		Map<String, String> down = TestHost.request("down.shtml", 1);
		assertEquals("com.example.demoapp", down.get("packagename"));
		assertEquals("1", down.get("extra"));
		TestHost.waitFor("the install", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Map<String, String> keywordClick = TestHost.request("click.shtml", 1);
		assertEquals("6", keywordClick.get("type"));
		assertEquals("game", keywordClick.get("extra"));

		// The package in the broadcast's uri is the downloaded app, so the banner's receiver is
		// expected to turn it into the install report.
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.demoapp")));
		Map<String, String> installed = TestHost.request("install.shtml", 1);
		assertEquals("com.example.demoapp", installed.get("packagename"));
		assertEquals("1", installed.get("extra"));
	}
}
