/*
 * Posts one report on its own thread: type code 6 with the engine's request config and the current
 * keyword; failures are only printed.
 */
package com.evteria.sundry;

import com.evteria.entity.AdRequest;
import com.evteria.util.HttpHelper;

class EventReportThread extends Thread
{
  final HttpEngine engine;
  
  EventReportThread(HttpEngine engine)
  {
    this.engine = engine;
  }
  
  public void run()
  {
    try
    {
      HttpHelper.postRequest("http://api.service.example/SmartphoneServer/click.shtml", 6, this.engine.requestConfig, AdRequest.getKeyword());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
