/*
 * Background timer that waits for the ad's display time and then asks the insert view's handler to
 * close the view.
 */
package com.evteria.view;

public class DismissThread extends Thread
{
	private long delay;

	final InsertView insertView;

	public DismissThread(InsertView insertView, long delay)
	{
		this.insertView = insertView;
		this.delay = delay;
	}

	@Override
	public void run()
	{
		try
		{
			// A zero or negative delay falls back to 5000 ms; for example, a delay of 3000 sleeps
			// for 3 s.
			if(delay > 0)
				Thread.sleep(delay);
			else
				Thread.sleep(5000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// This runs even after an interruption, and message 3 makes the handler dismiss the view
		// if it is still showing.
		insertView.handler.sendEmptyMessage(3);
	}

}
