package com.evteria.entity;

import android.content.Context;

/**
 * The phone's location; nothing reads it yet.
 */
public class LocateInfor {

	public LocateInfor(Context context) {
	}
}
