/*
 * Reads the display size once when built and keeps it as decimal strings such as "720" and "1280",
 * which AdRequest puts into each query as they are.
 */
package com.evteria.entity;

import android.content.Context;

import com.evteria.util.EvteRiaUtil;

/**
 * The screen of the phone, in pixels.
 */
public class PhoneInfo {
	private String width;
	private String height;

	public PhoneInfo(Context context) {
		width = String.valueOf(EvteRiaUtil.screenDm(context).widthPixels);
		height = String.valueOf(EvteRiaUtil.screenDm(context).heightPixels);
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}
}
