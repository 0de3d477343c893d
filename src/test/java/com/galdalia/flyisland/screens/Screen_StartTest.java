/*
 * Drives the game's title-screen menu on a Robolectric phone (the Device helper) and checks what a
 * player would see: the screen shown, toasts and actors found by image or text. It also reads the
 * "data" SharedPreferences the game saves to. Each test waits frame by frame with until, then taps
 * images located by file or region name. The third test never calls boot, because the first frame
 * Device draws boots the game when it is not running yet.
 */
package com.galdalia.flyisland.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;

import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.uigroups.LotteryGroup;
import com.galdalia.flyisland.entities.uitype.UI_Lottery;
import com.galdalia.flyisland.entities.uitype.UI_TelephoneCharge;
import com.galdalia.flyisland.extenders.EditTextExt;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;
import com.galdalia.flyisland.myutils.DecipherResUtils;

/** The title screen's menu: role creation, world rank, point tickets and the lottery. */
@RunWith(GameRunner.class)
public class Screen_StartTest {
	/**
	 * JUnit builds a new test instance per test, so each test gets its own Device and server.
	 */
	private final Device device = new Device();
	private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);

	@Test
	public void roleCreationSavesTheRoleAndNameOnlyWhenTheServerAcceptsIt() throws Exception {
		device.boot();
		// The assertions below expect "Taken" to be refused as a name already in use for this
		// IMEI.
		device.server.checkName(new JSONObject().put("imei", "111111111111111").put("name", "Taken"));
		device.until(() -> device.screen() instanceof Screen_Start);
		device.tap(device.findImage("startBtn"));
		device.until(() -> device.screen() instanceof Screen_RoleCreate);
		device.tap(device.findImage("boy.png"));
		for (String name : new String[] {"Taken", "xadminx"}) {
			device.tap(device.find(EditTextExt.class));
			device.type(name);
			// The count is taken before the tap so until waits for this attempt's toast rather
			// than an earlier one.
			int toasts = device.toasts.size();
			device.tap(device.findImage("okBtn1"));
			device.until(() -> device.toasts.size() > toasts);
		}
		// Taking toasts from the end: the last one answers "xadminx", the one before it answers
		// "Taken".
		assertEquals("名字含有敏感词!", device.toasts.remove(device.toasts.size() - 1));
		assertEquals("该名字已被使用!", device.toasts.remove(device.toasts.size() - 1));
		assertTrue(device.screen() instanceof Screen_RoleCreate);
		assertFalse(saved.contains("name"));

		device.tap(device.find(EditTextExt.class));
		device.type("Hero");
		device.tap(device.findImage("okBtn1"));
		device.until(() -> device.screen() instanceof Screen_Main);
		assertEquals("Hero", saved.getString("name", null));
		// Both values are expected to be 1 after the boy.png image was chosen; 0 is the default
		// when absent.
		assertEquals(1, saved.getInt("roleType", 0));
		assertEquals(1, saved.getInt("petType", 0));
		assertTrue(saved.getBoolean("isNameOk", false));
	}

	@Test
	public void worldRankListsTheServersRankingAndToldWhenItFails() throws Exception {
		device.boot();
		// A known score entry, so the rank list has a name to look for.
		device.server.notifyScore(new JSONObject().put("imei", "111111111111111").put("name", "Ace").put("ptype", "130").put("score", "99999"));
		device.until(() -> device.screen() instanceof Screen_Start);
		device.tap(device.findImage("rankBtn"));
		device.until(() -> device.findText("Ace") != null);
		device.back();
		device.waitSec(1);
		device.tap(device.findImage("backBtn"));
		device.until(() -> device.screen() instanceof Screen_Start);
		// With the server down the second request fails, so the error toast appears and no "Ace"
		// label is left.
		device.server.stop();
		device.tap(device.findImage("rankBtn"));
		device.until(() -> device.toasts.contains("获取网络数据失败，请检查网络连接并稍后重试。"));
		assertNull(device.findText("Ace"));
	}

	@Test
	public void aLotterySpinSpendsTenTicketsAndGrantsItsPrize() throws Exception {
		// Written before the game boots, so it starts with 15 tickets in the form the game reads
		// through DecipherResUtils.dataDeal.
		saved.edit().putInt("pointTicketEn", DecipherResUtils.dataDeal(15)).commit();
		device.until(() -> device.screen() instanceof Screen_Start);
		device.tap(device.findImage("pointTicketBtn"));
		device.until(() -> device.page() instanceof UI_TelephoneCharge);
		device.waitSec(1);
		device.tap(device.findImage("lotteryBtn"));
		device.until(() -> device.page() instanceof UI_Lottery);
		device.waitSec(1);
		Object control = field(device.find(LotteryGroup.class), "lotteryControl");
		// Ten weights with only index 7 nonzero; the test relies on this forcing the pet-coin
		// prize.
		field(control.getClass(), "fac").set(control, new float[] {0, 0, 0, 0, 0, 0, 0, 1, 0, 0});
		int petCoins = Datas.propsNum[10];
		device.tap(device.findImage("pointTicketLotteryBtn"));
		// Checked right after the tap: 15 - 10 = 5, before the prize toast arrives.
		assertEquals(5, Datas.pointTicket);
		device.until(() -> device.toasts.contains("恭喜获得宠物币x1!"));
		assertEquals(petCoins + 1, Datas.propsNum[10]);
		assertEquals(petCoins + 1, saved.getInt("propsNum10", 0));
		device.tap(device.findImage("pointTicketLotteryBtn"));
		// 5 tickets are fewer than 10, so this spin is refused; tap already drew frames, so the
		// toast is in the list.
		assertEquals("点券不够", device.toasts.get(device.toasts.size() - 1));
	}

	/**
	 * getDeclaredField sees only fields declared by that exact class, not inherited ones;
	 * setAccessible allows private fields.
	 */
	private static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Looks the field up on the owner's runtime class and returns its current value.
	 */
	private static Object field(Object owner, String name) throws Exception {
		return field(owner.getClass(), name).get(owner);
	}
}
