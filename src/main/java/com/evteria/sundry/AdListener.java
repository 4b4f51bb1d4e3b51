package com.evteria.sundry;

/**
 * Hears whether the banner received an ad.
 */
public interface AdListener {
	/**
	 * Called when the banner has an ad to show.
	 */
	void onReceiveAd();

	/**
	 * Reported instead of onReceiveAd when a request brings no ad.
	 */
	void onFailedToReceiveAd();
}
