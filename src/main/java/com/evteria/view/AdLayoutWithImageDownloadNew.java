/*
 * Builds a 50-pixel banner row with a grey gradient background: an icon on the left, then a block
 * holding a yellow one-line title, a right-aligned points label and a white one-line description.
 * The constructor builds the views once, and setResponseBean fills them from a ResponseBean. It
 * decodes the icon from the picture bytes and colours the points label by character ranges that
 * depend on the labels array.
 */
package com.evteria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

public class AdLayoutWithImageDownloadNew extends AdLayout {
	private ImageView imageView;
	private LinearLayout root;
	private TextView messageView,titleView,integralView;
	private Bitmap bitmap;
	/**
	 * labels[0] is exactly three characters long, and the span offsets in setResponseBean rely on
	 * that.
	 */
	private final String[] labels = { "安装送", "分", " " };
	
	
	public AdLayoutWithImageDownloadNew(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		//root
		android.widget.LinearLayout.LayoutParams rootp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,50);
		root = new LinearLayout(context); 
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setLayoutParams(rootp);
		

		// logo
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(40,ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imageView = new ImageView(context);
		imageView.setPadding(1, 4, 1, 0);
		
		//标题栏
		RelativeLayout rlayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rllp =	new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlayout.setLayoutParams(rllp);

		//标题
		titleView = new TextView(context);
		titleView.setPadding(3, 0, 0, 1);
		titleView.setLines(1);
		// The title reuses the container's own params, so it takes the full 50-pixel height at the
		// left.
		rlayout.addView(titleView,rllp);

		//积分
		RelativeLayout.LayoutParams jflp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		jflp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		integralView = new TextView(context);
		rlayout.addView(integralView,jflp);
		
		
		//描述
		RelativeLayout.LayoutParams msglp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		msglp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		messageView = new TextView(context);
		messageView.setPadding(3, 0, 0, 1);
		messageView.setLines(1);
		rlayout.addView(messageView,msglp);

		GradientDrawable bd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 0xff888888, 0xff333333 });
		root.setBackgroundDrawable(bd);
		root.addView(imageView,lp);
		root.addView(rlayout);
		addView(root);
		// This runs before any layout pass, so the logged width is expected to be 0.
		Log.d("Test", "adlayoutwithImagedown =getWidth ="+getWidth());
	}

	@Override
	public void setResponseBean(ResponseBean responseBean) {
		super.responseBean = responseBean;

		// When decoding gives null, the image view is left as it was, so an earlier ad's icon
		// stays visible.
		bitmap = EvteRiaUtil.getBitmapFromByte(responseBean.getPicdata());
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);

		//标题
		titleView.setText(responseBean.getMessage());
		titleView.setTextColor(Color.YELLOW);
		
		//积分
		String verbInfo = labels[0] + responseBean.getIntegral()+ labels[1];
		CharSequence verb = "";
		if (!(responseBean.getIntegral().equals("")))
			verb = verbInfo;
		
		SpannableString ss = new SpannableString(verb);
		int verbInfoLen = verbInfo.length();

		// Spans are skipped for an empty integral because offset 3 would exceed the length of the
		// empty text, and setSpan would throw.
		if (responseBean.getIntegral().length() > 0) {
			ss.setSpan(new ForegroundColorSpan(0xffffffff), 0, 3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xffff0000), 3,verbInfoLen - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new StyleSpan(Typeface.BOLD), 3, verbInfoLen - 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xffffffff), verbInfoLen - 1,verbInfoLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		integralView.setText(ss);
		
		//描述
		ss = new SpannableString(responseBean.getMessage2());
		ss.setSpan(new ForegroundColorSpan(0xffffffff), 0, responseBean.getMessage2().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		messageView.setText(ss);
	}

	/**
	 * This colours the layout itself, so it shows only where the gradient root row does not cover
	 * it.
	 */
	public void setBackColor(int color) {
		this.setBackgroundColor(color);
	}

	

	
}
