/*
 * Contract for objects that hand out an ad layout for a given context and later release it.
 */
package com.evteria.view;

import android.content.Context;

public interface AdLayoutProvider {
	AdLayout getLayout(Context context);
	void release();
}
