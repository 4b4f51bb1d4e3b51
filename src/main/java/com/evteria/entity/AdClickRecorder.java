package com.evteria.entity;

/**
 * Keeps the ids of the ad last set up for a click, and the last request parameters.
 */
public class AdClickRecorder {
	public static String adParams = "";
	static String adId = "";
	static String appAdId = "";

	public static void recordClick(String adId) {
		AdClickRecorder.adId = adId;
	}

	public static void recordAppClick(String appAdId) {
		AdClickRecorder.appAdId = appAdId;
	}
}
