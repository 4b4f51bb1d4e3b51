/*
 * A RelativeLayout that shows a fixed drawable in a child ImageView and, when built, starts a
 * ListRequestThread that reports through a SlideAdViewHandler bound to this view.
 */
package com.evteria.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evteria.R;
import com.evteria.sundry.ListRequestThread;

import java.util.ArrayList;

public class SlideAdView extends RelativeLayout {

	Context context;
	private ListRequestThread requestThread;
	Handler handler;
	ImageView imageView;
	ArrayList adList;

	public SlideAdView(Context context) {
		this(context, null);
	}

	public SlideAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// The handler must exist before the thread, whose constructor takes it.
		handler=new SlideAdViewHandler(this);
		requestThread=new ListRequestThread(handler, context);
		imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.zhidian_icon);
		imageView.setVisibility(View.VISIBLE);
		addView(imageView);
		// Started last, so the thread runs only after the child image is added.
		requestThread.start();
	}

}
