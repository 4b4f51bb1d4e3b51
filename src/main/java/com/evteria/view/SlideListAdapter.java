/*
 * List adapter that turns each ResponseBean in the slide ad list into a row showing its title,
 * message, decoded icon and website link.
 */
package com.evteria.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

import java.util.ArrayList;

public class SlideListAdapter extends BaseAdapter {

	private Context context;
	
	private SlideListViewItem itemView;
	
	/**
	 * This is a raw list, and every element must be a ResponseBean or the cast in getView fails.
	 */
	private ArrayList items;
	
	private ResponseBean currentResponse;

	public SlideListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The row's position is also used as its id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is built on every call instead of reusing convertView, so itemView and
		// currentResponse only ever hold the last row built.
		itemView = new SlideListViewItem(context);
		currentResponse=(ResponseBean) items.get(position);
		itemView.getTitleText().setText(currentResponse.getTitle());
	    itemView.getContentText().setText(currentResponse.getMessage());
	    // getBitmapFromByte decodes the stored picture bytes into the row's icon.
	    itemView.getIconView().setImageBitmap(EvteRiaUtil.getBitmapFromByte(currentResponse.getPicdata()));
	    itemView.setWebSite(currentResponse.getWebsite());
	    return itemView;
	}

}
