/*
 * Checks what starting the home screen does. Apps are read from the package manager, oldest APK
 * first. Five pictures are copied to external storage on a background thread and announced to the
 * media scanner. The classification database is seeded and logged, and the back key is swallowed.
 */
package com.lanvolin.my3dlauncher6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.KeyEvent;

import com.lanvolin.my3dlauncher6.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends LauncherTestBase {

	@Test
	public void startReadsAppsOldestFirstCopiesPicturesAndSeedsFolders() throws Exception {
		// The apps are added out of time order. The expected order is clock, maps, mail, and four
		// entries means these three plus the launcher itself.
		addApp("com.example.mail", "Mail", 3000000000000L);
		addApp("com.example.clock", "Clock", 1000000000000L);
		addApp("com.example.maps", "Maps", 2000000000000L);
		startHome();

		List<String> packages = new ArrayList<String>();
		for (int i = 0; i < Constant.mApps.size(); i++) {
			packages.add(Constant.mApps.get(i).activityInfo.packageName);
		}
		assertTrue(packages.indexOf("com.example.clock") < packages.indexOf("com.example.maps"));
		assertTrue(packages.indexOf("com.example.maps") < packages.indexOf("com.example.mail"));
		assertEquals(4, packages.size());

		File dir = new File(Environment.getExternalStorageDirectory(), "3D_Launcher");
		// The pictures are copied on a thread of their own; each is scanned once it is written.
		int scans = 0;
		// The loop polls every 10 ms for up to 5 s. It recounts all scan broadcasts each pass,
		// because the copying thread may still be sending them.
		for (long end = System.currentTimeMillis() + 5000; scans < 5 && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			scans = 0;
			for (Intent sent : shadowOf(home.get().getApplication()).getBroadcastIntents()) {
				if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
					scans++;
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			assertTrue(new File(dir, i + ".png").length() > 0);
		}
		assertEquals(5, scans);

		String log = "";
		// The provider's log lines are joined, so one contains check can match a whole line by its
		// trailing newline.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApkClassificationProvider")) {
			log += item.msg + "\n";
		}
		assertTrue(log, log.contains("type 1\n"));
		assertTrue(log, log.contains("folder 桌面美化\n"));
		assertTrue(log, log.contains(" cid 1 name 桌面美化\n"));
		assertTrue(log, log.contains(" cid 15 name 母婴育儿\n"));

		// A recreated home screen finds the rows seeded and adds none.
		home.recreate();
		// The recreated activity's provider still holds 15 folder rows and 2 classification rows,
		// the counts seeded at first start.
		SQLiteDatabase database = home.get().mApkClassificationProvider.database;
		assertEquals(15, DatabaseUtils.queryNumEntries(database, ApkClassificationProvider.TABLE_FOLDERNAMES));
		assertEquals(2, DatabaseUtils.queryNumEntries(database, ApkClassificationProvider.TABLE_APKCLASSIFICATION));
	}

	@Test
	public void backIsSwallowed() {
		MainActivity activity = startHome();
		// onKeyDown returns true for back. A full down and up dispatch must also leave the
		// activity running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}
}
