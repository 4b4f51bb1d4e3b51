/*
 * Closes the slide dialog by playing an exit animation sized to the screen height in pixels and
 * then asking the layout's handler to finish the close.
 */
package com.evteria.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.evteria.animation.AnimationUtil;
import com.evteria.util.EvteRiaUtil;

class SlideDialogClickListener implements OnClickListener
{
	private final SlideDialogLayout layout;

	SlideDialogClickListener(SlideDialogLayout layout)
	{
		this.layout = layout;
	}
	
	@Override
	public void onClick(View view)
	{
		layout.startAnimation(AnimationUtil.createExitAnimation(EvteRiaUtil.screenDm(layout.context).heightPixels));
        // Message 1 is handled 1500 ms later, which gives the exit animation time to run before
        // the close.
        layout.handler.sendEmptyMessageDelayed(1, 1500L);
	}

}
