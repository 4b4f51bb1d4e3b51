/*
 * A full-screen white panel with a title image at the top, a button image at the bottom and a list
 * of items between them. initVar must run first because the constructor uses the views and screen
 * width it sets. Each image loader overwrites the shared bitmap size fields, so the title height
 * is computed right after getTitle and before getButton. Pressing back plays an exit animation
 * and, 1.5 s later, posts message 1 to the supplied handler, which does the actual dismissal.
 */
package com.evteria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evteria.animation.AnimationUtil;
import com.evteria.util.EvteRiaUtil;

import java.io.InputStream;
import java.util.ArrayList;

public class SlideDialogLayout extends RelativeLayout {
	
	Context context;
	private ListView listView;
	private ImageView titleImage;
	ImageView buttonImage;
	private int screenWidth, screenHeight;
	/**
	 * Overwritten by each image loader; they only hold the size of the last image loaded.
	 */
	private int bitmapWidth, bitmapHeight;
	
	private SlideListAdapter adapter;
	private RelativeLayout.LayoutParams layoutParams;
	private ArrayList items;
	
	Handler handler;
	
	public SlideDialogLayout(Context context, ArrayList items, Handler handler) {
		super(context);
		this.handler = handler;
		this.context = context;
		this.items = items;
		initVar();
		this.setBackgroundColor(Color.WHITE);
		titleImage.setImageDrawable(getTitle());
		// Scales the title to the full screen width while keeping its aspect ratio. A 320x60 image
		// on a 480-px screen gives 60*1.5=90, and the +1 makes it 91, covering the pixel lost when
		// the cast truncates.
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				(int)(bitmapHeight *((float)screenWidth/(float)bitmapWidth))+1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// Ids 1 and 2 are what the list's BELOW and ABOVE rules refer to.
		titleImage.setId(1);
		addView(titleImage, layoutParams);
		buttonImage.setImageDrawable(getButton());
		// The button gets both a touch listener and a click listener.
		buttonImage.setOnTouchListener(new SlideDialogTouchListener(this));
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		buttonImage.setLayoutParams(layoutParams);
		buttonImage.setId(2);
		buttonImage.setBackgroundColor(Color.WHITE);
		buttonImage.setScaleType(ScaleType.FIT_XY);
		buttonImage.setOnClickListener(new SlideDialogClickListener(this));
		addView(buttonImage);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Places the list between the button (id 2) and the title (id 1).
		layoutParams.addRule(RelativeLayout.ABOVE, 2);
		layoutParams.addRule(RelativeLayout.BELOW, 1);
		listView.setLayoutParams(layoutParams);
		listView.setId(3);
		addView(listView);
		adapter = new SlideListAdapter(context, items);
		listView.setAdapter(adapter);
	}
	
	public void initVar() {
		titleImage = new ImageView(context);
		listView = new ListView(context);
		buttonImage = new ImageView(context);
		
		screenWidth = EvteRiaUtil.screenDm(context).widthPixels;
		screenHeight = EvteRiaUtil.screenDm(context).heightPixels;
	}
	
	/**
	 * Loads the title image and records its size.
	 *
	 * @return
	 */
	public Drawable getTitle() {
        // The image is resolved relative to this class's package and must be present, or decoding
        // yields no bitmap.
        InputStream imageInptutStream = this.getClass().getResourceAsStream("title1.png");
        Bitmap titleBitmap = BitmapFactory.decodeStream(imageInptutStream);
        bitmapWidth = titleBitmap.getWidth();
        bitmapHeight = titleBitmap.getHeight();
        return new BitmapDrawable(titleBitmap);
	}
	
	public Drawable getButton() {
		InputStream imageInptutStream = this.getClass().getResourceAsStream("button0.png");
		Bitmap buttonBitmap = BitmapFactory.decodeStream(imageInptutStream);
		bitmapWidth = buttonBitmap.getWidth();
		bitmapHeight = buttonBitmap.getHeight();
		return new BitmapDrawable(buttonBitmap);
	}
	
	/**
	 * Loads the pressed-state button image.
	 */
	public Drawable onTouchButton() {
		InputStream imageInptutStream = this.getClass().getResourceAsStream("button1.png");
		Bitmap buttonBitmap = BitmapFactory.decodeStream(imageInptutStream);
		bitmapWidth = buttonBitmap.getWidth();
		bitmapHeight = buttonBitmap.getHeight();
		return new BitmapDrawable(buttonBitmap);
	}
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Reacts only to the back-key press, and only when no message 1 is already pending.
		// Repeated presses during the 1500 ms wait are ignored.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !handler.hasMessages(1)) {
			startAnimation(AnimationUtil.createExitAnimation(
					EvteRiaUtil.screenDm(context).heightPixels));
			handler.sendEmptyMessageDelayed(1, 1500);
		}
		// Every back event, down or up, is consumed; other keys take the normal path.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

}
