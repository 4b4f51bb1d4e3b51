/*
 * Gathers device and SDK values from InformationHandle when constructed and turns them, together
 * with the shared static keyword and click ids, into the query string of an ad request. The
 * constructor also stores the app's version name in the static appVersion, which ResponseBean
 * reads as its encryption key.
 */
package com.evteria.entity;

import android.content.Context;

import com.evteria.sundry.HttpEngine;
import com.evteria.util.HttpHelper;

/**
 * The settings that every request to the ad server carries.
 */
public class AdRequest {
	public static String appVersion;
	private static String keyword = "";
	private String pid;
	private String channel;
	private String sdkVersion;
	private String width;
	private String height;

	public AdRequest(Context context, HttpEngine engine) {
		InformationHandle information = InformationHandle.getInstance(context);
		pid = information.getPid();
		channel = information.getChannel();
		sdkVersion = information.getSdkVersion();
		width = information.getPhoneInfor().getWidth();
		height = information.getPhoneInfor().getHeight();
		// If the package lookup throws, the trace is printed and appVersion keeps whatever value
		// it held before.
		try {
			appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getKeyword() {
		return keyword;
	}

	public static void setKeyword(String keyword) {
		AdRequest.keyword = keyword;
	}

	public static String getAdId() {
		return AdClickRecorder.adId;
	}

	/**
	 * width and height are appended without encoding because PhoneInfo makes them digit strings;
	 * for example, a 720 by 1280 screen adds "&width=720&height=1280".
	 */
	public String buildQueryString() {
		return "pid=" + HttpHelper.encode(pid) + "&channel="
				+ HttpHelper.encode(channel) + "&sdk="
				+ HttpHelper.encode(sdkVersion) + "&width=" + width
				+ "&height=" + height + "&version="
				+ HttpHelper.encode(appVersion) + "&keyword="
				+ HttpHelper.encode(keyword) + "&adid="
				+ HttpHelper.encode(getAdId()) + "&appadid="
				+ HttpHelper.encode(AdClickRecorder.appAdId);
	}
}
