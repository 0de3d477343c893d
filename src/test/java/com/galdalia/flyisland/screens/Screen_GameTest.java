package com.galdalia.flyisland.screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.myutils.GdxUtils;

@RunWith(RobolectricTestRunner.class)
public class Screen_GameTest {
	@Test
	public void explore() throws Exception {
		final Device d = new Device();
		try {
			d.boot();
			while (!(d.screen() instanceof Screen_Start)) d.frames(10);
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					GdxUtils.setScreen(new Screen_ResLoading(Screen_ResLoading.LoadResType.toGame, new GameProperty(1)));
				}
			});
			d.waitSec(3);
			d.dump();
			d.tap(907, 484);
			d.waitSec(1);
			System.out.println("STATE " + ((Screen_Base) d.screen()).gameState + " input " + Gdx.input.getInputProcessor());
			d.dump();
		} finally {
			d.stop();
		}
	}
}
