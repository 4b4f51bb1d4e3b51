/*
 * Shows an ad as a single full-size picture, choosing a GIF player or a plain ImageView by the
 * ending of the picture URL and swapping it in on each setResponseBean; free releases the GIF
 * player.
 */
package com.evteria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evteria.gif.GifView;
import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

public class AdLayoutWithOnlyPic extends AdLayout {

	private ImageView imageView;
	private GifView gifView;
	private RelativeLayout.LayoutParams params;
	private Bitmap bitmap;

	public AdLayoutWithOnlyPic(Context context) {
		super(context);
		initViews(context);
	}
	public AdLayoutWithOnlyPic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private void initViews(Context context) {
		imageView = new ImageView(context);
		if(gifView==null){
			gifView = new GifView(context);
		}
		// Both children share this one params object; only one is attached at a time because
		// setResponseBean calls removeAllViews first.
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		gifView.setScaleType(ImageView.ScaleType.FIT_XY);
		
	}
	/** 停止GIF播放 */
	public void onStopGifPlay(){
		if(gifView!=null){
			gifView.setPlaying(false);				
		}
	}
	@Override
	public void setResponseBean(ResponseBean responseBean) {
		super.responseBean = responseBean;
		removeAllViews();
		// The suffix check is case-sensitive, so a URL ending in GIF is decoded as a still bitmap
		// instead.
		if (responseBean.getPicurl().endsWith("gif")) {
			gifView.setGifData(responseBean.getPicdata());
			addView(gifView, params);
		} else {
			bitmap =  EvteRiaUtil.getBitmapFromByte(responseBean.getPicdata());
			imageView.setImageBitmap(bitmap);
			addView(imageView, params);
		}
	}

	@Override
	public void free() {
		gifView.release();
	}
	public void setBackColor(int color) {
		this.setBackgroundColor(color);
	}
	
}
