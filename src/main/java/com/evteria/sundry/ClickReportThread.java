/*
 * Posts one click report on its own thread: type code 3 with the engine's request config and the
 * current ad id; failures are only printed.
 */
package com.evteria.sundry;

import com.evteria.entity.AdRequest;
import com.evteria.util.HttpHelper;

class ClickReportThread extends Thread
{
  final HttpEngine engine;
  
  ClickReportThread(HttpEngine engine)
  {
    this.engine = engine;
  }
  
  public void run()
  {
    try
    {
      HttpHelper.postRequest("http://api.service.example/SmartphoneServer/click.shtml", 3, this.engine.requestConfig, AdRequest.getAdId());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
