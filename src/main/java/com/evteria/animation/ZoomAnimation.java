package com.evteria.animation;

import android.view.animation.ScaleAnimation;

/**
 * Grows the new ad from the middle of the banner and shrinks the old one
 * into it.
 */
public class ZoomAnimation implements AnimationFactory {
	private final int width;
	private final int height;

	public ZoomAnimation(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public AdAnimation createAnimation() {
		return new AdAnimation(new ScaleAnimation(0, 1, 0, 1, width / 2,
				height / 2), new ScaleAnimation(1, 0, 1, 0, width / 2,
				height / 2), 1000);
	}
}
