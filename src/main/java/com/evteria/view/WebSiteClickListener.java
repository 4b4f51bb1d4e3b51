/*
 * Click handler that logs the click and calls setVisable on its AdView with 0 and that view's
 * context.
 */
package com.evteria.view;

import android.util.Log;
import android.view.View;

class WebSiteClickListener implements View.OnClickListener {

	final AdView adView;

	WebSiteClickListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {

		Log.d("View", "==onPageStarted00==");
		adView.setVisable(0, adView.context);
	}
}
