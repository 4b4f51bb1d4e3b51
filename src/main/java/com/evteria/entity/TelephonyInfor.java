package com.evteria.entity;

import android.content.Context;

/**
 * The phone's telephony details; nothing reads them yet.
 */
public class TelephonyInfor {

	public TelephonyInfor(Context context) {
	}
}
