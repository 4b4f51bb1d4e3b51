/*
 * Lays out a vertical screen holding the banner, the slide ad icon and an empty RelativeLayout,
 * and acts as the callback target for all three roles it implements. Banner results arrive through
 * onReceiveAd or onFailedToReceiveAd. AdsMogo pulls its config and the activity through the
 * getters, pushes adapter views into mogoLayout, then reports through requestAdSuccess or
 * requestAdFail. Every callback only prints, so a run's output shows which path was taken.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsmogo.adapters.AdsMogoCoreListener;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.evteria.sundry.AdListener;
import com.evteria.view.AdLayout;
import com.evteria.view.AdView;
import com.evteria.view.SlideAdView;

import java.lang.ref.WeakReference;

/**
 * A host app's screen: a banner with a listener, the slide ad icon, and the
 * layout where AdsMogo puts its adapters' banners. It also plays AdsMogo's
 * part for ZhidianAdapter: the config and the core listener.
 */
public class HostActivity extends Activity implements AdListener,
		AdsMogoConfigInterface, AdsMogoCoreListener {
	AdView adView;
	RelativeLayout mogoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		adView = new AdView(this);
		// Registering this activity routes the banner's outcome to onReceiveAd or
		// onFailedToReceiveAd below.
		adView.setReceiveAdListener(this);
		screen.addView(adView);
		screen.addView(new SlideAdView(this));
		mogoLayout = new RelativeLayout(this);
		screen.addView(mogoLayout);
		setContentView(screen);
	}

	public void onReceiveAd() {
		// Assumes the banner's first child is an AdLayout; any other child type here throws
		// ClassCastException.
		AdLayout shown = (AdLayout) adView.getChildAt(0);
		System.out.println("banner: " + shown.getClass().getSimpleName()
				+ " \"" + shown.responseBean.getMessage() + "\"");
	}

	public void onFailedToReceiveAd() {
		System.out.println("banner: no ad");
	}

	public WeakReference<Activity> getActivityReference() {
		return new WeakReference<Activity>(this);
	}

	public AdsMogoConfigCenter getAdsMogoConfigCenter() {
		return new AdsMogoConfigCenter(2);
	}

	public boolean getIsOtherSizes() {
		return true;
	}

	public void addMogoView(View view, RelativeLayout.LayoutParams params) {
		// Views land in mogoLayout, the last child of the vertical screen, so they appear below
		// the banner and the slide icon.
		mogoLayout.addView(view, params);
	}

	public void requestAdSuccess(ViewGroup view, int adapterType) {
		System.out.println("AdsMogo: ZhidianAdapter succeeded with "
				+ view.getClass().getSimpleName() + ", type " + adapterType);
	}

	public void requestAdFail(ViewGroup view) {
		System.out.println("AdsMogo: ZhidianAdapter failed");
	}
}
