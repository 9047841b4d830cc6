/*
 * Stand-in for the youmi ad SDK's AdManager, which can't be had here. It keeps only the call the
 * launcher makes; no ad service stands behind it.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static AdManager instance;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/** Takes the app's id and secret; with no ad service there is nothing to sign in to. */
	public void init(String appId, String appSecret, boolean testMode) {
	}
}
