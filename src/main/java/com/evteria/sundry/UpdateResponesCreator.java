/*
 * Rebuilds an UpdateRespones from a Parcel, reading type, des, url and title in the order they
 * must have been written. The two interface methods hand off to typed helpers.
 */
package com.evteria.sundry;

import android.os.Parcel;
import android.os.Parcelable;

class UpdateResponesCreator
  implements Parcelable.Creator
{
  public UpdateRespones parseUpdate(Parcel parcel)
  {
    UpdateRespones update = new UpdateRespones();
    update.type = parcel.readInt();
    update.des = parcel.readString();
    update.url = parcel.readString();
    update.title = parcel.readString();
    return update;
  }
  
  public UpdateRespones[] newUpdateArray(int size)
  {
    return new UpdateRespones[size];
  }
  
  public Object createFromParcel(Parcel parcel)
  {
    return parseUpdate(parcel);
  }
  
  public Object[] newArray(int size)
  {
    return newUpdateArray(size);
  }
}
