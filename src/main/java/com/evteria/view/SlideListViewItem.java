/*
 * A list row with a square icon on the left and, to its right, a vertical block: a title-and-size
 * row above a content line. All heights come from an icon size of 50 dp: the top row takes a third
 * and the content takes two thirds. Everything sits in an inner layout with 12 dp margins on each
 * side. Getters expose the views so an adapter can fill them.
 */
package com.evteria.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteria.util.EvteRiaUtil;

public class SlideListViewItem extends RelativeLayout {
	
	/**
	 * Ids are consecutive from 1; ICONVIEW_ID is also used by the RIGHT_OF rule that places the
	 * text block.
	 */
	public static final int ICONVIEW_ID = 1;
	public static final int TITLEVIEW_ID = ICONVIEW_ID + 1;
	public static final int SIZEVIEW_ID = TITLEVIEW_ID + 1;
	public static final int CONTENTVIEW_ID = SIZEVIEW_ID + 1;
	
	private int iconSize;
	private ImageView iconView;
	private TextView titleText, contentText, sizeText;
	private LinearLayout infoContainer;
	private RelativeLayout rootLayout;
	
	private RelativeLayout.LayoutParams layoutParams;
	
	private String webSite;
	
	public SlideListViewItem(Context context) {
		super(context);
		initViews(context);
		// For example, at density 1.5, 50 dp is 75 px, which makes the title row 25 px and the
		// content 50 px.
		iconSize = EvteRiaUtil.dip2px(context, 50);
		layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.bottomMargin = 4;
		layoutParams.topMargin = 5;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ICONVIEW_ID);
		iconView.setLayoutParams(layoutParams);
		rootLayout.addView(iconView);
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, iconSize / 3);
		titleText.setLayoutParams(layoutParams);
		// The title shows this fixed text until a caller changes it through getTitleText().
		titleText.setText("这是测试");
		container.addView(titleText);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, iconSize / 3);
		sizeText.setLayoutParams(layoutParams);
		container.addView(sizeText);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, iconSize / 3);
		container.setLayoutParams(layoutParams);
		infoContainer.addView(container);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, iconSize / 3 * 2);
		contentText.setLayoutParams(layoutParams);
		infoContainer.addView(contentText);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, ICONVIEW_ID);
		infoContainer.setLayoutParams(layoutParams);
		rootLayout.addView(infoContainer);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// 12 dp of margin on every side of the inner layout.
		int margin = EvteRiaUtil.dip2px(context, 12);
		layoutParams.setMargins(margin, margin, margin, margin);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.setLayoutParams(layoutParams);
		addView(rootLayout);
	}
	
	private void initViews(Context context) {
		// The constructor computes iconSize again after this call.
		iconSize = EvteRiaUtil.dip2px(context, 50);
		infoContainer = new LinearLayout(context);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		iconView = new ImageView(context);
		iconView.setId(ICONVIEW_ID);
		titleText = new TextView(context);
		titleText.setId(TITLEVIEW_ID);
		contentText = new TextView(context);
		contentText.setId(CONTENTVIEW_ID);
		sizeText = new TextView(context);
		sizeText.setId(SIZEVIEW_ID);
		rootLayout = new RelativeLayout(context);
	}

	public ImageView getIconView() {
		return iconView;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public TextView getContentText() {
		return contentText;
	}

	public TextView getSizeText() {
		return sizeText;
	}

	public String getWebSite() {
		return webSite;
	}

	/**
	 * Stored only for callers; the row's layout does not use it.
	 */
	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

}
