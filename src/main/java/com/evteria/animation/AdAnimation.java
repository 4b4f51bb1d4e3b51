package com.evteria.animation;

import android.view.animation.Animation;

/**
 * The animations that bring an ad in and take the one before out.
 */
public class AdAnimation {
	public Animation inAnimation;
	public Animation outAnimation;

	AdAnimation(Animation inAnimation, Animation outAnimation, long duration) {
		this.inAnimation = inAnimation;
		this.outAnimation = outAnimation;
		inAnimation.setDuration(duration);
		outAnimation.setDuration(duration);
	}
}
