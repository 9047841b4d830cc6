/*
 * Base class for the launcher's Robolectric tests. Before each test it puts Constant's static
 * fields back, because they outlive any activity and would carry one test's layout, flags and
 * paths into the next. startHome builds MainActivity. touch, drag and tap then dispatch synthetic
 * MotionEvents to it in order, and waitForSnap blocks until the snap flag is cleared.
 */
package com.lanvolin.my3dlauncher6;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;


import com.lanvolin.my3dlauncher6.util.Constant;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Puts Constant back to the state a fresh process starts with, installs apps with a launcher
 * entry, starts the home screen and touches it as a finger would.
 */
public abstract class LauncherTestBase {
	protected Context context;
	protected ActivityController<MainActivity> home;

	/**
	 * Every Constant field a test writes is reset here. A field left out keeps whatever the
	 * previous test left.
	 */
	@Before
	public void resetConstant() {
		context = RuntimeEnvironment.getApplication();
		Constant.have_load = false;
		Constant.icons = null;
		Constant.bigCube = null;
		Constant.cubes = null;
		Constant.cylinderCube = null;
		Constant.type = Constant.BigCubeType2;
		Constant.isrunning = false;
		Constant.touchScreen = false;
		Constant.zong_heng_have_modify = false;
		Constant.a = Constant.one;
		Constant.a_havebeen_zero = false;
		Constant.sound_effect = true;
		Constant.needApkName = true;
		Constant.fontSize = Constant.fontNormal;
		Constant.BackCut = false;
		Constant.ShadowRate = 4000;
		Constant.Full = 1;
		Constant.Full_changed = false;
		Constant.backgroudpath = null;
		Constant.background_changed = false;
		Constant.draging = false;
		Constant.enter_app = false;
		Constant.have_turn_setting = false;
	}

	@After
	public void stopSnap() throws InterruptedException {
		// Clears a snap flag a test may leave set, then sleeps 20 ms before the next test's reset.
		Constant.isrunning = false;
		Thread.sleep(20);
	}

	/** A GL that writes down every call as "name arg arg ...", a buffer as its first value. */
	protected static GL10 recordingGL(final List<String> calls) {
		// A dynamic proxy whose every GL10 method returns null. A GL method with a primitive
		// return type would fail on unboxing.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					StringBuilder call = new StringBuilder(method.getName());
					for (Object arg : args == null ? new Object[0] : args) {
						// Numbers are written as they are, a FloatBuffer as its element 0 (an
						// absolute get, so the position is untouched), and anything else as "_".
						// For example, glVertexPointer(3, GL_FLOAT, 0, buf) becomes
						// "glVertexPointer 3 5126 0 -50.0".
						call.append(' ').append(arg instanceof Number ? arg
								: arg instanceof FloatBuffer ? ((FloatBuffer) arg).get(0) : "_");
					}
					calls.add(call.toString());
					return null;
				});
	}

	/** An app with a launcher entry whose APK file was last changed at time. */
	protected ResolveInfo addApp(String pkg, String label, long time) throws IOException {
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = pkg;
		activity.name = pkg + ".Main";
		activity.nonLocalizedLabel = label;
		activity.applicationInfo = new ApplicationInfo();
		activity.applicationInfo.packageName = pkg;
		// A temp file whose modification time stands for when the app was installed. The
		// oldest-first order follows these times.
		File apk = File.createTempFile(pkg, ".apk");
		apk.setLastModified(time);
		activity.applicationInfo.sourceDir = apk.getPath();
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = activity;
		PackageManager pm = context.getPackageManager();
		shadowOf(pm).addResolveInfoForIntent(launcherIntent(), info);
		// A 16 x 16 bitmap gives every app an icon to build its texture from.
		shadowOf(pm).setUnbadgedApplicationIcon(pkg,
				new BitmapDrawable(context.getResources(), Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
		return info;
	}

	/** count apps, app0 the oldest. */
	protected void addApps(int count) throws IOException {
		for (int i = 0; i < count; i++) {
			// The apps are spaced one second apart, so app0 is the oldest and the order is fixed.
			addApp("com.example.app" + i, "App " + i, 1000000000000L + i * 1000L);
		}
	}

	protected static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	protected MainActivity startHome() {
		// setup runs create, start, resume and visible, so the home view exists on return.
		home = Robolectric.buildActivity(MainActivity.class).setup();
		return home.get();
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the meta state is 0. The event is recycled
		// once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		home.get().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger put down at fromX, moved in steps of step px to toX, and lifted there. */
	protected void drag(float fromX, float toX, float step, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		// The sign of step picks the direction, and the moves stop short of toX. One last move at
		// exactly toX makes the total toX - fromX even when step doesn't divide it. For 100 to 207
		// in steps of 10, the moves are 110 to 200 and then 207.
		for (float x = fromX + step; step > 0 ? x < toX : x > toX; x += step) {
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
		touch(MotionEvent.ACTION_MOVE, toX, y);
		touch(MotionEvent.ACTION_UP, toX, y);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Waits, at most 10 s, for the snap thread to end. */
	protected static void waitForSnap() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (Constant.isrunning && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		// Fails the test if the flag is still set after 10 s.
		assertFalse("the snap ended", Constant.isrunning);
	}
}
