/*
 * Hosts the libGDX game MainGame, registers itself with ActivityCollector, and sets up the crash
 * handler and the payment SDK on creation. Music pauses and resumes with the activity. On destroy
 * it releases assets, exits the payment helper and ends the whole process.
 */
package com.galdalia.flyisland.enter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.epplus.publics.EPPayHelper;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.CrashHandler;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.mivobex.PayUtil;

public class MainActivity extends AndroidApplication{
	public ProgressDialog progressDialog;	//	loading图标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this);
		initialize(new MainGame());
		CrashHandler.getInstance().init(this);
		// The Handler is created on the main thread in onCreate, so it is bound to the main
		// looper.
		PayUtil.initSDK(this, new Handler());
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundUtils.pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundUtils.resumeMusic();
	}

	@Override
	protected void onDestroy() {	
		SoundUtils.stopMusic();
		Assets.getInst().disposeAll();
		EPPayHelper.getInstance(this).exit();
		super.onDestroy();
		// Killing the process after super.onDestroy means no static state, such as the Assets
		// singleton, outlives the activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
