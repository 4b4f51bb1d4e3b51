/*
 * Drives one HostActivity through each feature in turn under Robolectric: banner load,
 * interstitial, recommend wall dialog, points query and spending, and the AdsMogo adapter path.
 * Between steps, runLooper lets background work finish and lets posted main-thread work run. Each
 * result is printed rather than asserted.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.sdk.ZhidianAdapter;
import com.adsmogo.model.obj.Ration;
import com.evteria.view.AdView;
import com.evteria.view.InsertView;
import com.evteria.view.WebViewDialogBuilder;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * Runs HostActivity under Robolectric against the ad server stand-in and
 * prints what comes back: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		// Started first so that every request made below has a server to reach.
		AdServer.start(new File("stubs/adserver/data"));
		// Marks external storage as mounted for code that checks its state before using it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// setup() runs onCreate, onStart and onResume, so the banner view exists when this
		// returns.
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		runLooper(7000);

		InsertView insertView = new InsertView(activity);
		runLooper(1000);
		System.out.println("interstitial shown: " + insertView.isShowing());

		AdView.startrecommendWall(activity);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof WebViewDialogBuilder) {
				// The dialog's content view holds the WebView as its first child, and the shadow
				// reports the URL it was last asked to load.
				WebView wall = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
				System.out.println("wall: " + shadowOf(wall).getLastLoadedUrl());
				dialog.dismiss();
				// Only the first wall dialog found is read and closed.
				break;
			}
		}

		System.out.println("points: " + AdView.inquiryInquiry(activity));
		System.out.println("spend 30 points: " + AdView.costInquiry(30, activity));
		System.out.println("spend 1000 points: " + AdView.costInquiry(1000, activity));
		System.out.println("points: " + AdView.getInqueryValue());

		Ration ration = new Ration();
		ration.key = "mogo-pid";
		ZhidianAdapter adapter = new ZhidianAdapter(activity, ration);
		// Set before handle() so the adapter's result reaches the activity's requestAdSuccess or
		// requestAdFail.
		adapter.adsMogoCoreListener = activity;
		adapter.handle();
		runLooper(3000);
	}

	/** Lets the main looper run in step with the clock for the given time. */
	private static void runLooper(long millis) throws InterruptedException {
		// Each pass sleeps 50 ms of real time and advances the main looper's clock by 50 ms, so
		// background threads and delayed main-thread messages move forward together. For example,
		// 7000 gives 140 passes, and 1020 rounds up to 21.
		for (long waited = 0; waited < millis; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
