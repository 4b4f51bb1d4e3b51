/*
 * Shows a text-only banner: a bold, animated message fills the space to the left of a narrow tag
 * label, over a background image loaded from the package resources. The one-argument constructor
 * creates and lays out the views. setResponseBean then sets the text, background and animation
 * each time a new ad arrives.
 */
package com.evteria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteria.animation.AnimationHelper;
import com.evteria.sundry.ResponseBean;

public class AdLayoutWithOnlyMessage extends AdLayout {
	private TextView messageView;
	private TextView tagView;
	private RelativeLayout.LayoutParams params;

	public AdLayoutWithOnlyMessage(Context context) {
		super(context);
		initViews(context);
		initLayout();
	}

	public AdLayoutWithOnlyMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews(Context context) {
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		// The ids let RelativeLayout rules refer to these views; the message is placed LEFT_OF id
		// 3, the tag.
		messageView.setId(2);
		tagView = new TextView(context);
		tagView.setGravity(Gravity.CENTER);
		tagView.setId(3);
	}

	private void initLayout() {
		params = new RelativeLayout.LayoutParams(50, 50);
		params.bottomMargin = 4;
		params.topMargin = 5;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);

		// 角标在右侧中间位置
		params = new RelativeLayout.LayoutParams(16, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		params.rightMargin = 15;
		tagView.setLayoutParams(params);
		addView(tagView);

		// 信息提示
		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		messageParams.topMargin = 5;
		messageParams.bottomMargin = 4;
		messageParams.rightMargin = 4;
		// The message fills the width that remains beside the tag, with small margins so the text
		// stays off the edges.
		messageParams.addRule(RelativeLayout.LEFT_OF, 3);
		messageParams.addRule(RelativeLayout.RIGHT_OF, 1);
		messageView.setLayoutParams(messageParams);
		addView(messageView);

	}

	@Override
	public void setResponseBean(ResponseBean responseBean) {
		super.responseBean = responseBean;
		setBackgroundDrawable(getBg());

		messageView.setText(responseBean.getMessage());
		messageView.setTextSize(15);
		messageView.getPaint().setFakeBoldText(true);// true为粗体，false为非粗体
		// A fresh animation is started on each call, so every new ad's message animates again.
		messageView.startAnimation(AnimationHelper.createAnimation());
		tagView.setText("指点");
	}

	@Override
	public void free() {

	}

	public Drawable getBg() {
		// The name is resolved against the package of the runtime class, and the image is decoded
		// again on every setResponseBean call.
		Bitmap bgBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("bg5.png"));
		return new BitmapDrawable(bgBitmap);
	}

	public void setBackColor(int color) {
		this.setBackgroundColor(color);
	}
	
}
