/*
 * Boots the whole game through GameRunner, using Device to drive it, and checks the launch path.
 * It covers which activities open and whether the saved profile and sounds are ready once the
 * title screen shows. It also checks how back behaves on that screen.
 */
package com.galdalia.flyisland.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.dialogs.ExitDialog;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.DecipherResUtils;
import com.galdalia.flyisland.screens.Screen_Start;

@RunWith(GameRunner.class)
public class LaunchTest {
	private final Device device = new Device();

	@Test
	public void bootLoadsTheProfileAndTheSoundsThenShowsTheTitle() throws Exception {
		// Before boot, it saves 777 passed through DecipherResUtils.dataDeal under coinEn, plus a
		// plain roleLv. The asserts then prove the profile was read back into Datas.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
				.putInt("coinEn", DecipherResUtils.dataDeal(777)).putInt("roleLv", 12).commit();
		device.until(() -> device.screen() instanceof Screen_Start);
		assertEquals(Arrays.asList("AdapterActivity", "MainActivity"), device.activities);
		assertEquals(777, Datas.coin);
		assertEquals(12, Datas.roleLv);
		assertNotNull(Assets.getInst().getSound("voice/sound/button.mp3"));
	}

	@Test
	public void backOnTheTitleOpensOneExitDialogThatKeepsTheGame() throws Exception {
		device.until(() -> device.screen() instanceof Screen_Start);
		device.back();
		// A second back while the dialog is open must not stack another one, hence the count of
		// exactly one.
		device.back();
		assertEquals(1, count(ExitDialog.class));
		device.tap(device.findImage("noBtn"));
		device.waitSec(1);
		assertEquals(0, count(ExitDialog.class));
		// After noBtn closes the dialog and the wait lets it go, back opens it again, so
		// dismissing it kept the game running.
		device.back();
		assertEquals(1, count(ExitDialog.class));
	}

	@Test
	public void chinaMobileGoesThroughTheCarrierSplashAndItsExitDialog() throws Exception {
		// With device.imsi set, GameOpenActivity joins the launch, and back shows a device dialog
		// instead of an ExitDialog.
		device.imsi = "460001234567890";
		device.until(() -> device.screen() instanceof Screen_Start);
		assertEquals(Arrays.asList("AdapterActivity", "GameOpenActivity", "MainActivity"), device.activities);
		device.back();
		assertNotNull(device.dialog());
		device.button("negative");
		assertNull(device.dialog());
		device.back();
		assertNotNull(device.dialog());
		assertEquals(0, count(ExitDialog.class));
	}

	private int count(Class<?> type) throws Exception {
		int n = 0;
		for (Object actor : device.actors()) {
			n += type.isInstance(actor) ? 1 : 0;
		}
		return n;
	}
}
