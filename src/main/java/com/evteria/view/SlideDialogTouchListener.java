/*
 * Swaps in the image from onTouchButton on the dialog's button for every touch event on the
 * watched view.
 */
package com.evteria.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SlideDialogTouchListener implements OnTouchListener
{
	private final SlideDialogLayout layout;

	SlideDialogTouchListener(SlideDialogLayout layout)
	{
		this.layout = layout;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		layout.buttonImage.setImageDrawable(layout.onTouchButton());
		// Returning false leaves the event unconsumed, so normal click handling still runs.
		return false;
	}

}
