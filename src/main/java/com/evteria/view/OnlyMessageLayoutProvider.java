/*
 * Lazily creates one message-only ad layout and returns that same instance on later calls.
 */
package com.evteria.view;

import android.content.Context;

public class OnlyMessageLayoutProvider implements AdLayoutProvider {

	AdLayoutWithOnlyMessage messageLayout=null;
	
	Context context;
	
	@Override
	public AdLayout getLayout(Context context) {
		
		this.context=context;
		
		// Later calls with a different context still get the layout that was built with the first
		// one.
		if(messageLayout==null){
			messageLayout=new AdLayoutWithOnlyMessage(context);
		}
		
		return messageLayout;
	}

	/**
	 * Nothing is freed here; the cached layout is kept.
	 */
	@Override
	public void release() {

	}
}
