package com.evteria.sundry;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evteria.entity.AdRequest;
import com.evteria.util.DesSafe;

class ResponseBeanCreator
  implements Parcelable.Creator
{
  public ResponseBean parseBean(Parcel paramParcel)
  {
    ResponseBean localResponseBean = new ResponseBean();
    try
    {
      localResponseBean.adid = DesSafe.decryptSafe(AdRequest.appVersion, paramParcel.readString());
      localResponseBean.appAdId = DesSafe.decryptSafe(AdRequest.appVersion, paramParcel.readString());
    }
    catch (Exception localException)
    {
      Log.d("TAG", "TAG 2 error");
      localException.printStackTrace();
    }
    localResponseBean.integral = paramParcel.readString();
    localResponseBean.picurl = paramParcel.readString();
    localResponseBean.message = paramParcel.readString();
    localResponseBean.message2 = paramParcel.readString();
    localResponseBean.title = paramParcel.readString();
    localResponseBean.type = paramParcel.readInt();
    localResponseBean.time = paramParcel.readLong();
    localResponseBean.website = paramParcel.readString();
    localResponseBean.clickEvent = paramParcel.readInt();
    localResponseBean.backgroundUrl = paramParcel.readString();
    paramParcel.readByteArray(localResponseBean.picdata);
    return localResponseBean;
  }
  
  public ResponseBean[] newBeanArray(int paramInt)
  {
    return new ResponseBean[paramInt];
  }
  
  public Object createFromParcel(Parcel paramParcel)
  {
    return parseBean(paramParcel);
  }
  
  public Object[] newArray(int paramInt)
  {
    return newBeanArray(paramInt);
  }
}
