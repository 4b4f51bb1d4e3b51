/*
 * Positive button of an update dialog: it starts a background download of the update URL, keeps
 * that thread on the ad view and closes the dialog.
 */
package com.evteria.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.evteria.sundry.DownloadThread;

class DownloadConfirmListener implements OnClickListener {

	final AdView adView;
	
	DownloadConfirmListener(AdView adView){
		this.adView=adView;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Reads updateResponse, so an update response must already be set on the ad view before
		// this button is pressed.
		adView.downloadTask = new DownloadThread(AdView.handler,
				adView.context, adView.updateResponse.getUrl(),"1");
		adView.downloadTask.start();
		dialogInterface.cancel();
	}
}
