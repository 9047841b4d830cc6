package com.lanvolin.my3dlauncher6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.cloud.www.GL2JNIView;
import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ShadowGL2JNILib;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends LauncherTestBase {

	/**
	 * Stands in for the device's media store: every image's file is the one path it was given, in
	 * column, on rows rows; with no path it gives no cursor.
	 */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * These fields are static so they can be set before Robolectric builds the provider and
		 * changed between results without holding the instance.
		 */
		static String path;
		static String column;
		static int rows;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (path == null) {
				return null;
			}
			// The cursor has only the one column named. When that column is TITLE, a reader asking
			// for the DATA column finds no path.
			MatrixCursor cursor = new MatrixCursor(new String[] { column });
			for (int row = 0; row < rows; row++) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void wallpaperRipplesWhereTouchedUntilTheWaterSettles() {
		startHome();
		// The shadow keeps the bitmap given to init, so sizes from the same decode identify the
		// bundled picture.
		Bitmap wallpaper = Constant.decodeResource(context.getResources(), R.drawable.wallpaper_011);
		assertEquals(wallpaper.getWidth(), ShadowGL2JNILib.getPicture().getWidth());
		assertEquals(wallpaper.getHeight(), ShadowGL2JNILib.getPicture().getHeight());

		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertArrayEquals(new float[] { 100, 200 }, ShadowGL2JNILib.getRipple(), 0);
		assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, Constant.mView.getRenderMode());
		// This loop renders frames 1 to 119 after the touch, and the water still moves. The 120th
		// render brings the mode back to when-dirty and clears the shadow's ripple.
		for (int frame = 1; frame < GL2JNIView.FRAME_LENGTH; frame++) {
			Constant.mView.requestRender();
		}
		assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, Constant.mView.getRenderMode());
		Constant.mView.requestRender();
		assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, Constant.mView.getRenderMode());
		assertNull(ShadowGL2JNILib.getRipple());
	}

	@Test
	public void pickedPictureBecomesTheBackground() throws Exception {
		// A 10 x 20 PNG on disk, so the background's size later tells which picture was decoded.
		File picture = File.createTempFile("picked", ".png");
		ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
		MediaStoreStandIn.path = picture.getPath();
		MediaStoreStandIn.column = MediaStore.Images.Media.DATA;
		MediaStoreStandIn.rows = 1;
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		startHome();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		settings.findViewById(R.id.background).performClick();
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// Cancelling leaves both the path and the change flag as they were.
		shadowOf(settings).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(Constant.backgroudpath);
		assertFalse(Constant.background_changed);

		Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals(picture.getPath(), Constant.backgroudpath);
		assertTrue(Constant.background_changed);

		// One frame frees the ripple, initialises it with the new 10 x 20 picture, and clears the
		// flag.
		Constant.mView.requestRender();
		assertFalse(Constant.background_changed);
		assertEquals(10, ShadowGL2JNILib.getPicture().getWidth());
		assertEquals(20, ShadowGL2JNILib.getPicture().getHeight());

		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, picked);
		assertFalse("the same path again is no change", Constant.background_changed);

		// A store that gives no cursor, no row or no path column leaves the background as it is.
		String[][] answers = { { null, MediaStore.Images.Media.DATA, "1" },
				{ "/sdcard/b.png", MediaStore.Images.Media.DATA, "0" },
				{ "/sdcard/b.png", MediaStore.Images.Media.TITLE, "1" } };
		// Each answer is a path, a column and a row count. After each one, the first picture stays
		// the background and settings stays open.
		for (String[] answer : answers) {
			MediaStoreStandIn.path = answer[0];
			MediaStoreStandIn.column = answer[1];
			MediaStoreStandIn.rows = Integer.parseInt(answer[2]);
			shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, picked);
			assertEquals(picture.getPath(), Constant.backgroudpath);
			assertFalse(Constant.background_changed);
			assertFalse(settings.isFinishing());
		}
	}
}
