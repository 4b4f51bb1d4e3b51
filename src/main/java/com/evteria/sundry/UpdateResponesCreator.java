package com.evteria.sundry;

import android.os.Parcel;
import android.os.Parcelable;

class UpdateResponesCreator
  implements Parcelable.Creator
{
  public UpdateRespones parseUpdate(Parcel paramParcel)
  {
    UpdateRespones localUpdateRespones = new UpdateRespones();
    localUpdateRespones.type = paramParcel.readInt();
    localUpdateRespones.des = paramParcel.readString();
    localUpdateRespones.url = paramParcel.readString();
    localUpdateRespones.title = paramParcel.readString();
    return localUpdateRespones;
  }
  
  public UpdateRespones[] newUpdateArray(int paramInt)
  {
    return new UpdateRespones[paramInt];
  }
  
  public Object createFromParcel(Parcel paramParcel)
  {
    return parseUpdate(paramParcel);
  }
  
  public Object[] newArray(int paramInt)
  {
    return newUpdateArray(paramInt);
  }
}
