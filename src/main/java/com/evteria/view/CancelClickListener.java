/*
 * Dialog button listener that simply cancels the dialog whose button was pressed.
 */
package com.evteria.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelClickListener implements OnClickListener {

	final AdView adView;
	
	CancelClickListener(AdView adView){
		this.adView=adView;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
