/*
 * Carries an update offer's type, description, URL and title. writeToParcel writes them in the
 * fixed order type, des, url, title, and the CREATOR's reader must take them back in that same
 * order.
 */
package com.evteria.sundry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of the version page: an update of the app to offer.
 */
public class UpdateRespones implements Parcelable {
	public static final Parcelable.Creator CREATOR = new UpdateResponesCreator();
	int type;
	String des;
	String url;
	String title;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(des);
		dest.writeString(url);
		dest.writeString(title);
	}
}
