/*
 * Stand-in for the AdsMogo mediation SDK's ration: the ad network's
 * settings, of which ZhidianAdapter reads the key (its pid).
 */
package com.adsmogo.model.obj;

public class Ration {
	public String key;
}
