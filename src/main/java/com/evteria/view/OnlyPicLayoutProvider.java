/*
 * Lazily creates and caches one picture-only ad layout and frees its resources on release.
 */
package com.evteria.view;

import android.content.Context;

public class OnlyPicLayoutProvider implements AdLayoutProvider {

	private AdLayoutWithOnlyPic picLayout = null;

	private Context context;

	@Override
	public AdLayout getLayout(Context context) {
		// This is remembered so that release can build a layout if none exists yet.
		this.context = context;
		if (picLayout == null) {
			picLayout = new AdLayoutWithOnlyPic(context);
		}
		return picLayout;
	}

	@Override
	public void release() {
		if (picLayout == null) {
			picLayout = new AdLayoutWithOnlyPic(context);
		}
		// The layout object stays cached after free, so later getLayout calls return the same
		// instance.
		picLayout.free();
	}
}
