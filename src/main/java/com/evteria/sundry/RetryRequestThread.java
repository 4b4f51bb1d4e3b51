/*
 * Asks the engine for a single ad up to five times. The first non-null bean is sent as what=1
 * under "responseBean". Each failed try rebuilds the engine's config first. After the fifth
 * failure an empty what=2 is sent.
 */
package com.evteria.sundry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class RetryRequestThread extends Thread
{
  private HttpEngine engine;
  private Handler handler;
  private Bundle bundle;
  private Message message;
  private ResponseBean response;
  private int retryCount;
  
  public RetryRequestThread(HttpEngine engine, Handler handler)
  {
    this.engine = engine;
    this.handler = handler;
    this.retryCount = 0;
  }
  
  public void run()
  {
    // retryCount runs 0 through 4, so five requests at most; a thrown exception counts the same as
    // a null reply.
    while (this.retryCount < 5)
    {
      try
      {
        this.response = engine.requestAdBean();
      }
      catch (Exception e)
      {
        Log.e("Http", "Http get response excepiton" + e.toString());
        this.response = null;
      }
      if (this.response != null)
      {
        this.message = handler.obtainMessage(1);
        this.bundle = new Bundle();
        this.bundle.putParcelable("responseBean", this.response);
        this.message.setData(this.bundle);
        handler.sendMessage(this.message);
        Log.i("Http", "Handler send 1");
        // Clears the field after sending; the bean itself is still carried in the bundle.
        this.response = null;
        return;
      }
      engine.resetConfig();
      this.retryCount += 1;
    }
    handler.sendEmptyMessage(2);
    Log.e("Http", "Handler send 2,count limit");
  }
}
