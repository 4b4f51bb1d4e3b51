/*
 * Stand-in for the AdsMogo mediation SDK's configuration interface, which
 * the host hands to each adapter: only what ZhidianAdapter calls.
 */
package com.adsmogo.interstitial;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;

import java.lang.ref.WeakReference;

public interface AdsMogoConfigInterface {
	WeakReference<Activity> getActivityReference();

	AdsMogoConfigCenter getAdsMogoConfigCenter();

	boolean getIsOtherSizes();

	void addMogoView(View view, RelativeLayout.LayoutParams params);
}
