/*
 * Runs the launcher's home screen. It loads the shared state in Constant once, binds two views
 * from its layout, listens for package broadcasts, and seeds and reads the classification
 * database. Each touch goes first to a home-view handler chosen by Constant.type, then through a
 * tap and long-press check that can open SettingsActivity, and finally to the background view. The
 * enter_app, draging and have_turn_setting flags in Constant are cleared on each press and read on
 * release, so one set during the gesture stops settings from opening. The nested comparators order
 * launcher entries by APK file date, by label or by usage counts.
 */
package com.lanvolin.my3dlauncher6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lanvolin.my3dlauncher6.input.AndroidInput;
import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import java.io.File;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

public class MainActivity extends Activity {

	/**
	 * ACTION_DOWN resets this to currentTimeMillis, and the long-press test on release subtracts
	 * it from the current time.
	 */
	private long startTime = System.nanoTime(); 
	private AndroidInput input;

	public ApkClassificationProvider mApkClassificationProvider;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		// Set before the layout loads, because the view lookups below go through
		// Constant.mainActivity.
		Constant.mainActivity = this;

		// have_load is a static flag in Constant, so load runs only once per process, even when
		// the activity is recreated.
		if (!Constant.have_load) {
			Constant.load();
			Constant.have_load = true;
		}

		setContentView(R.layout.activity_main);

		Constant.mHomeView = Constant.mainActivity.findViewById(R.id.homeview);
		Constant.mView = Constant.mainActivity.findViewById(R.id.beijing);

		Constant.mHomeView.requestFocus();
		Constant.mHomeView.setFocusableInTouchMode(true);

		Constant.mySensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); 

		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false); 

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts carry a package: data URI, so the filter matches them only once this
		// scheme is added.
		intentFilter.addDataScheme("package");
		registerReceiver(Constant.mModel, intentFilter);


		// The context constructor opens the database here, and closeDatabase in onDestroy releases
		// it.
		mApkClassificationProvider = new ApkClassificationProvider(this);
		String[] folders = { 
				"桌面美化", 
				"学习", 
				"游戏", 
				"影音", 
				"网络", 
				"工具", 
				"生活", 
				"沟通", 
				"出行", 
				"办公", 
				"新闻阅读", 
				"系统安全", 
				"购物", 
				"金融理财", 
				"母婴育儿" 
		};
		// The database outlives the activity, so the rows are seeded only while it holds no folder.
		if (mApkClassificationProvider.queryFoldersMap().isEmpty()) {
			// Each name is its own row, so on a newly created table the fifteen folders get cids 1
			// to 15 in array order.
			for (int i = 0; i < folders.length; i ++) {
				mApkClassificationProvider.addFolderNamesRow(new String[]{folders[i]});
			}

			// Both seed packages get classification "1", which the lookups below use as cid 1, the
			// first folder.
			mApkClassificationProvider.addApkClassificationRow(new String[]{"com.lanvolin.3Dlauncher6", "1"});
			mApkClassificationProvider.addApkClassificationRow(new String[]{"com.lanvolin.3Dlauncher6_2", "1"});
		}

		// Gives 1 after seeding, or -1 if the row is missing, in which case queryFolderName(-1)
		// returns "".
		int type = mApkClassificationProvider.queryAppClassification("com.lanvolin.3Dlauncher6");
		Log.i("ApkClassificationProvider", "type " + type);

		String folder = mApkClassificationProvider.queryFolderName(type);
		Log.i("ApkClassificationProvider", "folder " + folder);

		Map<Integer, String> map = mApkClassificationProvider.queryFoldersMap();

		// Logs cids 1 through map.size(), which covers every stored folder when the cids run from
		// 1 without gaps, as after the seeding above.
		for (int i = 1; i <= map.size(); i ++) {

			Log.i("ApkClassificationProvider", " cid " + i + " name " + map.get(i));
		}
	}

	/**
	 * Consuming Back means the key cannot close the home screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		// One home-view handler runs, chosen by Constant.type. FengCheType and FengCheType3 share
		// a handler, and any other type reaches none.
		if (Constant.type == Constant.BigCubeType) {
			Constant.mHomeView.processBigCubeType(event);
		} else if (Constant.type == Constant.BigCubeType2) {
			Constant.mHomeView.processBigCubeType2(event);
		} else if (Constant.type == Constant.FengCheType||Constant.type==Constant.FengCheType3) {
			Constant.mHomeView.processFengCheType(event);
		} else if (Constant.type == Constant.FengCheType2) {
			Constant.mHomeView.processFengCheType2(event);
		} else if(Constant.type == Constant.LittleCubeType){
			Constant.mHomeView.processLittleCubeType(event);
		}
		else if (Constant.type == Constant.CylinderType){
			Constant.mHomeView.processCylinderType(event);
		}
		
		 int action=event.getAction();  
		   switch(action){
		   case MotionEvent.ACTION_DOWN:
			   // The three flags are cleared so that each new press starts with none of them set.
			   startTime=System.currentTimeMillis();
			   Constant.have_turn_setting = false;
			   Constant.enter_app = false;
			   Constant.draging = false;
		         break;    
		     // The settings box spans x from 1262/1440 to 1402/1440 and y from 100/1440 to
		     // 240/1440, both scaled by screenWidth, so a 1440-wide screen gives x 1262..1402 and
		     // y 100..240. Multiplying first matters under integer arithmetic, where 1262/1440
		     // alone is 0.
		     case MotionEvent.ACTION_UP:
			 // A tap on the settings button or a long press opens the settings
			 if (x >= Constant.screenWidth*1262/1440 && x <= Constant.screenWidth*1402/1440 && y >=  Constant.screenWidth*100/1440 && y <= Constant.screenWidth*240/1440&&!Constant.enter_app && !Constant.draging && !Constant.have_turn_setting) {

				 Intent settingsIntent = new Intent();
				 settingsIntent.setClass(MainActivity.this, SettingsActivity.class);
				 startActivity(settingsIntent);
				 // Stops the same gesture from opening settings a second time, until the next
				 // ACTION_DOWN clears it.
				 Constant.have_turn_setting = true;				
				 break;
			 } 
			 else {
				 // Outside the box, a release at least 1000 ms after the press, such as a press at
				 // 5000 and a release at 6200, opens settings unless an app was entered or a drag
				 // happened.
				 if (!Constant.enter_app && !Constant.draging && !Constant.have_turn_setting && System.currentTimeMillis() - startTime >= 1000) {
					 Intent settingsIntent = new Intent();
					 settingsIntent.setClass(MainActivity.this, SettingsActivity.class);
					 startActivity(settingsIntent);
					 
					 Constant.have_turn_setting = true;
				 }
			 }
		     // The else branch has no break and falls into default, which only breaks.
		     default:
		    	 break;
		   }

		// Every event, including one that opened settings, is also passed to the background view.
		Constant.mView.processEvent(event);
		return super.onTouchEvent(event);

	}

	/**
	 * Shows an ad spot first, then clears enter_app and resumes both views that onPause pauses.
	 */
	protected void onResume() {
		SpotManager.getInstance(this).loadSpotAds();
		SpotManager.getInstance(this).setSpotOrientation(0);
		SpotManager.getInstance(this).showSpotAds(this);
		super.onResume();
		Constant.enter_app = false;
		Constant.mHomeView.onResume();
		Constant.mView.onResume();
	}

	protected void onPause() {

		super.onPause();
		// mView takes setRenderMode, so it is a GLSurfaceView, and a GLSurfaceView must be paused
		// and resumed with its activity so its GL thread can release and rebuild its context.
		Constant.mHomeView.onPause();
		Constant.mView.onPause();
	}	

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void loadApps() {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Lists every activity that declares MAIN with the LAUNCHER category.
		Constant.mApps = getPackageManager().queryIntentActivities(mainIntent, 0);

		// Sorts the oldest APK file first by last-modified time, then hands the sorted list to
		// Constant.getPicture.
		Collections.sort(Constant.mApps, new ShortcutDateComparator());
		Constant.getPicture(Constant.mApps); 
	}	

	protected void onStop() {

		super.onStop();
	}

	protected void onDestroy() {
		// Registered and opened in onCreate.
		unregisterReceiver(Constant.mModel);
		mApkClassificationProvider.closeDatabase();
		super.onDestroy();
	}


	/**
	 * Takes the activity's name when activityInfo is present, otherwise the service's, so one of
	 * the two must be set.
	 */
	static ComponentName getComponentNameFromResolveInfo(ResolveInfo info) {
		if (info.activityInfo != null) {
			return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		} else {
			return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
		}
	}

	static Date getDateFromResolveInfo(ResolveInfo info) {
		final Date date;
		if (info.activityInfo != null) {
			// File.lastModified gives 0 for a missing file, which becomes the epoch and so sorts
			// before every real date.
			File file = new File(info.activityInfo.applicationInfo.sourceDir);
			date = new Date(file.lastModified());
		} else {
			File file = new File(info.serviceInfo.applicationInfo.sourceDir);
			date = new Date(file.lastModified());
		}
		return date;
	}


	/**
	 * Caches each component's date in mDateCache under its ComponentName, so each APK file is read
	 * only once however many comparisons it appears in.
	 */
	public static class ShortcutDateComparator implements Comparator<ResolveInfo> {
		private HashMap<Object, Date> mDateCache;
		private Collator mCollator;

		ShortcutDateComparator() {
			mDateCache = new HashMap<Object, Date>();
			mCollator = Collator.getInstance();
		}

		/**
		 * dateCache is the caller's map, so cached dates can be shared across sorts.
		 */
		ShortcutDateComparator(PackageManager pm, HashMap<Object, Date> dateCache) {
			mDateCache = dateCache;
			mCollator = Collator.getInstance();
		}

		@Override
		public final int compare(ResolveInfo a, ResolveInfo b) {
			ComponentName aName = getComponentNameFromResolveInfo(a);
			ComponentName bName = getComponentNameFromResolveInfo(b);
			Date dateA, dateB;
			if (mDateCache.containsKey(aName)) {
				dateA = mDateCache.get(aName);
			} else {
				dateA = getDateFromResolveInfo(a);
				mDateCache.put(aName, dateA);
			}
			if (mDateCache.containsKey(bName)) {
				dateB = mDateCache.get(bName);
			} else {
				dateB = getDateFromResolveInfo(b);
				mDateCache.put(bName, dateB);
			}
			// Date.compareTo orders by time, so earlier dates sort first and equal timestamps
			// compare as equal.
			return dateA.compareTo(dateB);
		}
	}


	/**
	 * Orders entries by display label using the locale's Collator, loading each label once into
	 * mLabelCache. Passing in a shared cache lets labels loaded during one sort serve later sorts.
	 */
	public static class ShortcutNameComparator implements Comparator<ResolveInfo> {
		private PackageManager mPackageManager;
		private HashMap<Object, CharSequence> mLabelCache;
		private Collator mCollator;

		ShortcutNameComparator(PackageManager pm) {
			mPackageManager = pm;
			mLabelCache = new HashMap<Object, CharSequence>();
			mCollator = Collator.getInstance();
		}

		ShortcutNameComparator(PackageManager pm, HashMap<Object, CharSequence> labelCache) {
			mPackageManager = pm;
			mLabelCache = labelCache;
			mCollator = Collator.getInstance();
		}

		@Override
		public final int compare(ResolveInfo a, ResolveInfo b) {
			ComponentName aName = getComponentNameFromResolveInfo(a);
			ComponentName bName = getComponentNameFromResolveInfo(b);
			CharSequence labelA, labelB;
			if (mLabelCache.containsKey(aName)) {
				labelA = mLabelCache.get(aName);
			} else {
				labelA = a.loadLabel(mPackageManager).toString();
				mLabelCache.put(aName, labelA);
			}
			if (mLabelCache.containsKey(bName)) {
				labelB = mLabelCache.get(bName);
			} else {
				labelB = b.loadLabel(mPackageManager).toString();
				mLabelCache.put(bName, labelB);
			}
			return mCollator.compare(labelA, labelB);
		}
	}

	/**
	 * Orders entries by usage read through reflection on the usage stats service: fewer launches
	 * come first, and with equal launches the smaller usage time comes first. If any reflective
	 * step fails, the pair compares as equal.
	 */
	public static class ShortcutPinlvComparator implements Comparator<ResolveInfo> {

		@Override
		public final int compare(ResolveInfo A, ResolveInfo B) {
			int result = 0;

			// Reads activityInfo directly, so both entries must be activities.
			ApplicationInfo app1 = A.activityInfo.applicationInfo;
			ApplicationInfo app2 = B.activityInfo.applicationInfo;
			ComponentName aName = getComponentNameFromResolveInfo(A);
			ComponentName bName = getComponentNameFromResolveInfo(B);

			try {
				// Read launch counts and usage times through the hidden usage stats service
				Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
				// Each step looks up a class, method or field by name, so any missing name throws
				// into the catch and leaves result at 0.
				Method getServiceMethod = serviceManagerClass.getMethod("getService", new Class[] { String.class });
				Object remoteService = getServiceMethod.invoke(null, new Object[] { "usagestats" });
				Class<?> stubClass = Class.forName("com.android.internal.app.IUsageStats$Stub");
				Method asInterfaceMethod = stubClass.getMethod("asInterface", new Class[] { IBinder.class });
				Object usageStats = asInterfaceMethod.invoke(null, new Object[] { remoteService });
				Method getPkgUsageStatsMethod = usageStats.getClass().getMethod("getPkgUsageStats", new Class[] { ComponentName.class });
				Object aStats = getPkgUsageStatsMethod.invoke(usageStats, new Object[] { aName });
				Object bStats = getPkgUsageStatsMethod.invoke(usageStats, new Object[] { bName });
				Class<?> pkgUsageStatsClass = Class.forName("com.android.internal.os.PkgUsageStats");
				int aLaunchCount = pkgUsageStatsClass.getDeclaredField("launchCount").getInt(aStats);
				int bLaunchCount = pkgUsageStatsClass.getDeclaredField("launchCount").getInt(bStats);
				long aTime = pkgUsageStatsClass.getDeclaredField("usageTime").getLong(aStats);
				long bTime = pkgUsageStatsClass.getDeclaredField("usageTime").getLong(bStats);

				Log.i("jyl", "aLaunchCount " + aLaunchCount);
				Log.i("jyl", "bLaunchCount " + bLaunchCount);
				Log.i("jyl", "aUseTime " + aTime);	
				Log.i("jyl", "bUseTime " + bTime);	


				// Example: 5 launches against 3 gives 1, so a sorts after b, and with 4 launches
				// each, usage times 200 and 100 also give 1.
				if (aLaunchCount > bLaunchCount || (aLaunchCount == bLaunchCount && aTime > bTime)) {
					result = 1;
				}else if (aLaunchCount < bLaunchCount || (aLaunchCount == bLaunchCount && aTime < bTime)) {
					result = -1;
				} else {
					result = 0;
				}
			} catch (Exception exception) {
				// Under a stable sort such as Collections.sort, a comparator that returns 0
				// throughout keeps the input order.
				Log.e("###", exception.toString(), exception);
			}

			Log.i("jyl", aName.toShortString() + " " + bName.toShortString() + "  " + "result " + result); 
			return result;
		}
	}


}
