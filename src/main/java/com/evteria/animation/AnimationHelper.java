package com.evteria.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The ad message's animation: it fades in.
 */
public class AnimationHelper {

	public static Animation createAnimation() {
		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(1500);
		return animation;
	}
}
