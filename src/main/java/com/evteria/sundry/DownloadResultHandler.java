/*
 * Shows a short toast when a download ends: what 1 shows the done text, and any other value shows
 * the failure text. Built on the main looper, so the toast appears on the UI thread whichever
 * thread sends the message.
 */
package com.evteria.sundry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Tells the user how a download ended: 1 done, 2 failed.
 */
class DownloadResultHandler extends Handler {
	private final Context context;

	DownloadResultHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(context, msg.what == 1 ? "下载完成" : "下载失败",
				Toast.LENGTH_SHORT).show();
	}
}
