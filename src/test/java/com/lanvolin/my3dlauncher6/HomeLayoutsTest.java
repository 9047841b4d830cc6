/*
 * Drives the seven 3D layouts through the real home screen. Icons are built from the installed
 * apps. Fingers are simulated with the drag, tap and touch helpers of LauncherTestBase, and the
 * tests wait for the snap thread that turns the model onto a face. Then they read the angle and
 * face index it leaves in Constant. Constant.type and Full are set before startHome or a
 * pause/resume, since the model is built when the surface changes.
 */
package com.lanvolin.my3dlauncher6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;

import com.lanvolin.my3dlauncher6.control.LittleCube;
import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The 3D layouts drawn by HomeView's renderer and turned by its touch handlers. The screen is
 * 320 px wide, so a drag of 107 px turns 30 degrees and one of more than 178 px spins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLayoutsTest extends LauncherTestBase {

	/** 21 apps (20 and the launcher itself), Full 3: 63 icons, four big cube faces. */
	private void startWithFourFaces(int type) throws Exception {
		addApps(20);
		Constant.Full = 3;
		Constant.type = type;
		startHome();
	}

	@Test
	public void everyLayoutBuildsItsModelFromAllIconsAndDraws() throws Exception {
		// 12 apps plus the launcher itself make 13. With Full 2 that is 26 icons, and the loop
		// checks that the second 13 repeat the first by texture ids.
		addApps(12);
		Constant.Full = 2;
		startHome();
		for (int type = 0; type <= 6; type++) {
			Constant.type = type;
			// Pausing and resuming rebuilds the model for the type just set.
			home.pause().resume();
			assertEquals(26, Constant.icons.length);
			for (int i = 0; i < 13; i++) {
				assertEquals(Constant.icons[i].iconId, Constant.icons[i + 13].iconId);
				assertEquals(Constant.icons[i].nameId, Constant.icons[i + 13].nameId);
			}
			assertEquals(2, Constant.bigCube.surfaceNum);
			int inCubes = 0;
			// Each little cube has four face slots, each holding an icon or null. The filled ones
			// must add up to all 26 icons.
			for (LittleCube cube : Constant.cubes.cubeSet) {
				for (int face = 0; face < 4; face++) {
					inCubes += cube.surface[face] != null ? 1 : 0;
				}
			}
			assertEquals(26, inCubes);
			int inCylinder = 0;
			// perSurface holds the icon count of each cylinder column.
			for (int column : Constant.cylinderCube.perSurface) {
				inCylinder += column;
			}
			assertEquals(26, inCylinder);
			// After a snap the faces other than the front one fade out; the cylinder has no fade.
			Constant.a = Constant.one;
			// The zero flag is cleared so only these 20 renders can set it. It is expected to be
			// set for every type except 3, the cylinder.
			Constant.a_havebeen_zero = false;
			Constant.zong_heng_have_modify = true;
			for (int frame = 0; frame < 20; frame++) {
				Constant.mHomeView.requestRender();
			}
			assertEquals("type " + type + " faded the other faces", type != 3, Constant.a_havebeen_zero);
		}
	}

	@Test
	public void dragTurnsToTheNextFaceAndLongSwipeSpinsOnceRound() throws Exception {
		startWithFourFaces(Constant.BigCubeType2);
		// From x 100 to 207 is 107 px, which turns 30 degrees. That is enough for the snap to
		// finish the turn to 90 degrees, face 1.
		drag(100, 207, 10, 460);
		waitForSnap();
		assertEquals(90, Constant.bigCube.angleY, 0);
		assertEquals(1, Constant.bigCube.surface);

		// 280 px is more than 178, so the cube spins. While the snap thread runs, the loop records
		// whether angleY ever passed 360. It ends on 180, face 2: one full turn plus the next
		// face.
		drag(20, 300, 10, 460);
		boolean roundOnce = false;
		// The watch is bounded at 10 s so a snap that never ends cannot hang the run.
		for (long end = System.currentTimeMillis() + 10000; Constant.isrunning && System.currentTimeMillis() < end;) {
			roundOnce |= Constant.bigCube.angleY > 360;
			Thread.sleep(1);
		}
		waitForSnap();
		assertTrue(roundOnce);
		assertEquals(180, Constant.bigCube.angleY, 0);
		assertEquals(2, Constant.bigCube.surface);
	}

	@Test
	public void littleCubesSnapToTheNextFace() throws Exception {
		startWithFourFaces(Constant.LittleCubeType);
		drag(100, 207, 10, 460);
		waitForSnap();
		assertEquals(90, Constant.cubes.angleY, 0);
		assertEquals(1, Constant.cubes.surface);
		// The other faces have faded out: they are skipped, and every matrix pushed is popped.
		List<String> calls = new ArrayList<String>();
		// The cube set is drawn once into a recording GL. Equal push and pop counts show that
		// skipping a faded face leaves the matrix stack balanced.
		Constant.cubes.drawSelf(recordingGL(calls), 0, Constant.cubes.angleY);
		assertEquals(Collections.frequency(calls, "glPushMatrix"), Collections.frequency(calls, "glPopMatrix"));
	}

	@Test
	public void windmillWheelSnapEnds() throws Exception {
		startWithFourFaces(Constant.FengCheType2);
		drag(100, 207, 10, 460);
		waitForSnap();
		assertEquals(1, Constant.bigCube.surface);
	}

	@Test
	public void cylinderSnapsAndSpinsLeftwardFromZeroToAStop() throws Exception {
		startWithFourFaces(Constant.CylinderType);
		// For the cylinder, the 107 px drag snaps to 90 degrees with column 2 nearest.
		drag(100, 207, 10, 460);
		waitForSnap();
		assertEquals(90, Constant.cylinderCube.angleY, 0);
		assertEquals(2, Constant.cylinderCube.near_surface[0]);
		// 32 px turns exactly 9 degrees, so ten moves bring angleY from 90 to 0.
		drag(320, 0, -32, 460);
		waitForSnap();
		assertEquals(0, Constant.cylinderCube.angleY % 90, 0);
		assertTrue(Constant.cylinderCube.angleY >= 0 && Constant.cylinderCube.angleY < 360);
	}

	@Test
	public void tapOnAFrontIconStartsThatApp() throws Exception {
		startWithFourFaces(Constant.BigCubeType2);
		ShadowActivity shadow = shadowOf(home.get());
		// Icon 5's offset is added to the screen centre for x and subtracted for y. The app it
		// shows is Constant.mApps.get(5).
		tap(Constant.scaleW + Constant.icons[5].xOffsetBigCube, Constant.scaleH - Constant.icons[5].yOffsetBigCube);
		Intent started = shadow.getNextStartedActivity();
		ActivityInfo app = Constant.mApps.get(5).activityInfo;
		assertEquals(app.packageName, started.getComponent().getPackageName());
		assertEquals(app.name, started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Any snap still running ends before the next tap.
		waitForSnap();

		tap(160, 455);
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void settingsButtonOrAHeldFingerOpensSettings() throws Exception {
		startWithFourFaces(Constant.BigCubeType2);
		ShadowActivity shadow = shadowOf(home.get());
		// (295, 30) is near the top-right corner.
		tap(295, 30);
		assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		waitForSnap();

		touch(MotionEvent.ACTION_DOWN, 160, 455);
		// The finger is held 1050 ms before lifting, long enough for a held finger to open
		// settings.
		Thread.sleep(1050);
		touch(MotionEvent.ACTION_UP, 160, 455);
		assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void touchPlaysTheWaterDropOnlyWithSoundOn() throws Exception {
		startWithFourFaces(Constant.BigCubeType2);
		// With sound off, a touch down plays nothing. The lift and the wait for the snap clear the
		// state before sound is turned on.
		Constant.sound_effect = false;
		touch(MotionEvent.ACTION_DOWN, 160, 455);
		assertFalse(shadowOf(Constant.sp).wasResourcePlayed(R.raw.shuidi5));
		touch(MotionEvent.ACTION_UP, 160, 455);
		waitForSnap();

		Constant.sound_effect = true;
		touch(MotionEvent.ACTION_DOWN, 160, 455);
		assertTrue(shadowOf(Constant.sp).wasResourcePlayed(R.raw.shuidi5));
	}
}
