package com.evteria.sundry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Using loop method to request data from server
 */
public class AdRequestThread extends Thread {
	private Boolean adEnabled;
	private static AdRequestThread instance = null;
	private UpdateRespones updateResponse;
	private ResponseBean responseBean;
	private static AdRequester requester;
	private static Handler handler;
	private Message message;
	private Bundle bundle;
	private boolean busy;// keeps requesting even when ads are disabled
	private long lastTime;// time interval
	private boolean needUpdate = true;// initial true for request from server when the first running
	private boolean paused=false;
	public void setPaused(boolean paused)
	{
		this.paused=paused;
	}

	private AdRequestThread(AdRequester requester, Handler handler) {
		AdRequestThread.requester = requester;
		AdRequestThread.handler = handler;
		adEnabled = true;// initialize: the Ad control variable is true

	}

	public void run() {
		while (true) {
			Log.i("Http", "Boolean is :" + adEnabled);
			if (adEnabled || busy) {
				requestAd();// get response from ad server
				if (responseBean != null) {
					message = handler.obtainMessage(1);
					bundle = new Bundle();
					bundle.putParcelable("responseBean", responseBean);
					message.setData(bundle);
					handler.sendMessage(message);
					Log.i("Http", "Handler send 1");
					lastTime = responseBean.getTime();
					responseBean = null;
					// request data from update page
					if (needUpdate) {
						requestUpdate();
						if (updateResponse != null) {
							if (updateResponse.getType() == 1) {
								message = handler.obtainMessage(6);
								bundle = new Bundle();
								bundle.putParcelable("updateBean",
										updateResponse);
								message.setData(bundle);
								handler.sendMessage(message);
								Log.i("Http", "Handler send 6");
							}
							updateResponse = null;
						}
						needUpdate = false;
					}
					sleepFor(lastTime);
				} else {
					handler.sendEmptyMessage(2);
					Log.e("Http", "Handler send 2");
					requester.onRequestFailed();
					sleepFor(8000L);
				}
			} else {
				sleepFor(8000L);
			}
		}
	}

	/**
	 * Request from update page if update service needed
	 */
	private void requestUpdate() {
		try {
			Log.i("Http", "====6===Requesting update====6");
			updateResponse = requester.getUpdateResponse();
		} catch (Exception e) {
			Log.e("Http", "Http update get response excepiton"
					+ e.toString());
			updateResponse = null;
		}
	}

	/**
	 * Request from ad page if ad data needed
	 */
	private void requestAd() {
		try {
			Log.i("Http", "Requesting");
			responseBean=requester.getResponse();
		} catch (Exception e) {
			Log.e("Http", "Http get response excepiton" + e.toString());
			responseBean = null;
		}
	}

	/**
	 * Sleeps for the given time, logging an interruption
	 * @param millis
	 */
	private void sleepFor(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Log.e("Http", "Sleep Exception");
			e.printStackTrace();
		}
	}

	public void setAdEnabled(Boolean adEnabled) {
		Log.d("EvteRia", "getAd==" + adEnabled);

		this.adEnabled = adEnabled;
	}

	public synchronized static AdRequestThread getInstance(
			AdRequester requester, Handler handler) {
		if (instance == null) {
			instance = new AdRequestThread(requester, handler);
		} else {
			AdRequestThread.handler = handler;
			AdRequestThread.requester = requester;
		}
		return instance;
	}
}
