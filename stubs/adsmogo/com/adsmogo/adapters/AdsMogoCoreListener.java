/*
 * Stand-in for the AdsMogo mediation SDK's core listener, which hears an
 * adapter's result: only what ZhidianAdapter calls.
 */
package com.adsmogo.adapters;

import android.view.ViewGroup;

public interface AdsMogoCoreListener {
	void requestAdSuccess(ViewGroup adView, int adapterType);

	void requestAdFail(ViewGroup adView);
}
