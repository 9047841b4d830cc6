/*
 * Checks that package broadcasts change the app list at once and the icon set after the next
 * pause/resume. The package manager shadow is updated before each announcement, because the
 * receiver reads the list from it again.
 */
package com.lanvolin.my3dlauncher6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanvolin.my3dlauncher6.graphics.AppIcon;
import com.lanvolin.my3dlauncher6.util.Constant;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest extends LauncherTestBase {

	private void announce(String action, String pkg) {
		context.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
		// Idling the main looper runs the registered receiver before announce returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean listed(String pkg) {
		for (int i = 0; i < Constant.mApps.size(); i++) {
			if (Constant.mApps.get(i).activityInfo.packageName.equals(pkg)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts distinct texture ids. One more than before means the new app's icon got a texture of
	 * its own and does not share an existing one.
	 */
	private static Set<Integer> iconTextures() {
		Set<Integer> textures = new HashSet<Integer>();
		for (AppIcon icon : Constant.icons) {
			textures.add(icon.iconId);
		}
		return textures;
	}

	@Test
	public void appsAddedOrRemovedWhileRunningReachTheIcons() throws Exception {
		addApps(2);
		startHome();
		int before = Constant.icons.length;

		addApp("com.example.fresh", "Fresh", System.currentTimeMillis());
		announce(Intent.ACTION_PACKAGE_ADDED, "com.example.fresh");
		assertTrue(listed("com.example.fresh"));
		home.pause().resume();
		assertEquals(before + 1, Constant.icons.length);
		assertEquals(before + 1, iconTextures().size());

		// The app leaves the package manager before the removal is announced, so the reread list
		// no longer has it.
		shadowOf(context.getPackageManager()).removeResolveInfosForIntent(launcherIntent(), "com.example.fresh");
		announce(Intent.ACTION_PACKAGE_REMOVED, "com.example.fresh");
		assertFalse(listed("com.example.fresh"));
		home.pause().resume();
		assertEquals(before, Constant.icons.length);
	}
}
