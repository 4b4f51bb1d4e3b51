/*
 * Builds a one-row ad banner: a horizontal root holds an icon on the left and a text column, which
 * stacks a title row (message plus a coloured points label) above a second message line. Every
 * setResponseBean call discards all child views and recreates them. It then sizes the title from
 * AdView.windowWidth, the bitmap width and the measured label width, and fills the texts and spans
 * from the ResponseBean.
 */
package com.evteria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

public class AdLayoutWithImageDownload extends AdLayout {
	private ImageView imageView;
	private LinearLayout root, textColumn, titleRow;
	private RelativeLayout.LayoutParams rootParams, imageParams, columnParams;
	private TextView messageView, titleView, integralView;
	private Bitmap bitmap;

	private int width = 0, padding = 40;
	/**
	 * Pieces joined around the integral value; the span offsets below rely on the first piece
	 * being exactly three characters and the second being one.
	 */
	private final String[] labels = { "安装送", "分", " " };

	public AdLayoutWithImageDownload(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		root = new LinearLayout(context);
		textColumn = new LinearLayout(context);
		titleRow = new LinearLayout(context);
		imageView = new ImageView(context);
		titleView = new TextView(context);
		integralView = new TextView(context);
		messageView = new TextView(context);
	}

	@Override
	public void setResponseBean(ResponseBean responseBean) {
		super.responseBean = responseBean;
		removeAllViews();
		// Recreating every view is needed because removeAllViews only detaches root; the old
		// children stay attached to it, and adding them to a parent again would throw.
		initViews(getContext());

		// Both fields are reset on each call; for example a windowWidth of 480 gives a 440-wide
		// text column and a 40x40 icon.
		final int PADDING = padding = 40, WIDTH = width = AdView.windowWidth - PADDING;
		rootParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 50);
		imageParams = new RelativeLayout.LayoutParams(PADDING, PADDING);
		columnParams = new RelativeLayout.LayoutParams(WIDTH,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setLayoutParams(rootParams);
		root.setGravity(Gravity.CENTER);

		textColumn.setOrientation(LinearLayout.VERTICAL);
		textColumn.setLayoutParams(columnParams);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setLayoutParams(columnParams);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setPadding(1, 4, 1, 0);
		imageView.setLayoutParams(imageParams);
		titleView.setLines(1);
		messageView.setTextColor(0x999999);
		messageView.setLines(1);

		root.addView(imageView);
		textColumn.addView(titleRow);
		textColumn.addView(messageView);
		titleRow.addView(titleView);
		titleRow.addView(integralView);
		root.addView(textColumn);

		GradientDrawable bd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff888888,
						0xff333333 });
		root.setBackgroundDrawable(bd);
		addView(root);

		// Built even when the integral is empty, because it is still used for width measurement;
		// for integral "50" it is the three-character label, 50 and the unit character, six
		// characters in all.
		String verbInfo = labels[0] + responseBean.getIntegral()
				+ labels[1];
		String titleInfo = responseBean.getMessage();
		CharSequence verb = "";
		if (!(responseBean.getIntegral().equals("")))
			verb = verbInfo;
		// image width used for layout when no bitmap is available
		int imageWidth = 30;
		bitmap = EvteRiaUtil
				.getBitmapFromByte(responseBean.getPicdata());
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageWidth = bitmap.getWidth();
		}
		int linkInfoWidth = 0;

		// At 480 or wider the label is measured at size 22, and from 320 to 479 at size 19; below
		// 320 neither branch runs, so linkInfoWidth stays 0 and the title width is not set.
		if (AdView.windowWidth >= 480) {
			titleView.setPadding(4, -2, 2, -3);
			integralView.setPadding(4, -2, 2, -3);
			messageView.setPadding(4, -5, 2, -4);

			linkInfoWidth = (int) EvteRiaUtil.getFontWidth(verbInfo, 22);
			// As written, PADDING / 2 is subtracted; with a width of 480, a 30-wide bitmap and a
			// 100-wide label, this gives 480 - 30 - 100 - 20 = 330.
			titleView.setWidth(AdView.windowWidth - imageWidth - linkInfoWidth - PADDING
					/ 2);
		} else if (AdView.windowWidth >= 320) {
			titleView.setPadding(4, 0, 2, 0);
			integralView.setPadding(4, 0, 2, 0);
			messageView.setPadding(4, 1, 2, 1);

			linkInfoWidth = (int) EvteRiaUtil.getFontWidth(verbInfo, 19);
			titleView.setWidth(AdView.windowWidth - imageWidth - linkInfoWidth - PADDING
					/ 4);
		}

		titleView.setText(titleInfo);
		titleView.setTextColor(0xffffff00);

		SpannableString ss = new SpannableString(verb);
		int verbInfoLen = verbInfo.length();

		// Spans split verbInfo by character index: with integral 50 (length 6), 0–3 is white for
		// the label, 3–5 red and bold for the number, and 5–6 white for the unit.
		if (responseBean.getIntegral().length() > 0) {
			ss.setSpan(new ForegroundColorSpan(0xffffffff), 0, 3,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xffff0000), 3,
					verbInfoLen - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new StyleSpan(Typeface.BOLD), 3, verbInfoLen - 1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xffffffff), verbInfoLen - 1,
					verbInfoLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		integralView.setText(ss);
		integralView.setWidth(linkInfoWidth + 5);

		// getMessage2 must not be null, since its length bounds the white span.
		ss = new SpannableString(responseBean.getMessage2());
		ss.setSpan(new ForegroundColorSpan(0xffffffff), 0, responseBean
				.getMessage2().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		messageView.setText(ss);
	}

	public void setBackColor(int color) {
		this.setBackgroundColor(color);
	}

	@Override
	public void free() {
	}

}
