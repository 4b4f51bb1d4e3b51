package com.evteria.animation;

import android.view.animation.TranslateAnimation;

/**
 * Slides the new ad up into the banner and the old one out at the top.
 */
public class SlideAnimation implements AnimationFactory {
	private final int distance;
	private final int duration;

	public SlideAnimation() {
		this(50, 1000);
	}

	public SlideAnimation(int distance, int duration) {
		this.distance = distance;
		this.duration = duration;
	}

	@Override
	public AdAnimation createAnimation() {
		return new AdAnimation(new TranslateAnimation(0, 0, distance, 0),
				new TranslateAnimation(0, 0, 0, -distance), duration);
	}
}
