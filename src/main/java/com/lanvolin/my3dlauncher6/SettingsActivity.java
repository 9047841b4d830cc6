/*
 * Shows a settings screen for the launcher and writes the chosen values into static fields of
 * Constant. onCreate stores every widget in Constant, checks the radio buttons that match the
 * current settings, and then attaches listeners. Most radio groups only record a pending choice in
 * the *Tmp fields. The confirm button copies those choices into Constant and finishes. The shadow
 * slider, the cropping forced by some type choices, and the picked background image are written to
 * Constant at once, so cancelling does not undo them.
 */
package com.lanvolin.my3dlauncher6;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

public class SettingsActivity extends Activity {

	/**
	 * Request code passed to the image picker, and checked again in onActivityResult so that only
	 * this picker's result is handled.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	// 选定后的值，-1 表示未更改
	private int typeTmp = -1;
	/**
	 * soundTmp, nameTmp and caijianTmp use 1 for on and 0 for off. zitiTmp uses 0, 1 and 2 for
	 * small, normal and big. tiancongTmp holds the fill count 1, 2 or 3.
	 */
	private int soundTmp = -1;
	private int nameTmp = -1;
	private int zitiTmp = -1;
	private int caijianTmp = -1;
	private int tiancongTmp = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化广告
		AdManager.getInstance(this).init("YOUR_APP_ID",
				"YOUR_APP_SECRET", false);
		// Android only accepts window features before content is set, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		setContentView(R.layout.setting);

		// The widgets are kept in static Constant fields. Each new onCreate replaces them, and any
		// other code reading them gets this instance's views.
		Constant.lifang=this.findViewById(R.id.lifang);
		Constant.lifang2=this.findViewById(R.id.lifang2);
		Constant.fengche=this.findViewById(R.id.fengche);
		Constant.fengche2=this.findViewById(R.id.fengche2);
		Constant.fengche3=this.findViewById(R.id.fengche3);
		Constant.xiaolifang=this.findViewById(R.id.xiaolifang);
		Constant.guntong=this.findViewById(R.id.guntong);
		Constant.havesound=this.findViewById(R.id.havesound);
		Constant.nosound=this.findViewById(R.id.nosound);
		Constant.havename=this.findViewById(R.id.havename);
		Constant.noname=this.findViewById(R.id.noname);
		Constant.big=this.findViewById(R.id.big);
		Constant.mid=this.findViewById(R.id.mid);
		Constant.little=this.findViewById(R.id.little);
		Constant.caijian=this.findViewById(R.id.caijian);
		Constant.nocaijian=this.findViewById(R.id.nocaijian);
		Constant.one1=this.findViewById(R.id.one);
		Constant.two=this.findViewById(R.id.two);
		Constant.three=this.findViewById(R.id.three);
		Constant.seekbar = this.findViewById(R.id.SeekBar01);
		Constant.yes=this.findViewById(R.id.button1);
		Constant.no=this.findViewById(R.id.button2);
		Constant.backgroud=this.findViewById(R.id.background);
		Constant.setting=this.findViewById(R.id.setting);

		// Opens the gallery picker. The chosen image comes back through onActivityResult under
		// RESULT_LOAD_IMAGE.
		Constant.backgroud.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, RESULT_LOAD_IMAGE);
			}
		});
		Constant.seekbar
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The slider is inverted: progress 0 gives ShadowRate 4000, and progress
						// 1000 gives 3000. The value applies immediately, with no confirm step.
						Constant.ShadowRate = 4000 - progress;
					}
				});
		// The listener is already attached, so this call fires onProgressChanged. The value
		// round-trips: ShadowRate 2500 gives progress 1500, which gives 4000 - 1500 = 2500 again.
		Constant.seekbar.setProgress(4000 - Constant.ShadowRate);

		// The preselection below runs before the radio-group listeners are attached, so it leaves
		// every *Tmp field at -1. A type with no matching case leaves the group unchecked.
		switch (Constant.type) {
		case Constant.BigCubeType:
			Constant.lifang.setChecked(true);
			break;
		case Constant.FengCheType:
			Constant.fengche.setChecked(true);
			break;
		case Constant.LittleCubeType:
			Constant.xiaolifang.setChecked(true);
			break;
		case Constant.CylinderType:
			Constant.guntong.setChecked(true);
			break;
		case Constant.FengCheType2:
			Constant.fengche2.setChecked(true);
			break;
		case Constant.BigCubeType2:
			Constant.lifang2.setChecked(true);
			break;
		case Constant.FengCheType3:
			Constant.fengche3.setChecked(true);
			break;
		}

		if(Constant.needApkName){
			Constant.havename.setChecked(true);
		}else{
			Constant.noname.setChecked(true);
		}
		if(Constant.sound_effect){
			Constant.havesound.setChecked(true);
		}else{
			Constant.nosound.setChecked(true);
		}
		if(Constant.BackCut){
			Constant.caijian.setChecked(true);
		}else{
			Constant.nocaijian.setChecked(true);
		}
		switch (Constant.fontSize) {
		case Constant.fontSmall:
			Constant.little.setChecked(true);
			break;
		case Constant.fontNormal:
			Constant.mid.setChecked(true);
			break;
		case Constant.fontBig:
			Constant.big.setChecked(true);
			break;
		}
		// A Full value outside 1 to 3 leaves the fill group with nothing checked.
		switch (Constant.Full) {
		case 1:
			Constant.one1.setChecked(true);
			break;
		case 2:
			Constant.two.setChecked(true);
			break;
		case 3:
			Constant.three.setChecked(true);
			break;
		}
		
		// Only settings the user touched (a *Tmp value other than -1) overwrite Constant. Every
		// other setting keeps its previous value.
		Constant.yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (typeTmp != -1) {
					Constant.type = typeTmp;
				}
				if (soundTmp != -1) {
					if (soundTmp == 1) {
						Constant.sound_effect = true;
					} else {
						Constant.sound_effect = false;
					}
				}
				if (nameTmp != -1) {
					if (nameTmp == 1) {
						Constant.needApkName = true;
					} else {
						Constant.needApkName = false;
					}
				}
				// Turns the 0/1/2 index into the matching Constant font size.
				if(zitiTmp != -1){
					switch(zitiTmp){
					case 0:
						Constant.fontSize=Constant.fontSmall;
						break;
					case 1:
						Constant.fontSize=Constant.fontNormal;
						break;
					case 2:
						Constant.fontSize=Constant.fontBig;
						break;
					}
				}
				if(caijianTmp != -1){
					if (caijianTmp == 1) {
						Constant.BackCut = true;
					} else {
						Constant.BackCut = false;
					}
				}
				// Full_changed is raised whenever the fill group was touched, even if the same
				// count is picked again.
				if (tiancongTmp != -1) {
					
					switch (tiancongTmp) {

					case 1:
						Constant.Full = 1;
						break;
					case 2:
						Constant.Full = 2;
						break;
					case 3:
						Constant.Full = 3;
						break;
					}
					Constant.Full_changed = true;
				}
				finish();
			}
		});

		// Cancel drops the pending *Tmp choices by reopening MainActivity and finishing.
		// ShadowRate, a new background path, and any BackCut forced by the type group stay in
		// Constant.
		Constant.no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SettingsActivity.this, MainActivity.class);
				SettingsActivity.this.startActivity(intent);
				SettingsActivity.this.finish();
			}
		});

		Constant.type3d = this.findViewById(R.id.type3d);
		Constant.sound = this.findViewById(R.id.sound);
		Constant.name1 = this.findViewById(R.id.name);
		Constant.ziti = this.findViewById(R.id.ziti);
		Constant.cai = this.findViewById(R.id.cai);
		Constant.tiancong = this.findViewById(R.id.tiancong);

		// Some types also force cropping, both in Constant.BackCut and on screen. The cube types
		// and the cylinder turn it off, the small cube turns it on, and the windmill types leave
		// it alone. Changing the checked cropping button also fires the cai listener. Example:
		// picking xiaolifang while nocaijian is checked checks caijian, so caijianTmp becomes 1
		// and confirm keeps BackCut true.
		Constant.type3d.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (group.getCheckedRadioButtonId()) {
						case R.id.lifang:
							Constant.BackCut = false;
							Constant.nocaijian.setChecked(true);
							typeTmp = Constant.BigCubeType;
							break;
						case R.id.lifang2:
							Constant.BackCut = false;
							Constant.nocaijian.setChecked(true);
							typeTmp = Constant.BigCubeType2;
							break;
						case R.id.fengche:
							typeTmp = Constant.FengCheType;
							break;
						case R.id.fengche2:
							typeTmp = Constant.FengCheType2;
							break;
						case R.id.fengche3:
							typeTmp = Constant.FengCheType3;
							break;
						case R.id.xiaolifang:
							Constant.BackCut = true;
							Constant.caijian.setChecked(true);
							typeTmp = Constant.LittleCubeType;
							break;
						case R.id.guntong:
							Constant.BackCut = false;
							Constant.nocaijian.setChecked(true);
							typeTmp = Constant.CylinderType;
							break;
						}
					}
				});

		Constant.sound.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (group.getCheckedRadioButtonId()) {
						case R.id.havesound:
							soundTmp = 1;
							break;
						case R.id.nosound:
							soundTmp = 0;
							break;
						}
					}
				});

		Constant.name1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getCheckedRadioButtonId()) {
				case R.id.havename:
					nameTmp = 1;
					break;
				case R.id.noname:
					nameTmp = 0;
					break;
				}
			}
		});

		Constant.ziti.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getCheckedRadioButtonId()) {
				case R.id.big:
					zitiTmp = 2;
					break;
				case R.id.mid:
					zitiTmp = 1;
					break;
				case R.id.little:
					zitiTmp = 0;
					break;
				}
			}
		});

		Constant.cai.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getCheckedRadioButtonId()) {
				case R.id.caijian:
					caijianTmp = 1;
					break;
				case R.id.nocaijian:
					caijianTmp = 0;
					break;
				}
			}
		});

		Constant.tiancong.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						switch (group.getCheckedRadioButtonId()) {
						case R.id.one:
							tiancongTmp = 1;
							break;
						case R.id.two:
							tiancongTmp = 2;
							break;
						case R.id.three:
							tiancongTmp = 3;
							break;
						}
					}
				});
		// After the screen is fully built, a spot ad is loaded and shown each time this activity
		// is created.
		SpotManager.getInstance(this).loadSpotAds();
		SpotManager.getInstance(this).setSpotOrientation(0);
		SpotManager.getInstance(this).setAnimationType(SpotManager.ANIM_ADVANCE);
		SpotManager.getInstance(this).showSpotAds(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other requests, a cancelled pick, and a result with no intent.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// A provider may give no cursor, no row or no data column: the stored path then stays.
			if (cursor == null) {
				return;
			}
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			if (!cursor.moveToFirst() || columnIndex < 0) {
				cursor.close();
				return;
			}
			// Picking the image that is already stored sets background_changed to false, so
			// readers of the flag can skip a reload. A first pick (path null) or a different image
			// stores the new path and sets the flag to true.
			if(Constant.backgroudpath!=null&&Constant.backgroudpath.equals(cursor.getString(columnIndex))){
				Constant.background_changed=false;
			}else{
				Constant.backgroudpath = cursor.getString(columnIndex);
				Constant.background_changed=true;
			}

			cursor.close();
		}

	}
	@Override
	public void onBackPressed() {
		// Back first tries to dismiss a showing spot ad. Only when disMiss returns false does the
		// normal back handling finish the activity.
		if(!SpotManager.getInstance(this).disMiss()){
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
