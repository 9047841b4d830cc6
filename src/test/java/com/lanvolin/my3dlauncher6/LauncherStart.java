package com.lanvolin.my3dlauncher6;

import android.content.pm.ResolveInfo;

import com.lanvolin.my3dlauncher6.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ShadowGL2JNILib;

/**
 * Starts the launcher in Robolectric (the Android host) with the apps named in -Dapps, installed
 * in that order, and prints what the home screen holds. -Dtype picks the layout and -Ddrag=PX
 * drags the home screen that far to the right (negative: left) and prints it again.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart extends LauncherTestBase {
	private static final String[] LAYOUTS = { "big cube", "windmill", "little cubes", "cylinder",
			"windmill wheel", "big cube facing the viewer", "windmill facing the viewer" };

	@Test
	public void start() throws Exception {
		String[] names = System.getProperty("apps", "Clock,Mail,Maps").split(",");
		for (int i = 0; i < names.length; i++) {
			String name = names[i].trim();
			addApp("com.example." + name.toLowerCase().replaceAll("[^a-z0-9]", ""), name, 1000000000000L + i * 60000L);
		}
		Constant.type = Integer.parseInt(System.getProperty("type", "" + Constant.BigCubeType2));
		startHome();
		System.out.println("Home screen, apps oldest first:");
		for (ResolveInfo app : Constant.mApps) {
			System.out.println("  " + app.loadLabel(context.getPackageManager()) + " (" + app.activityInfo.packageName + ")");
		}
		System.out.println("Background: " + ShadowGL2JNILib.getPicture().getWidth() + "x"
				+ ShadowGL2JNILib.getPicture().getHeight() + " picture");
		printLayout();
		String drag = System.getProperty("drag");
		if (drag != null) {
			float to = Constant.screenWidth / 2f + Float.parseFloat(drag) / 2;
			drag(Constant.screenWidth - to, to, Math.signum(Float.parseFloat(drag)) * 10, Constant.screenHeight - 15);
			// With a single face nothing fades, so the snap thread never ends by itself.
			for (int wait = 0; wait < 300 && Constant.isrunning; wait++) {
				Thread.sleep(10);
			}
			System.out.println("After a drag of " + drag + " px:");
			printLayout();
		}
	}

	private static void printLayout() {
		System.out.println("Layout " + Constant.type + " (" + LAYOUTS[Constant.type] + "): " + Constant.icons.length + " icons");
		if (Constant.type == Constant.LittleCubeType) {
			System.out.println("  " + Constant.cubes.cubeSet.length + " little cubes, face " + Constant.cubes.surface
					+ " in front, angle " + Constant.cubes.angleY);
		} else if (Constant.type == Constant.CylinderType) {
			System.out.println("  " + Constant.cylinderCube.surfaceNum + " columns, angle " + Constant.cylinderCube.angleY);
		} else {
			System.out.println("  " + Constant.bigCube.surfaceNum + " faces, face " + Constant.bigCube.surface
					+ " in front, angle " + Constant.bigCube.angleY);
		}
	}
}
