/*
 * Stand-in for the AdsMogo mediation SDK's adapter base class, which no
 * registry serves: only what ZhidianAdapter calls. The host (AdsMogo, or
 * the example and the tests in its place) creates the adapter, sets its
 * core listener and calls handle().
 */
package com.adsmogo.adapters;

import android.os.Handler;
import android.os.Looper;

import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Ration;

import java.lang.ref.WeakReference;

public abstract class AdsMogoAdapter {
	/** How long the adapter may take to answer, in ms. */
	public static final long TIME_OUT = 30000L;

	protected WeakReference<AdsMogoConfigInterface> adsMogoConfigInterfaceReference;
	public AdsMogoCoreListener adsMogoCoreListener;
	private final Ration ration;
	private final Handler timer = new Handler(Looper.getMainLooper());
	private final Runnable timeOut = new Runnable() {
		@Override
		public void run() {
			requestTimeOut();
		}
	};

	public AdsMogoAdapter(AdsMogoConfigInterface adsMogoConfigInterface,
			Ration ration) {
		this.adsMogoConfigInterfaceReference = new WeakReference<AdsMogoConfigInterface>(
				adsMogoConfigInterface);
		this.ration = ration;
	}

	public Ration getRation() {
		return ration;
	}

	/** Calls requestTimeOut() after TIME_OUT unless shoutdownTimer() comes first. */
	protected void startTimer() {
		timer.postDelayed(timeOut, TIME_OUT);
	}

	protected void shoutdownTimer() {
		timer.removeCallbacks(timeOut);
	}

	public abstract void handle();

	public abstract void finish();

	public abstract Ration click();

	public abstract void requestTimeOut();
}
