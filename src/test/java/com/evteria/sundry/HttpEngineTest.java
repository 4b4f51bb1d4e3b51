/*
 * Checks AdRequester against the shared ad server. The cases cover how a reveal answer, chosen by
 * the keyword, becomes a ResponseBean; what a failed or malformed answer gives; and which
 * parameters the reveal request carries. Each case that reads requests takes the newest recorded
 * reveal, because the server also keeps the requests of earlier cases.
 */
package com.evteria.sundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evteria.entity.AdClickRecorder;
import com.evteria.entity.InformationHandle;
import com.evteria.util.EvteRiaUtil;
import com.evteria.view.TestHost;
import com.evteria.view.ZhidianManager;
import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
	AdServer server = TestHost.server();
	Activity activity = TestHost.activity();
	AdRequester requester = new AdRequester(activity);

	public HttpEngineTest() throws Exception {
	}

	@Test
	public void turnsARevealAnswerIntoAnAdWithItsPictureAndDefaults() {
		requester.setKeyWord("news");
		ResponseBean ad = requester.getResponse();
		assertEquals("101", ad.getAdid());
		assertEquals(1, ad.getType());
		assertEquals(1, ad.getClickEvent());
		assertEquals(2000, ad.getTime());
		assertEquals("http://www.example.com/news", ad.getWebsite());
		assertEquals("", ad.getMessage2());
		assertEquals("", ad.getAppAdId());
		assertEquals("", ad.getIntegral());
		// The bean must already hold decodable picture bytes when getResponse returns, not just
		// the picture url.
		assertEquals(48, EvteRiaUtil.getBitmapFromByte(ad.getPicdata()).getWidth());
	}

	@Test
	public void keepsEachAdApartFromTheNextOne() {
		requester.setKeyWord("sms");
		ResponseBean sms = requester.getResponse();
		// A second getResponse for another keyword must leave the sms bean untouched, so each call
		// has to build its own bean. The sms website joins the number and the body with '&';
		// BannerTest later sees them as smsto:10658 and the body TD.
		requester.setKeyWord("game");
		requester.getResponse();
		assertEquals("10658&TD", sms.getWebsite());
		assertEquals(3, sms.getType());
		assertEquals(5, sms.getClickEvent());
	}

	@Test
	public void givesNoAdForAFailedOrMalformedAnswer() throws Exception {
		server.setFailing(true);
		try {
			assertNull(requester.getResponse());
		} finally {
			server.setFailing(false);
		}
		// This one-off local server answers every path with JSON that has a picture url and a
		// message but no time, and getResponse must reject it.
		HttpServer malformed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		malformed.createContext("/", exchange -> {
			byte[] body = "{\"picurl\":\"pic/logo.png\",\"message\":\"no time\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		malformed.start();
		String port = System.getProperty("http.proxyPort");
		// Replacing http.proxyPort sends the requester's next request to the malformed server; the
		// old port is put back in the finally block.
		System.setProperty("http.proxyPort", String.valueOf(malformed.getAddress().getPort()));
		try {
			assertNull(requester.getResponse());
		} finally {
			System.setProperty("http.proxyPort", port);
			malformed.stop(0);
		}
	}

	@Test
	public void asksWithNoPidWhenNoneIsSetOrDeclared() {
		ZhidianManager.init("");
		// Removing the manifest entry makes sure that neither ZhidianManager nor the app's
		// meta-data can supply a pid.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("com.view.AdView.pid");
		requester.onRequestFailed();
		requester.onRequestFailed();
		requester.getResponse();
		List<Map<String, String>> reveals = server.requests("reveal.shtml");
		assertEquals("", reveals.get(reveals.size() - 1).get("pid"));
	}

	@Test
	public void sendsThePidTheKeywordAndTheRecordedAdId() {
		// Each reveal parameter has its own source: pid from ZhidianManager, channel from
		// InformationHandle, keyword from the requester, and adid from AdClickRecorder. Type 1 is
		// the banner request, as against type 2 for the interstitial in InsertViewTest.
		ZhidianManager.init("p1");
		InformationHandle.getInstance(activity).setChannel("market");
		requester.onRequestFailed();
		requester.setKeyWord("shop");
		AdClickRecorder.recordClick("102");
		requester.getResponse();
		List<Map<String, String>> reveals = server.requests("reveal.shtml");
		Map<String, String> reveal = reveals.get(reveals.size() - 1);
		assertEquals("p1", reveal.get("pid"));
		assertEquals("market", reveal.get("channel"));
		assertEquals("shop", reveal.get("keyword"));
		assertEquals("102", reveal.get("adid"));
		assertEquals("1", reveal.get("type"));
	}
}
