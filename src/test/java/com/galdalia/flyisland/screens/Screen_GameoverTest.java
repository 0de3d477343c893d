/*
 * Tests the result screen by building `Screen_Gameover` straight from a `GameProperty` that
 * carries a level, stars and coins, and posting it to the render loop. The first test checks what
 * is saved in `LevelInfoManager`, in the "data" preferences and in `Datas.coin`, and that claiming
 * the reward leads to the big map. The second test runs in pay mode and counts the open
 * `AllTaskRewardDialog` actors before and after one claim.
 */
package com.galdalia.flyisland.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Gdx;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.dialogs.AllTaskRewardDialog;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.LevelInfoManager;

/** The result screen settles the battle, then its reward leads to the map. */
@RunWith(GameRunner.class)
public class Screen_GameoverTest {
	private final Device device = new Device();

	@Test
	public void aWonLevelSavesItsBestStarsAndBanksItsCoins() throws Exception {
		device.until(() -> device.screen() instanceof Screen_Start);
		int coins = Datas.coin;
		// Level 1 is finished with 2 stars and then with 1, and level 2 with 0 stars. The better
		// result, 2, must be kept for level 1.
		over(1, 2, 30);
		over(1, 1, 5);
		over(2, 0, 7);
		assertEquals(2, LevelInfoManager.getStarNum(1));
		assertEquals(0, LevelInfoManager.getStarNum(2));
		// Level stars are saved as a JSON string under "levelInfo".
		assertEquals(2, new JSONObject(RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).getString("levelInfo", "")).getInt("level1"));
		// The coins of all three battles are banked, including the lost one: 30 + 5 + 7 = 42.
		assertEquals(coins + 42, Datas.coin);
		device.until(() -> device.findImage("getBtn") != null);
		device.tap(device.findImage("getBtn"));
		device.until(() -> device.screen() instanceof Screen_BigMap);
		// Claiming the reward adds 200 more on the way to the map, for a total of 242.
		assertEquals(coins + 242, Datas.coin);
	}

	@Test
	public void payModeOpensOneRewardDialogPerUnclaimedTaskAndAClaimOpensNoSecond() throws Exception {
		device.bagMode = 1;
		// Three tasks are marked complete in the saved data before boot loads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putLong("lastGameTime", System.currentTimeMillis())
				.putInt("taskCptPro2", 1).putInt("taskCptPro24", 1).putInt("taskCptPro31", 1).commit();
		device.until(() -> device.screen() instanceof Screen_Start);
		over(1, 2, 30);
		device.until(() -> device.findImage("getBtn") != null);
		device.tap(device.findImage("getBtn"));
		device.waitSec(0.6);
		int open = rewardDialogs();
		// At least one dialog per unclaimed task must be open after the 0.6 s wait.
		assertTrue(open >= 3);
		device.tap(device.findImage("getBtn"));
		device.waitSec(0.6);
		// A claim closes its own dialog and opens no new one, so the count drops by exactly one.
		assertEquals(open - 1, rewardDialogs());
	}

	private int rewardDialogs() throws Exception {
		int n = 0;
		for (Object a : device.actors()) {
			n += a instanceof AllTaskRewardDialog ? 1 : 0;
		}
		return n;
	}

	/** Shows the result of a battle on the given level with that many stars and coins. */
	private void over(int level, int stars, int coin) throws Exception {
		GameProperty gp = new GameProperty(level);
		gp.starNum = stars;
		gp.coin = coin;
		Screen_Gameover over = new Screen_Gameover(gp);
		Gdx.app.postRunnable(() -> GdxUtils.setScreen(over));
		device.until(() -> device.screen() == over);
	}
}
