/*
 * Builds the pair of animations used for one change of banner ad.
 */
package com.evteria.animation;

public interface AnimationFactory {
	AdAnimation createAnimation();
}
