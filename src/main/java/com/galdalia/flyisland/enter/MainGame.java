/*
 * Root libGDX game. create captures the back and menu keys, initialises Assets and SPUtils (backed
 * by the private "data" preferences), queues the base resources and shows the loading screen.
 * Every frame clears the screen, renders the current screen and then runs DataDealUtils.dataCheck.
 * If that check fails, it shows a toast, stops music, disposes assets and exits the process.
 */
package com.galdalia.flyisland.enter;

import android.app.Activity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Loading;
import com.galdalia.flyisland.screens.Screen_ResLoading;

public class MainGame extends Game {
	/**
	 * One 60 Hz step, about 0.0167 s; limitDelta is two steps, about 0.0333 s.
	 */
	public static final float delta = 1f / 60f;
	public static final float limitDelta = 2f * delta;

	@Override
	public void create() {
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		
		Assets.getInst().init();
		SPUtils.init(GdxUtils.getActivity().getSharedPreferences("data", Activity.MODE_PRIVATE));
		
		//	加载基础游戏资源
		Assets.getInst().loadRes(Screen_ResLoading.LoadResType.toBegin);
		setScreen(new Screen_Loading());
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// glClearColor only affects later glClear calls, so the first frame clears with the
		// default colour and every later frame clears to opaque white.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		super.render();
		if (!DataDealUtils.dataCheck()) {
			ToastUtils.show("检测到内存修改，游戏退出。");
			try {
				// Blocks the render thread for one second before music and assets are released and
				// the process exits.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			SoundUtils.stopMusic();
			Assets.getInst().disposeAll();				
			System.exit(0);
		}
	}
}
