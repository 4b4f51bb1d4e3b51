/*
 * Parcelable shell that writes nothing to a Parcel and reports no special contents.
 */
package com.evteria.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable{

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}


	
}
