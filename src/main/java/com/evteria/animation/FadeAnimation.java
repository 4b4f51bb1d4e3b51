/*
 * Fades the incoming ad from transparent to opaque and the outgoing one the other way, with
 * AdAnimation setting both to 1000 ms.
 */
package com.evteria.animation;

import android.view.animation.AlphaAnimation;

public class FadeAnimation implements AnimationFactory {

	@Override
	public AdAnimation createAnimation() {
		return new AdAnimation(new AlphaAnimation(0, 1), new AlphaAnimation(1, 0), 1000);
	}
}
