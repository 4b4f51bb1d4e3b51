/*
 * Opens the phone dialer for the current ad, using the ad's website field as the phone number, and
 * then reports the click to the ad service.
 */
package com.evteria.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class DialClickListener implements OnClickListener {

	final AdView adView;
	
	DialClickListener(AdView adView){
		this.adView=adView;
	}
	
	@Override
	public void onClick(View v) {
		// With no ad response loaded, the click does nothing and no click is reported.
		if (AdView.responseBean != null) {
			Uri number = Uri
					.parse("tel:" + AdView.responseBean.getWebsite());
			// ACTION_DIAL only fills in the number in the dialer; the user still has to place the
			// call.
			Intent phone = new Intent(
					Intent.ACTION_DIAL, number);
			adView.context.startActivity(phone);
			AdView.adService.reportClick();
		}
	}

}
