/*
 * Fetches the ad list on a background thread with its own HttpEngine. On success it sends what=1
 * with the list under "beanList"; if anything throws, it sends an empty what=2.
 */
package com.evteria.sundry;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class ListRequestThread extends Thread
{
  private ArrayList beanList;
  private Bundle bundle;
  private Context context;
  private HttpEngine engine = null;
  private Handler handler;
  private Message message;

  public ListRequestThread(Handler handler, Context context)
  {
    this.beanList = new ArrayList();
    this.handler = handler;
    this.context = context;
    this.engine = new HttpEngine(context);
  }

  public void run()
  {
    try
    {
      this.message = this.handler.obtainMessage();
      // A null list makes it rebuild the config and ask again, with no retry limit; an exception
      // ends the loop.
      do
      {
        this.beanList = this.engine.requestAdList();
        if (this.beanList != null)
        {
          this.bundle = new Bundle();
          this.bundle.putParcelableArrayList("beanList", this.beanList);
          this.message.setData(this.bundle);
          this.message.what = 1;
          this.handler.sendMessage(this.message);
          return;
        }
        this.engine.resetConfig();
      } while (true);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.handler.sendEmptyMessage(2);
    }
  }
}
