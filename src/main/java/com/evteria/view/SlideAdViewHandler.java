/*
 * Drives the slide ad's entry image from messages. Message 1 stores the ad list from the bundle's
 * beanList entry, attaches the click listener and shows the image. Message 2 only shows the image
 * again, and any other value is ignored.
 */
package com.evteria.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evteria.sundry.ResponseBean;

import java.util.ArrayList;

class SlideAdViewHandler extends Handler
{
	final SlideAdView slideAdView;
	
	SlideAdViewHandler(SlideAdView slideAdView)
	{
		this.slideAdView = slideAdView;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 1:
				slideAdView.adList = new ArrayList<ResponseBean>();
				slideAdView.adList = msg.getData().getParcelableArrayList("beanList");
				// The click listener is attached only after a list has arrived, so clicks can open
				// the dialog only once message 1 has been handled.
				slideAdView.imageView.setOnClickListener(new SlideAdClickListener(this));
				slideAdView.imageView.setVisibility(View.VISIBLE);
				break;
			case 2:
				slideAdView.imageView.setVisibility(View.VISIBLE);
				break;
		}
	}
}
