/*
 * Lazily creates one logo-and-message ad layout and returns that same instance on later calls.
 */
package com.evteria.view;

import android.content.Context;

public class LogoMessageLayoutProvider implements AdLayoutProvider{
	
	AdLayoutWithLogoMessage logoLayout=null;
	
	Context context;

	@Override
	public AdLayout getLayout(Context context) {
		
		this.context=context;
		
		// Later calls with a different context still get the layout that was built with the first
		// one.
		if(logoLayout==null){
			logoLayout=new AdLayoutWithLogoMessage(context);
		}
		
		return logoLayout;
	}

	/**
	 * Nothing is freed here; the cached layout is kept.
	 */
	@Override
	public void release() {
		
	}

	
}
