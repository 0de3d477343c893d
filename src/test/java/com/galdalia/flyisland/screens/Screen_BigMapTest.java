/*
 * Writes levelInfo into the data preferences, boots to the title, then jumps straight to the map
 * through Screen_ResLoading and opens region 0. The tests count star images in the unit map and
 * tap levels to see which respond. They also check that back and the back button close the unit
 * map before returning to the lobby.
 */
package com.galdalia.flyisland.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.entities.uitype.UI_LevelFront;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;

/** The level map: region 0's unit map, its locks and stars, and leaving by back. */
@RunWith(GameRunner.class)
public class Screen_BigMapTest {
	private final Device device = new Device();

	@Test
	public void theUnitMapsLocksFollowTheSavedStars() throws Exception {
		// Levels 1, 2 and 3 get 3, 2 and 1 stars; every other level gets 0.
		Screen_BigMap map = openUnitMap(3, 2, 1);
		int stars = 0;
		for (Actor a : map.unitMapGroup.getChildren()) {
			stars += a instanceof ImageExt ? 1 : 0;
		}
		// The three starred levels give 3 + 2 + 1 star images, plus one more ImageExt in the
		// group.
		assertEquals(1 + 3 + 2 + 1, stars);
		// Level 5 is two past the last starred level, so tapping it keeps the map. Level 4, right
		// after level 3, opens the level front page.
		device.tap(level(5));
		device.waitSec(1);
		assertSame(map, device.screen());
		device.tap(level(4));
		device.until(() -> device.page() instanceof UI_LevelFront);
	}

	@Test
	public void backClosesTheUnitMapBeforeItLeaves() throws Exception {
		Screen_BigMap map = openUnitMap();
		device.back();
		assertNull(map.unitMapGroup);
		assertSame(map, device.screen());
		device.tap(map.btns[0]);
		device.until(() -> map.unitMapGroup != null);
		device.tap(device.findImage("backBtn"));
		device.until(() -> map.unitMapGroup == null);
		device.tap(device.findImage("backBtn"));
		device.until(() -> device.page() instanceof UI_Main);
	}

	/** Saves the stars of levels 1.., goes to the map and opens region 0. */
	private Screen_BigMap openUnitMap(int... stars) throws Exception {
		JSONObject info = new JSONObject();
		for (int i = 1; i <= 50; i++) {
			// Levels beyond the given stars are saved with 0, so every key from level1 to level50
			// exists.
			info.put("level" + i, i <= stars.length ? stars[i - 1] : 0);
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("levelInfo", info.toString()).commit();
		device.until(() -> device.screen() instanceof Screen_Start);
		// A null GameProperty is fine here, because Screen_ResLoading reads it only for toGame.
		Gdx.app.postRunnable(() -> GdxUtils.setScreen(new Screen_ResLoading(LoadResType.toMap, null)));
		device.until(() -> device.screen() instanceof Screen_BigMap);
		Screen_BigMap map = (Screen_BigMap) device.screen();
		device.frames(2);
		device.tap(map.btns[0]);
		device.until(() -> map.unitMapGroup != null);
		return map;
	}

	private Actor level(int level) {
		return ((Screen_BigMap) device.screen()).unitMapGroup.findActor("unitLevel" + level);
	}
}
