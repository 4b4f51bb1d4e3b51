package com.evteria.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Brings the slide dialog up from the bottom and takes it down again.
 */
public class AnimationUtil {

	public static Animation slideIn(int height) {
		Animation animation = new TranslateAnimation(0, 0, height, 0);
		animation.setDuration(1000);
		return animation;
	}

	public static Animation createExitAnimation(int height) {
		Animation animation = new TranslateAnimation(0, 0, 0, height);
		animation.setDuration(1500);
		animation.setFillAfter(true);
		return animation;
	}
}
