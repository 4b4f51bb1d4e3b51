/*
 * Robolectric tests that drive the ad view's banner tap, its two walls, an app download and the
 * points calls against the test host's ad server, and check the result. The banner and wall tests
 * check two things: the URLs loaded into the web view of the shown WebViewDialogBuilder, and the
 * requests that the server recorded. The points test checks the SDK's answers against the balance
 * that the server keeps.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evteria.sundry.DownloadThread;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WallAndPointsTest {
	/**
	 * JUnit makes a new instance for each test, so these are fetched again for every test method.
	 */
	AdServer server = TestHost.server();
	Activity activity = TestHost.activity();

	public WallAndPointsTest() throws Exception {
	}

	@Test
	public void opensTheAdWebsiteOnTapAndReportsTheClickWhenThePageStarts() throws Exception {
		TestHost.Banner banner = new TestHost.Banner(activity);
		banner.show("news");
		banner.adView.performClick();
		WebView webView = webView();
		assertEquals("http://www.example.com/news", shadowOf(webView).getLastLoadedUrl());
		// The shadow WebView only records loaded URLs and runs no client callbacks, so the test
		// starts the page itself to trigger the click report.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://www.example.com/news", null);
		Map<String, String> click = TestHost.request("click.shtml", 1);
		assertEquals("3", click.get("type"));
		assertEquals("101", click.get("extra"));
		// The parameters begin with "?" (checked in the next test). substring(1) drops that "?" so
		// they can follow the "&" after the page's own query, e.g. "?pid=demo-pid&..." becomes
		// "pid=demo-pid&...".
		String params = AdView.adService.getUrlParams();
		// A "load:" link loses its trailing ";" and is resolved against the wall server. A dialog
		// opened from a banner tags it source 0, against 2 for the recommend wall and 3 for the
		// own wall.
		TestHost.shownDialog(WebViewDialogBuilder.class).getURL("load:wall/myList.shtml?page=2;");
		assertEquals("http://ads.example/SmartphoneServer/wall/myList.shtml?page=2&" + params.substring(1) + "&source=0",
				shadowOf(webView).getLastLoadedUrl());
		TestHost.shownDialog(WebViewDialogBuilder.class).dismiss();
	}

	@Test
	public void opensTheWallsAndFollowsTheirLinks() throws Exception {
		new TestHost.Banner(activity);
		AdView.startrecommendWall(activity);
		WebView webView = webView();
		String params = AdView.adService.getUrlParams();
		assertTrue(params.startsWith("?pid=demo-pid&"));
		assertEquals("http://ads.example/SmartphoneServer/wall/mutualList.shtml" + params + "&source=2",
				shadowOf(webView).getLastLoadedUrl());
		WebViewDialogBuilder dialog = TestHost.shownDialog(WebViewDialogBuilder.class);
		dialog.getURL("load:wall/myList.shtml?page=2;");
		assertEquals("http://ads.example/SmartphoneServer/wall/myList.shtml?page=2&" + params.substring(1) + "&source=2",
				shadowOf(webView).getLastLoadedUrl());
		// A plain http link is loaded unchanged.
		dialog.getURL("http://www.example.com/about");
		assertEquals("http://www.example.com/about", shadowOf(webView).getLastLoadedUrl());
		// A "detail:" link gets only the source appended, with none of the URL parameters.
		dialog.getURL("detail:7");
		assertEquals("detail:7&source=2", shadowOf(webView).getLastLoadedUrl());
		dialog.getURL("download:http://api.service.example/SmartphoneServer/app/demo.apk;");
		Map<String, String> down = TestHost.request("down.shtml", 1);
		assertEquals("com.example.demoapp", down.get("packagename"));
		assertEquals("2", down.get("extra"));
		dialog.dismiss();

		// The web view is looked up again because the first dialog was dismissed.
		AdView.startYourselfWall(activity);
		assertEquals("http://ads.example/SmartphoneServer/wall/myList.shtml" + params + "&source=3",
				shadowOf(webView()).getLastLoadedUrl());
	}

	@Test
	public void downloadsAWallsAppWhenNoBannerWaitsForIt() {
		// run() rather than start() does the download on the test thread, so it ends before the
		// looper is idled.
		new DownloadThread(null, activity, "http://api.service.example/SmartphoneServer/app/demo.apk", "2").run();
		// The toast is posted to the main looper, so it only appears once that looper runs its
		// queue.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tellsAndSpendsThePointsThatTheServerHolds() {
		// The server starts the pid at 100 points. After spending 30, 70 are left, so asking for
		// 71 fails and the server's balance stays at 70.
		assertEquals(100, AdView.inquiryInquiry(activity));
		assertTrue(AdView.costInquiry(30, activity));
		assertEquals(70, AdView.getInqueryValue());
		assertFalse(AdView.costInquiry(71, activity));
		assertEquals(70, server.balance("demo-pid"));
	}

	private WebView webView() {
		WebViewDialogBuilder dialog = TestHost.shownDialog(WebViewDialogBuilder.class);
		// The WebView is the first child of the dialog's content view.
		return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}
}
