/*
 * Turns an app-installed broadcast into message 5 on the given handler, carrying the package name
 * under "packageNameStr". Broadcasts with any other action are ignored.
 */
package com.evteria.sundry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evteria.view.AdView;

/**
 * Hears that an app was installed and tells the banner's handler (message 5).
 */
public class MyBroadCast extends BroadcastReceiver {
	private final Handler handler;

	public MyBroadCast(Context context, AdView adView, Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			Message message = handler.obtainMessage(5);
			Bundle bundle = new Bundle();
			// The data URI reads "package:" followed by the name, so "package:com.example.game"
			// gives "com.example.game".
			bundle.putString("packageNameStr", intent.getData()
					.getSchemeSpecificPart());
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}
}
