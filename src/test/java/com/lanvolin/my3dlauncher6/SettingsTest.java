/*
 * Checks that SettingsActivity shows the current values from the static Constant fields when it
 * opens and writes new ones back. The activity is built through Robolectric, and radio buttons are
 * clicked by view id. Radio choices are held until the confirm button (button1) stores them and
 * closes the screen. The cancel button (button2) drops them and starts MainActivity. The shade
 * slider and the layout type's cut setting instead take effect as soon as they change. The tests
 * expect an unchanged screen to hold BigCubeType2 with sound on.
 */
package com.lanvolin.my3dlauncher6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LauncherTestBase {

	/**
	 * Runs the full create, start and resume cycle, so every view exists and shows its values
	 * before a test clicks anything.
	 */
	private SettingsActivity openSettings() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private static boolean checked(SettingsActivity settings, int id) {
		return ((RadioButton) settings.findViewById(id)).isChecked();
	}

	private static void pick(SettingsActivity settings, int id) {
		settings.findViewById(id).performClick();
	}

	@Test
	public void opensShowingTheCurrentChoices() {
		Constant.type = Constant.LittleCubeType;
		Constant.sound_effect = false;
		Constant.needApkName = false;
		Constant.fontSize = Constant.fontBig;
		Constant.BackCut = true;
		// Full is set to 3 to match the R.id.three button expected to be checked.
		Constant.Full = 3;
		Constant.ShadowRate = 3000;
		SettingsActivity settings = openSettings();
		for (int id : new int[] { R.id.xiaolifang, R.id.nosound, R.id.noname, R.id.big, R.id.caijian, R.id.three }) {
			// The resource entry name is the failure message, so a failed check names the
			// unchecked button.
			assertTrue(settings.getResources().getResourceEntryName(id), checked(settings, id));
		}
		// A ShadowRate of 3000 is expected to appear as slider progress 1000.
		assertEquals(1000, ((SeekBar) settings.findViewById(R.id.SeekBar01)).getProgress());
	}

	@Test
	public void confirmWritesTheChoicesAndCloses() {
		SettingsActivity settings = openSettings();
		pick(settings, R.id.guntong);
		pick(settings, R.id.nosound);
		pick(settings, R.id.noname);
		pick(settings, R.id.little);
		pick(settings, R.id.two);
		((SeekBar) settings.findViewById(R.id.SeekBar01)).setProgress(500);
		// Progress 500 is expected to become a ShadowRate of 3500 with no confirm.
		assertEquals("the slider sets the fade speed at once", 3500, Constant.ShadowRate);
		assertEquals("nothing else is written before confirm", Constant.BigCubeType2, Constant.type);
		assertFalse(Constant.Full_changed);

		pick(settings, R.id.button1);
		assertEquals(Constant.CylinderType, Constant.type);
		assertFalse(Constant.sound_effect);
		assertFalse(Constant.needApkName);
		assertEquals(Constant.fontSmall, Constant.fontSize);
		assertEquals(2, Constant.Full);
		assertTrue(Constant.Full_changed);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void cancelDropsTheChoicesAndReturnsHome() {
		SettingsActivity settings = openSettings();
		pick(settings, R.id.fengche);
		pick(settings, R.id.nosound);
		pick(settings, R.id.button2);
		assertEquals(Constant.BigCubeType2, Constant.type);
		assertTrue(Constant.sound_effect);
		// The shadow records the intent that cancel starts, so the class it names can be checked.
		assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void layoutTypeForcesTheCutAtOnce() {
		SettingsActivity settings = openSettings();
		// Picking the small-cube layout forces the cut on, both in Constant and on its radio
		// button, and the plain cube layout forces it off.
		pick(settings, R.id.xiaolifang);
		assertTrue(Constant.BackCut);
		assertTrue(checked(settings, R.id.caijian));
		pick(settings, R.id.lifang);
		assertFalse(Constant.BackCut);
		assertTrue(checked(settings, R.id.nocaijian));
	}

	@Test
	public void backClosesSettingsWhenNoAdShows() {
		SettingsActivity settings = openSettings();
		// SpotManager never shows an ad here, so back is expected to finish the screen outright.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}
}
