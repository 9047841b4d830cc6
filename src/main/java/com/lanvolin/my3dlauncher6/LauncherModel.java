package com.lanvolin.my3dlauncher6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvolin.my3dlauncher6.util.Constant;

/**
 * Registered by MainActivity for packages added, removed or changed. The app list is read again,
 * and the home view builds its icons from it at the next surface change.
 */
public class LauncherModel extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Constant.mainActivity.loadApps();
	}
}
