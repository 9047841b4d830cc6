/*
 * Calls public members directly rather than through touches: the classification store's queries
 * and changes, the two app comparators, label cutting and paging in Constant, and the vertices of
 * the textured quads. It also covers the per-frame steps of flat paging and little-cube turning,
 * the big-cube animation entry, and scaled resource decoding. Some tests start the home screen
 * first because these members read the model it builds in Constant.
 */
package com.lanvolin.my3dlauncher6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import com.lanvolin.my3dlauncher6.MainActivity.ShortcutNameComparator;
import com.lanvolin.my3dlauncher6.MainActivity.ShortcutPinlvComparator;
import com.lanvolin.my3dlauncher6.graphics.TextureRect;
import com.lanvolin.my3dlauncher6.graphics.Tiankong;
import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest extends LauncherTestBase {

	/**
	 * Events at a fixed y of 455 with time 0, so only x varies.
	 */
	private static MotionEvent event(int action, float x) {
		return MotionEvent.obtain(0, 0, action, x, 455, 0);
	}

	@Test
	public void classificationStoreKeepsFoldersAndPackages() {
		// Folders added to a fresh provider get ids 1, 2 and 3 in the order they are added, as the
		// map checks.
		ApkClassificationProvider provider = new ApkClassificationProvider(context);
		for (String folder : new String[] { "桌面美化", "学习", "游戏" }) {
			provider.addFolderNamesRow(new String[] { folder });
		}
		provider.addApkClassificationRow(new String[] { "com.example.game", "3" });
		provider.addApkClassificationRow(new String[] { "com.example.book", "2" });

		Map<Integer, String> folders = new HashMap<Integer, String>();
		folders.put(1, "桌面美化");
		folders.put(2, "学习");
		folders.put(3, "游戏");
		assertEquals(folders, provider.queryFoldersMap());
		assertEquals(3, provider.queryAppClassification("com.example.game"));
		// An unknown package gives -1 and an unknown folder id gives an empty string.
		assertEquals(-1, provider.queryAppClassification("com.example.unknown"));
		assertEquals("学习", provider.queryFolderName(2));
		assertEquals("", provider.queryFolderName(99));

		ContentValues renamed = new ContentValues();
		renamed.put("zh_CN", "教育");
		// updateTable returns the number of rows changed, here one for cid 2.
		assertEquals(1, provider.updateTable(provider.database, ApkClassificationProvider.TABLE_FOLDERNAMES, renamed, "cid = 2"));
		assertEquals("教育", provider.queryFolderName(2));

		// Deleting cid 1 leaves cid 2. A null selection then deletes every classification row.
		provider.deleteFolderNamesData("cid = ?", new String[] { "1" });
		assertEquals("", provider.queryFolderName(1));
		assertEquals("教育", provider.queryFolderName(2));
		provider.deleteApkClassificationData(null, null);
		assertEquals(-1, provider.queryAppClassification("com.example.game"));
		assertEquals(-1, provider.queryAppClassification("com.example.book"));

		// The provider's ContentProvider entry points answer null or 0 for any URI.
		Uri uri = Uri.parse("content://com.lanvolin.my3dlauncher6/folders");
		assertNull(provider.query(uri, null, null, null, null));
		assertNull(provider.insert(uri, renamed));
		assertEquals(0, provider.delete(uri, null, null));
		assertEquals(0, provider.update(uri, renamed, null, null));
		assertNull(provider.getType(uri));
	}

	@Test
	public void sortersOrderByLabelAndCountUnreadableUsageAsEqual() throws Exception {
		ResolveInfo mail = addApp("com.example.mail", "Mail", 1);
		ResolveInfo clock = addApp("com.example.clock", "Clock", 2);
		ResolveInfo maps = addApp("com.example.maps", "Maps", 3);
		List<ResolveInfo> apps = new ArrayList<ResolveInfo>(Arrays.asList(mail, maps, clock));
		// Sorting by label turns mail, maps, clock into Clock, Mail, Maps.
		apps.sort(new ShortcutNameComparator(context.getPackageManager()));
		assertEquals(Arrays.asList(clock, mail, maps), apps);
		// These apps have no usage count to read, so the usage comparator calls them equal.
		assertEquals(0, new ShortcutPinlvComparator().compare(mail, clock));
	}

	@Test
	public void labelsAreCutAtNineNarrowWidthsAndPagesHoldTwentyApps() throws Exception {
		// A Latin letter counts one width and a Chinese character two. Up to nine widths are kept,
		// and ".." is added when text is cut. "abcdefghij" keeps nine letters. "日历时钟表" keeps four
		// characters (8 widths), because a fifth would make 10. "ab日历时" is 2 + 6 = 8.
		assertEquals("abcdefghi", Constant.substrChinese("abcdefghi", 9));
		assertEquals("abcdefghi..", Constant.substrChinese("abcdefghij", 9));
		assertEquals("日历时钟..", Constant.substrChinese("日历时钟表", 9));
		assertEquals("ab日历时..", Constant.substrChinese("ab日历时钟", 9));

		startHome();
		List<ResolveInfo> apps = new ArrayList<ResolveInfo>();
		// 20 copies of one app fill one page and a 21st needs a second page.
		while (apps.size() < 20) {
			apps.add(Constant.mApps.get(0));
		}
		assertEquals(1, Constant.getPicture(apps).length);
		apps.add(Constant.mApps.get(0));
		assertEquals(2, Constant.getPicture(apps).length);
	}

	@Test
	public void quadsDrawTheirSixVertices() {
		// Width and ratio are set before the quads compute their vertices. TextureRect(100, 50, 7)
		// is centred, so its first vertex is (-50, 25). 5126, 3553 and 4 are GL_FLOAT,
		// GL_TEXTURE_2D and GL_TRIANGLES.
		Constant.screenWidth = 650;
		Constant.ratio = 0.5f;
		List<String> calls = new ArrayList<String>();
		TextureRect rect = new TextureRect(100, 50, 7);
		assertEquals(-50, rect.mVertexBuffer.get(0), 0);
		assertEquals(25, rect.mVertexBuffer.get(1), 0);
		rect.drawSelf(recordingGL(calls));
		assertEquals(Arrays.asList("glVertexPointer 3 5126 0 -50.0", "glBindTexture 3553 7", "glDrawArrays 4 0 6"), calls);

		calls.clear();
		new Tiankong(2, 9, 30).drawSelf(recordingGL(calls));
		// Built around 0 and moved to x = 30 once: its left edge is 2 / 0.5 left of x.
		assertEquals("glTranslatef 30.0 0.0 -1.0", calls.get(1));
		assertTrue(calls.contains("glVertexPointer 3 5126 0 -4.0"));
		assertTrue(calls.contains("glBindTexture 3553 9"));
		assertTrue(calls.contains("glDrawArrays 4 0 6"));
		assertEquals("glPopMatrix", calls.get(calls.size() - 1));
	}

	@Test
	public void flatPagingAndPerFrameLittleCubeStepMoveToTheNextPage() throws Exception {
		addApps(20);
		startHome();
		// A drag from x 50 to 200 leaves x_off at 150. Up to 10 frames then carry it to a full
		// screen width, page 1.
		Constant.mHomeView.processPingHua(event(MotionEvent.ACTION_DOWN, 50));
		Constant.mHomeView.processPingHua(event(MotionEvent.ACTION_MOVE, 200));
		Constant.mHomeView.processPingHua(event(MotionEvent.ACTION_UP, 200));
		assertEquals(150, Constant.bigCube.x_off, 0);
		for (int frame = 0; frame < 10 && Constant.isrunning; frame++) {
			Constant.mHomeView.updatePinghua();
		}
		assertFalse(Constant.isrunning);
		assertEquals(Constant.screenWidth, Constant.bigCube.x_off, 0);
		assertEquals(1, Constant.bigCube.surfacePinghua);

		List<String> calls = new ArrayList<String>();
		// Drawn at -x_off, the old page sits one screen width to the left and the new one at 0,
		// both at depth z_g.
		Constant.bigCube.drawSelfPingHua(recordingGL(calls), -Constant.bigCube.x_off);
		assertTrue(calls.contains("glTranslatef " + (float) -Constant.screenWidth + " 0.0 " + Constant.bigCube.z_g));
		assertTrue(calls.contains("glTranslatef 0.0 0.0 " + Constant.bigCube.z_g));

		// add90 set with isrunning on starts a 90-degree forward turn, which must finish within
		// 200 frames.
		Constant.mHomeView.add90 = 1;
		Constant.isrunning = true;
		for (int frame = 0; frame < 200 && Constant.isrunning; frame++) {
			Constant.mHomeView.updateLittleCube();
		}
		assertFalse(Constant.isrunning);
		assertEquals(90, Constant.cubes.angleY, 0);
		assertEquals(1, Constant.cubes.surface);

		// A backward spin turns more than once round, the second one as well as the first.
		for (int spin = 0; spin < 2; spin++) {
			// The message counts one degree per frame. Each backward spin must end after more than
			// 360 and at most 451 frames, the second starting where the first stopped.
			Constant.mHomeView.updateLittleCube();
			Constant.mHomeView.minus450 = 1;
			Constant.isrunning = true;
			int frames = 0;
			for (; frames < 1000 && Constant.isrunning; frames++) {
				Constant.mHomeView.updateLittleCube();
			}
			assertFalse(Constant.isrunning);
			assertTrue("spin " + spin + " turned " + frames + " degrees", frames > 360 && frames <= 451);
		}
	}

	@Test
	public void animationOneRunsTheBigCubeSnap() throws Exception {
		addApps(20);
		// With BigCubeType, animation(1) and add90 finish at 180 degrees on face 1.
		Constant.type = Constant.BigCubeType;
		startHome();
		Constant.isrunning = true;
		Constant.mHomeView.add90 = 1;
		Constant.mHomeView.animation(1);
		waitForSnap();
		assertEquals(180, Constant.bigCube.angleY, 0);
		assertEquals(1, Constant.bigCube.surface);
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void decodeResourceScalesToTheScreenAndSaveBitmapRecycles() {
		// The 64 x 96 picture is a default-density (160 dpi) resource.
		Bitmap wallpaper = Constant.decodeResource(context.getResources(), R.drawable.wallpaper_011);
		// hdpi is 240 dpi, 1.5 times 160, so 64 x 96 decodes as 96 x 144. saveBitmap at index 0
		// then recycles it.
		assertEquals(96, wallpaper.getWidth());
		assertEquals(144, wallpaper.getHeight());
		Constant.saveBitmap(wallpaper, 0);
		assertTrue(wallpaper.isRecycled());
	}
}
