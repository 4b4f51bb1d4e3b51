/*
 * Shows an ad dialog: the constructor sizes an image to the device's reported dimensions, then
 * starts a background thread that fetches an ad and reports to a handler bound to this dialog.
 */
package com.evteria.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evteria.entity.PhoneInfo;
import com.evteria.sundry.AdRequester;
import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.RetryRequestThread;

public class InsertView extends AlertDialog {
	
	ImageView imageView;
	RelativeLayout.LayoutParams layoutParams;
	
	private AdRequester adService;
	private RetryRequestThread fetchThread;
	Handler handler;
	ResponseBean responseBean;
	
	public InsertView(Context context) {
		super(context);
		adService = new AdRequester(context);
		imageView = new ImageView(context);
		PhoneInfo phoneInfo = new PhoneInfo(context);
		// Width and height arrive as strings; a non-numeric value makes parseInt throw from the
		// constructor.
		layoutParams = new RelativeLayout.LayoutParams(
				Integer.parseInt(phoneInfo.getWidth()), 
				Integer.parseInt(phoneInfo.getHeight()));
		handler = new InsertViewHandler(this);
		fetchThread = new RetryRequestThread(adService, handler);
		fetchThread.start();
	}
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed here, so it never reaches the dialog's default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
}
