/*
 * Lazily builds one image-download ad layout and hands back that same instance on every later
 * call.
 */
package com.evteria.view;

import android.content.Context;

public class ImageDownloadLayoutProvider implements AdLayoutProvider {

	private AdLayoutWithImageDownloadNew imageLayout;
	
	Context context;
	
	@Override
	public AdLayout getLayout(Context context) {
		
		// The newest context is stored each time, but only the first one is used to build the
		// layout.
		this.context=context;
		
		if(imageLayout==null){
			imageLayout=new AdLayoutWithImageDownloadNew(context);
		}
		return imageLayout;
	}

	/**
	 * Nothing is freed here; the cached layout is kept.
	 */
	@Override
	public void release() {
		
	}

}
