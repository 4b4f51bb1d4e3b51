/*
 * Holds one ad's fields as set through its setters; setPicdata fetches the picture bytes itself
 * rather than taking them as an argument. writeToParcel flattens the ad for an Intent or Bundle.
 * It encrypts the two ad ids with DesSafe, keyed by AdRequest.appVersion, and writes the other
 * fields as they are.
 */
package com.evteria.sundry;

import android.os.Parcel;
import android.os.Parcelable;

import com.evteria.entity.AdRequest;
import com.evteria.util.DesSafe;
import com.evteria.util.HttpHelper;

/**
 * One ad as the server describes it, with its picture's bytes.
 */
public class ResponseBean implements Parcelable {
	/**
	 * The creator has to read the fields in exactly the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator CREATOR = new ResponseBeanCreator();
	String adid;
	String appAdId;
	String integral;
	String picurl;
	String message;
	String message2;
	String title;
	int type;
	long time;
	String website;
	int clickEvent;
	String backgroundUrl;
	byte[] picdata;

	public String getAdid() {
		return adid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAppAdId() {
		return appAdId;
	}

	public void setAppAdId(String appAdId) {
		this.appAdId = appAdId;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage2() {
		return message2;
	}

	public void setMessage2(String message2) {
		this.message2 = message2;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public int getClickEvent() {
		return clickEvent;
	}

	public void setClickEvent(int clickEvent) {
		this.clickEvent = clickEvent;
	}

	public byte[] getPicdata() {
		return picdata;
	}

	/**
	 * Fetches the picture at the given url.
	 */
	public void setPicdata(String picurl) {
		// Despite the name, this takes a URL and stores the bytes HttpHelper.getRequest returns
		// for it; the picurl field is left as it was.
		this.picdata = HttpHelper.getRequest(picurl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The ids go out as Base64 text of DES output, so a reader needs the same app version to
		// recover them through decryptSafe.
		try {
			dest.writeString(DesSafe.encryptSafe(AdRequest.appVersion, adid));
			dest.writeString(DesSafe.encryptSafe(AdRequest.appVersion, appAdId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dest.writeString(integral);
		dest.writeString(picurl);
		dest.writeString(message);
		dest.writeString(message2);
		dest.writeString(title);
		dest.writeInt(type);
		dest.writeLong(time);
		dest.writeString(website);
		dest.writeInt(clickEvent);
		dest.writeString(backgroundUrl);
		dest.writeByteArray(picdata);
	}
}
