/*
 * Stand-in for the AdsMogo mediation SDK's configuration center: only the
 * ad type that ZhidianAdapter asks for (2: banner).
 */
package com.adsmogo.controller.adsmogoconfigsource;

public class AdsMogoConfigCenter {
	private final int adType;

	public AdsMogoConfigCenter(int adType) {
		this.adType = adType;
	}

	public int getAdType() {
		return adType;
	}
}
