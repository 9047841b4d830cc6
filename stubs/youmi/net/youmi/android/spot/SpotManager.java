/*
 * Stand-in for the youmi ad SDK's SpotManager, which can't be had here. No ad service stands
 * behind it, so no spot ad ever loads or shows.
 */
package net.youmi.android.spot;

import android.content.Context;

public class SpotManager {
	public static final int ANIM_ADVANCE = 2;

	private static SpotManager instance;

	public static synchronized SpotManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpotManager();
		}
		return instance;
	}

	/** Asks for spot ads; there is no service to answer, so none is ever loaded. */
	public void loadSpotAds() {
	}

	/** Sets how an ad would be laid out and brought in; no ad ever shows. */
	public void setSpotOrientation(int orientation) {
	}

	public void setAnimationType(int animationType) {
	}

	/** Shows a loaded ad; none is ever loaded, so nothing shows. */
	public void showSpotAds(Context context) {
	}

	/** Dismisses a showing ad: none ever shows, so it answers false. */
	public boolean disMiss() {
		return false;
	}
}
