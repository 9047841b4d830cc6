/*
 * Holds the launcher's shared state in static fields: settings widgets, the 3D mode selection, GL
 * handles and buffers, screen metrics, scene objects and sound. load() must run after mainActivity
 * is assigned. It reads the display size, calls mainActivity.loadApps(), sets up the sound pool,
 * fills native-order texture and vertex buffers for one square icon quad, and copies five drawable
 * resources to external storage on a background thread. The other methods decode resources, play
 * the one registered sound, and draw app icons and labels into 1344×2040 page bitmaps of twenty
 * apps each.
 */
package com.lanvolin.my3dlauncher6.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.cloud.www.GL2JNIView;
import com.lanvolin.my3dlauncher6.LauncherModel;
import com.lanvolin.my3dlauncher6.MainActivity;
import com.lanvolin.my3dlauncher6.control.BigCube;
import com.lanvolin.my3dlauncher6.control.CylinderCube;
import com.lanvolin.my3dlauncher6.control.HomeView;
import com.lanvolin.my3dlauncher6.control.LittleCubes;
import com.lanvolin.my3dlauncher6.graphics.AppIcon;
import com.lanvolin.my3dlauncher6_huawei.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.List;

public class Constant {
	public static final String TAG = "My3DLauncher6";

	public static String mykey = "kai";
	public static String defaultValue = "false";
	public static boolean touchScreen = false;

	public static boolean isrunning = false;

	public static boolean zong_heng_have_modify = false;

	public static boolean needApkName = true;

	public static final int one = 0xFFFF;
	public static int a = one;

	public static boolean a_havebeen_zero = false;

	public static int sound_return_id;
	public static boolean sound_effect = true;
	public static int fontSize = 32;
	public static final int fontBig = 40;
	public static final int fontNormal = 32;
	public static final int fontSmall = 22;

	/** RadioButtons for setting activities */
	public static RadioButton one1;
	public static RadioButton havesound;
	public static RadioButton nosound;
	public static RadioButton guntong;
	public static RadioButton lifang;
	public static RadioButton lifang2;
	public static RadioButton caijian;
	public static RadioButton fengche;
	public static RadioButton fengche2;
	public static RadioButton fengche3;
	public static RadioButton big;
	public static RadioButton little;
	public static RadioButton mid;
	public static RadioButton two;
	public static RadioButton three;
	public static Button yes;
	public static RadioButton havename;
	public static RadioButton noname;
	public static RadioGroup tiancong;
	public static RadioGroup sound;
	public static RadioGroup name1;
	public static RadioButton xiaolifang;
	public static Button no;

	public static RadioGroup type3d;
	public static RadioGroup ziti;
	public static Button backgroud;
	public static String backgroudpath;
	public static SeekBar seekbar;
	public static RadioGroup cai;
	public static RadioButton nocaijian;
	public static LinearLayout setting;

	/** 3D View */
	public static final int BigCubeType = 0;
	public static final int CylinderType = 3;
	public static final int LittleCubeType = 2;
	public static final int FengCheType = 1;
	public static final int FengCheType2 = 4;
	public static final int BigCubeType2 = 5;
	public static final int FengCheType3 = 6;
	/**
	 * Current 3D mode, one of the seven distinct codes above (0 to 6); it starts as BigCubeType2,
	 * which is 5.
	 */
	public static int type = BigCubeType2;
	public static boolean BackCut = false;
	public static int ShadowRate = 4000;
	public static HomeView mHomeView;
	public static Bitmap name;

	public static String mVertexShader;

	public static int mProgram;

	public static GL2JNIView mView;

	public static String mFragmentShader;

	public static int muMVPMatrixHandle;
	public static int maPositionHandle;
	public static int maTexCoorHandle;

	/** for sensor */
	public static SensorManager mySensorManager;
	public static SensorListener mySensorListener;
	/**
	 * Twenty-four entries, each group being three copies of one followed by one of a; the values
	 * are copied in when the class initializes, so later writes to a do not change this array.
	 */
	public static int[] colors = { one, one, one, a, one, one, one,
			a, one, one, one, a, one, one, one, a,
			one, one, one, a, one, one, one, a, };

	/** used to put in OpenGL */
	public static IntBuffer myColorBuffer;
	/**
	 * Six (s, t) pairs, one for each vertex of the quad built in load(); t is 0 on the top edge
	 * (+y) and 1 on the bottom, so bitmap rows map top-down.
	 */
	public static float[] texST = { 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
			1.0f, 1.0f, 1.0f, 1.0f, 0.0f,

	};

	public static FloatBuffer mTextureBuffer;

	public static ByteBuffer cbb;
	/**
	 * Sized for the icon quad: 6 vertices × 3 floats × 4 bytes = 72 bytes, allocated once when the
	 * class loads and reused by each load() call.
	 */
	public static ByteBuffer vbb = ByteBuffer.allocateDirect(6 * 3 * 4);
	public static FloatBuffer mVertexBuffer;

	/** screen parameters */
	public static float iconWidth;
	/**
	 * Half the display width and height in pixels, set in load(); iconWidth is derived from
	 * scaleW.
	 */
	public static float scaleW;
	public static float scaleH;
	public static int screenWidth;
	public static int screenHeight;
	public static float ratio;

	/** objects */
	public static LittleCubes cubes;
	public static BigCube bigCube;
	public static CylinderCube cylinderCube;
	public static LauncherModel mModel;
	public static AppIcon[] icons;

	/** is fullscreen? */
	public static int Full = 1;
	public static boolean Full_changed = false;

	public static MainActivity mainActivity;

	public static boolean have_load = false;
	public static FPSCounter fps = new FPSCounter();
	public static boolean background_changed = false;
	/**
	 * Vertex count of the quad in mVertexBuffer, matching the six vertices written in load().
	 */
	public static int vCount = 6;

	public static float accX = 0, pre_accX = 0;
	public static float total = 0, total_left = 0, total_right = 0;
	public static boolean turn_left = false;
	public static boolean turn_right = false;
	public static boolean draging = false;
	public static boolean enter_app = false;
	public static boolean have_turn_setting = false;
	/** Sound */
	public static SoundPool sp;
	public static HashMap<Integer, Integer> spMap;
	public static List<ResolveInfo> mApps;

	/**
	 * On screens above 240 dpi, opts sets inTargetDensity to the resource's own density so the
	 * bitmap is not rescaled, and it asks for ARGB_4444. At 240 dpi or below the plain overload
	 * runs with default options, so neither setting applies.
	 */
	public static Bitmap decodeResource(Resources resources, int id) {
		TypedValue value = new TypedValue();
		// Reads the resource's value, density included, without opening it.
		resources.getValue(id, value, true);
		int Tdensity = resources.getDisplayMetrics().densityDpi;
		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inPreferredConfig = Config.ARGB_4444;

		Bitmap bm = null;
		if (Tdensity > 240) {
			opts.inTargetDensity = value.density;
			bm = BitmapFactory.decodeResource(resources, id, opts);
		} else {
			bm = BitmapFactory.decodeResource(resources, id);
		}
		return bm;
	}

	/**
	 * Creates a pool of up to five simultaneous music-stream sounds and registers one sample under
	 * key 1; mainActivity must already be set, and SoundPool loads the sample asynchronously.
	 */
	public static void initSoundPool() {
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		spMap = new HashMap<Integer, Integer>();
		spMap.put(1, sp.load(mainActivity, R.raw.shuidi5, 1));
	}

	/**
	 * Plays the sample registered under the given key on both channels; number is passed as the
	 * loop count, and the result is the stream ID from SoundPool.play, which is 0 when playback
	 * fails. initSoundPool registers key 1 only.
	 */
	public static int playSound(int sound, int number) {
		AudioManager am = (AudioManager) mainActivity
				.getSystemService(Context.AUDIO_SERVICE);
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float audioCurrentVolumn = am
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		// For example, a current volume of 6 on a 15-step stream gives 0.4 for both left and
		// right.
		float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
		return sp.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number,
				1);
	}

	/**
	 * Must run after mainActivity is assigned, because the metrics, app loading and sound setup
	 * all read it.
	 */
	public static void load() {
		// The integer division happens before the float assignment, so a 1081-pixel-wide screen
		// gives scaleW 540.
		scaleW = mainActivity.getResources().getDisplayMetrics().widthPixels / 2;
		scaleH = mainActivity.getResources().getDisplayMetrics().heightPixels / 2;

		screenWidth = mainActivity.getResources().getDisplayMetrics().widthPixels;
		screenHeight = mainActivity.getResources().getDisplayMetrics().heightPixels;

		mainActivity.loadApps();

		initSoundPool();

		// Load colors
		cbb = ByteBuffer.allocateDirect(colors.length * 4);
		cbb.order(ByteOrder.nativeOrder());
		myColorBuffer = cbb.asIntBuffer();

		ByteBuffer tbb = ByteBuffer.allocateDirect(texST.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		mTextureBuffer = tbb.asFloatBuffer();
		mTextureBuffer.put(texST);
		((Buffer) mTextureBuffer).position(0);

		// Half the side of the square icon quad; for a 1080-pixel width, scaleW is 540 and
		// iconWidth is about 77.14.
		iconWidth = Constant.scaleW / 7;
		final float z = 0.0f;
		
		// Two triangles, (w,w)(-w,w)(-w,-w) and (-w,-w)(w,-w)(w,w), form a square centered on the
		// origin in the z = 0 plane, in the same order as the texST pairs.
		float vertices[] = { iconWidth, iconWidth, z, -iconWidth, iconWidth, z,
				-iconWidth, -iconWidth, z, -iconWidth, -iconWidth, z, iconWidth,
				-iconWidth, z, iconWidth, iconWidth, z };

		// vbb itself stays at position 0, so each call gets a new float view over the same 72
		// bytes and overwrites the previous vertices.
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asFloatBuffer();
		mVertexBuffer.put(vertices);
		((Buffer) mVertexBuffer).position(0);

		int[] bitmaps= new int[]{R.drawable.wallpaper_011, R.drawable.surface13, R.drawable.surface7, R.drawable.surface6, R.drawable.surface8};
		
		//save bitmaps
		new Thread() {
			public void run() {
				for (int i = 0; i < bitmaps.length; i++) {
					copyToSD(mainActivity, bitmaps[i], i);
				}
			}
		}.start();

		mModel = new LauncherModel();
	}

	/**
	 * Copies raw resource id to 3D_Launcher/<i>.png under external storage, replacing any existing
	 * file, then asks the media scanner to index it. Any exception during the copy is caught and
	 * discarded, so the caller gets no signal; the streams are still closed in finally.
	 */
	public static void copyToSD(Context context, int id, int i) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			String dirName = Environment.getExternalStorageDirectory().getPath();
				dirName += "/3D_Launcher";
			String fileName =  dirName + "/" + i + ".png";
			File dir = new File(dirName);
			if (!dir.exists()) {
				// mkdir creates only this last directory level; the external storage root must
				// already exist.
				dir.mkdir();
			}
			File file = new File(fileName);
			if (file.exists()) {
				file.delete();
			}
			in = context.getResources().openRawResource(id);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes actually read into the 8192-byte buffer.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
     		// This runs only after a complete copy, since an exception skips it; the broadcast
     		// goes through mainActivity, not the context argument.
     		scanPhoto(mainActivity, fileName); 
		} catch (Exception e) {
		} finally {
			try {
				if (in != null) {
					in.close();
					in = null;
				}
				if (out != null) {
					out.close();
					out = null;
				}
			} catch (IOException ee) {
				ee.printStackTrace();
			}
		}

	}
	
	/**
	 * Broadcasts the file URI with ACTION_MEDIA_SCANNER_SCAN_FILE so the media store picks up the
	 * new image.
	 */
	private static void scanPhoto(Context ctx, String imgFileName)  {
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    File file = new File(imgFileName);
	    Uri contentUri = Uri.fromFile(file);
	    mediaScanIntent.setData(contentUri);
	    ctx.sendBroadcast(mediaScanIntent);
	}



	/**
	 * Renders the shortened app label as white anti-aliased text on a transparent bitmap sized
	 * exactly to the text; the text size follows the mutable fontSize field.
	 */
	public static Bitmap getAppName(String appName) {

		// Caps the label at 9 width units, adding ".." when it is cut.
		String s = substrChinese(appName, 9);

		String familyName = "楷体";
		Typeface font = Typeface.create(familyName, Typeface.NORMAL);

		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setTypeface(font);
		p.setTextSize(fontSize);
		p.setAntiAlias(true);
		p.setTextAlign(Align.LEFT);
		int len = (int) Math.ceil(p.measureText(s));

		Paint.FontMetrics fm = p.getFontMetrics();
		// ascent is negative, so descent - ascent is the full line height; for example, ascent
		// -29.7 and descent 7.8 give 38 pixels.
		int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
		// Draw text to Bitmap
		Bitmap bmp = Bitmap.createBitmap(len, textHeight, Bitmap.Config.ARGB_8888);
		Canvas canvasTemp = new Canvas(bmp);
		canvasTemp.drawARGB(0, 0, 0, 0);
		// Putting the baseline at textHeight - descent keeps descenders inside the bitmap; with
		// the numbers above it sits at 30.2.
		canvasTemp.drawText(s, 0, textHeight - fm.descent, p);
		return bmp;
	}

	/**
	 * Shortens by display width: each character from U+0391 to U+FFE5 counts 2 and any other
	 * counts 1. At the first character that pushes the total past maxSize, the string is cut
	 * before that character and ".." is appended; a string within the limit comes back unchanged.
	 */
	public static String substrChinese(String content, Integer maxSize) {
		String result = content;
		int valueLength = 0;
		String chinese = "[\u0391-\uFFE5]";
		for (int i = 0; i < result.length(); i++) {
			String temp = result.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
			// With maxSize 9, the ten-letter "Calculator" reaches 10 at i = 9 and becomes
			// "Calculato.."; five wide characters reach 10 at i = 4, leaving four of them plus
			// "..".
			if (valueLength > maxSize) {
				result = result.substring(0, i) + "..";
				break;
			}
		}
		return result;
	}

	public static Bitmap[] getPicture(List<ResolveInfo> appList) {

		int bitmapNum;

		// One page for every 20 apps, rounded up: 45 apps give 3 pages and 40 give 2.
		if (appList.size() % 20 == 0) {
			bitmapNum = appList.size() / 20;
		} else {
			bitmapNum = appList.size() / 20 + 1;
		}
		Bitmap[] bitmaps = new Bitmap[bitmapNum];
		int n = 0;

		int surface;
		// Every page except the last is full at 4 columns × 5 rows, with n advancing in the inner
		// loop header.
		for (surface = 0; surface < bitmapNum - 1; surface++) {
			bitmaps[surface] = Bitmap.createBitmap(1344, 2040, Config.ARGB_8888);
			Canvas c = new Canvas(bitmaps[surface]);
			c.drawARGB(0, 0, 0, 0);
			for (int j = 0; j < 5; j++) {
				for (int i = 0; i < 4; i++, n++) {
					// Each 336 × 408 cell holds a 220-pixel icon inset 58 pixels from the cell's
					// top-left corner; 4 × 336 = 1344 and 5 × 408 = 2040 fill the page exactly.
					// The icon must be a BitmapDrawable to pass the cast in
					// convertDrawable2BitmapSimple.
					c.drawBitmap(convertDrawable2BitmapSimple(appList.get(n).activityInfo.loadIcon(mainActivity.getPackageManager())),
							null, new Rect(58 + 336 * i, 58 + 408 * j, 58 + 336 * i + 220, 58 + 408 * j + 220), null);
					Bitmap name = getAppName(appList.get(n).loadLabel(mainActivity.getPackageManager()).toString());
					// The label is centered on the cell's middle x (336 i + 168) with its top at
					// 300, which is 22 pixels below the icon's bottom edge at 278.
					c.drawBitmap(name, null,
							new Rect(336 * i + 168 - name.getWidth() / 2, 58 + 242 + 408 * j,
									336 * i + 168 + name.getWidth() / 2, 58 + 242 + 408 * j + name.getHeight()), null);
				}
			}
		}
		// The last page is drawn separately because it may be partial; surface equals bitmapNum -
		// 1 here.
		bitmaps[surface] = Bitmap.createBitmap(1344, 2040, Config.ARGB_8888);
		Canvas c = new Canvas(bitmaps[surface]);
		c.drawARGB(0, 0, 0, 0);
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 4; i++) {
				// break leaves only the column loop, and later rows break again at once because n
				// no longer changes; with 45 apps, n starts at 40 and five icons are drawn.
				if (n >= appList.size())
					break;
				c.drawBitmap(convertDrawable2BitmapSimple(appList.get(n).activityInfo.loadIcon(mainActivity.getPackageManager())), null,
						new Rect(58 + 336 * i, 58 + 408 * j, 58 + 336 * i + 220, 58 + 408 * j + 220), null);
				Bitmap name = getAppName(appList.get(n).loadLabel(mainActivity.getPackageManager()).toString());
				c.drawBitmap(name, null,
						new Rect(336 * i + 168 - name.getWidth() / 2, 58 + 242 + 408 * j, 336 * i + 168 + name.getWidth() / 2,
								58 + 242 + 408 * j + name.getHeight()), null);
				// Here n advances after drawing, unlike the full-page loop, so the bounds check
				// above sees the next index.
				n++;
			}
		}

		return bitmaps;
	}

	/**
	 * Writes bm as a PNG at a fixed /sdcard path numbered by n, replacing any existing file, then
	 * recycles bm even if writing failed, so the caller must not use it afterwards. PNG is
	 * lossless, so the quality argument 90 has no effect.
	 */
	public static void saveBitmap(Bitmap bm, int n) {
		File f = new File("/sdcard/samsung_3d_launcher" + n + ".png");
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bm.recycle();
	}

	/**
	 * Returns the drawable's own backing bitmap; any Drawable that is not a BitmapDrawable fails
	 * the cast with ClassCastException.
	 */
	public static Bitmap convertDrawable2BitmapSimple(Drawable drawable) {
		BitmapDrawable bd = (BitmapDrawable) drawable;
		return bd.getBitmap();
	}

}
