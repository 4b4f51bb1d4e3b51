/*
 * Clicking the slide ad's image hides the image and opens the slide dialog with the loaded ad list
 * and the view's handler.
 */
package com.evteria.view;

import android.view.View;
import android.view.View.OnClickListener;

class SlideAdClickListener implements OnClickListener
{
	final SlideAdViewHandler handler;
	
	SlideAdClickListener(SlideAdViewHandler slideAdViewHandler)
	{
		this.handler = slideAdViewHandler;
	}
	
	@Override
	public void onClick(View view)
	{
		handler.slideAdView.imageView.setVisibility(View.GONE);
		// The image stays hidden until SlideAdViewHandler receives message 2 and makes it visible
		// again.
		new SlideDialogBuilder(handler.slideAdView.context, handler.slideAdView.adList, handler.slideAdView.handler);
	}
}
