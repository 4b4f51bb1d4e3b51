/*
 * Finishes closing the slide dialog: message 1 dismisses it and sends message 2 to the callback
 * handler, and other messages are ignored.
 */
package com.evteria.view;

import android.os.Handler;
import android.os.Message;

class SlideDialogHandler extends Handler
{
	private final SlideDialogBuilder dialogBuilder;
	
	SlideDialogHandler(SlideDialogBuilder dialogBuilder)
	{
		this.dialogBuilder = dialogBuilder;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
			case 1:
				dialogBuilder.dismiss();
				// This is sent after dismiss, so the receiver already sees the dialog closed.
				dialogBuilder.callbackHandler.sendEmptyMessage(2);
				break;
		}
	}

}
