/*
 * Sends the current ad's SMS through AdView, splitting the ad's website field into a number and a
 * message text, and then reports the click.
 */
package com.evteria.view;

import android.view.View;
import android.view.View.OnClickListener;

class SmsClickListener implements OnClickListener {

	final AdView adView;

	SmsClickListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		// The field must contain '&' and only the first one splits it; for example, '12345&hi'
		// gives index 5, number '12345' and text 'hi'.
		int number = AdView.responseBean.getWebsite().indexOf("&");
		adView.sendSMSBySystem(AdView.responseBean.getWebsite().substring(0,
				number), AdView.responseBean.getWebsite().substring(
				number + 1, AdView.responseBean.getWebsite().length()));
		AdView.adService.reportClick();
	}
}
