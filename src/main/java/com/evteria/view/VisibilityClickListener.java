/*
 * Click handler that calls AdView's static setVisable with 0 and the view's context.
 */
package com.evteria.view;

import android.view.View;
import android.view.View.OnClickListener;

class VisibilityClickListener implements OnClickListener {

	final AdView adView;
	
	VisibilityClickListener(AdView adView){
		this.adView=adView;
	}
	
	@Override
	public void onClick(View v) {
		AdView.setVisable(0,adView.context);
	}

}
