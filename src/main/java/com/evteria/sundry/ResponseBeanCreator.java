/*
 * Rebuilds a ResponseBean from a Parcel for Android's Parcelable framework, and the two interface
 * methods hand off to typed helpers. Fields are read in a fixed order that must match the order in
 * which they were written. adid and appAdId are decrypted with DesSafe, using AdRequest.appVersion
 * as the key.
 */
package com.evteria.sundry;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evteria.entity.AdRequest;
import com.evteria.util.DesSafe;

class ResponseBeanCreator
  implements Parcelable.Creator
{
  public ResponseBean parseBean(Parcel parcel)
  {
    ResponseBean bean = new ResponseBean();
    // A decryption failure is only logged; reading then continues with integral and the later
    // fields.
    try
    {
      bean.adid = DesSafe.decryptSafe(AdRequest.appVersion, parcel.readString());
      bean.appAdId = DesSafe.decryptSafe(AdRequest.appVersion, parcel.readString());
    }
    catch (Exception e)
    {
      Log.d("TAG", "TAG 2 error");
      e.printStackTrace();
    }
    bean.integral = parcel.readString();
    bean.picurl = parcel.readString();
    bean.message = parcel.readString();
    bean.message2 = parcel.readString();
    bean.title = parcel.readString();
    bean.type = parcel.readInt();
    bean.time = parcel.readLong();
    bean.website = parcel.readString();
    bean.clickEvent = parcel.readInt();
    bean.backgroundUrl = parcel.readString();
    // Copies into the array bean.picdata already holds; Android's readByteArray throws if its
    // length differs from the stored one.
    parcel.readByteArray(bean.picdata);
    return bean;
  }
  
  public ResponseBean[] newBeanArray(int size)
  {
    return new ResponseBean[size];
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    return parseBean(parcel);
  }
  
  public Object[] newArray(int size)
  {
    return newBeanArray(size);
  }
}
