/*
 * Main-thread handler behind the insert-ad dialog. Message 1 carries a ResponseBean whose picture
 * is decoded and shown stretched in the dialog, and then a DismissThread is started with the ad's
 * time. That thread later sends message 3, which closes the dialog if it is still open. Message 2
 * is only logged.
 */
package com.evteria.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

class InsertViewHandler extends Handler {

	final InsertView insertView;

	InsertViewHandler(InsertView insertView) {
		this.insertView = insertView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Log.i("InsertView", "Handler get 1");
			insertView.responseBean = (ResponseBean) msg.getData().get(
					"responseBean");
			// A missing bean leaves the dialog hidden and starts no timer.
			if (insertView.responseBean == null) {
				Log.i("InsertView", "Get null response "
						+ insertView.responseBean);
				break;
			}
			insertView.imageView.setImageBitmap(EvteRiaUtil
					.getBitmapFromByte(insertView.responseBean.getPicdata()));
			// FIT_XY stretches the picture to fill the view and ignores its aspect ratio.
			insertView.imageView
					.setScaleType(ImageView.ScaleType.FIT_XY);
			insertView.show();
			insertView.getWindow().setContentView(insertView.imageView,
					insertView.layoutParams);
			// getTime is the delay in milliseconds; a value of zero or less makes the thread use
			// its 5000 ms default.
			new DismissThread(insertView, insertView.responseBean.getTime()).start();
			break;
		case 2:
			Log.i("View", "Handler get 2");
			break;
		case 3:
			if (insertView.isShowing())
				insertView.dismiss();
			break;
		default:
			break;
		}
	}

}
