/*
 * Tests the lobby by writing the "data" preferences first, booting, and tapping the title's start
 * button into `Screen_Main`. Each test then works one area: the side bar, role and pet upgrades,
 * settings, shop, backpack, friends, tasks, the briefings, power recovery and pay mode. Saved
 * values with an "En" suffix are compared in encoded form through `en`. Actors are found by
 * texture path (`images`), by class simple name (`classes`) or by actor name (`named`), all by
 * walking `device.actors()`. `go` and `close` tap a control and wait for the page change or for
 * the dialog to be gone.
 */
package com.galdalia.flyisland.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.Hero_Shop;
import com.galdalia.flyisland.entities.dialogs.BuyPetDialog;
import com.galdalia.flyisland.entities.dialogs.PackInfoDialog;
import com.galdalia.flyisland.entities.dialogs.SkillInfoDialog;
import com.galdalia.flyisland.entities.uitype.UI_Backpack;
import com.galdalia.flyisland.entities.uitype.UI_Friend;
import com.galdalia.flyisland.entities.uitype.UI_LevelFront;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.entities.uitype.UI_Set;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.entities.uitype.UI_SportFront;
import com.galdalia.flyisland.entities.uitype.UI_Task;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.EditTextExt;
import com.galdalia.flyisland.extenders.buttons.MapBtn;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;
import com.galdalia.flyisland.myutils.DecipherResUtils;
import com.galdalia.flyisland.myutils.SoundUtils;

/** The lobby, played from the title screen's start button: its pages, the power and the pay mode. */
@RunWith(GameRunner.class)
public class Screen_MainTest {
	private final Device device = new Device();
	/**
	 * These are the preferences the game itself reads, so anything written here before `lobby` is
	 * loaded at boot.
	 */
	private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);

	@Test
	public void theSideBarFollowsTheValuesAndLeadsToItsPages() throws Exception {
		// Writing `lastPowerTime` as now keeps power from recovering during the test.
		saved.edit().putInt("power", 50).putLong("lastPowerTime", System.currentTimeMillis()).putInt("coinEn", en(7)).putInt("gemEn", en(100)).commit();
		lobby();
		assertEquals(Arrays.asList("50/150", "7", "100"), counters());
		// The power + button fills power to 150 and charges 60 gems, taking 100 down to 40.
		device.tap(adds().get(0));
		close(device.findImage("yesBtn"));
		assertEquals(Arrays.asList("150/150", "7", "40"), counters());
		assertEquals(150, saved.getInt("power", 0));
		assertEquals(en(40), saved.getInt("gemEn", 0));
		// A second buy has 40 gems, fewer than it needs, so it ends in a toast and the gems stay
		// at 40.
		device.tap(adds().get(0));
		close(device.findImage("yesBtn"));
		assertEquals("钻石不足!", lastToast());
		assertEquals("40", counters().get(2));

		// The coin + button opens the shop on its gift tab and the gem + button opens it on its
		// gem tab, as the frames found afterwards show.
		go(adds().get(1), UI_Shop.class);
		assertNotNull(device.findImage("giftFrame0"));
		go(adds().get(2), UI_Shop.class);
		assertNotNull(device.findImage("gemIcon0"));
		go(device.findImage("setBtn"), UI_Set.class);
		go(device.findImage("backBtn"), UI_Main.class);
		// A second change while the old page hides builds only the later page.
		((Screen_Main) device.screen()).changeUIGroup(new UI_Set());
		((Screen_Main) device.screen()).changeUIGroup(new UI_Shop(1));
		// Half a second is left for the page change so that exactly one side bar and one shop page
		// exist, and neither the set page nor the main page.
		device.waitSec(0.5);
		assertEquals(Arrays.asList(1, 1, 0, 0), Arrays.asList(classes("SideGroup").size(), classes("ShopGroup").size(),
				classes("SetGroup").size(), classes("MainGroup").size()));
		go(device.findImage("backBtn"), UI_Main.class);
		device.tap(device.findImage("backBtn"));
		device.until(() -> device.screen() instanceof Screen_Start);
	}

	@Test
	public void theMainPageUpgradesRoleAndPetAndOpensTheOtherPages() throws Exception {
		// Upgrading from level 39 costs 5000 coins and from level 40 costs 100 gems, leaving 1000
		// coins and 50 gems. The third upgrade can't be paid with 50 gems.
		saved.edit().putInt("roleLv", 39).putInt("petLvs0", 4).putInt("coinEn", en(6000)).putInt("gemEn", en(150)).commit();
		lobby();
		assertNotNull(device.find(Hero_Shop.class));
		assertNotNull(device.findText("Lv39"));
		assertNotNull(device.findText("5000金币"));
		device.tap(named("upBtn"));
		assertEquals("升级成功，消耗5000金币", lastToast());
		assertNotNull(device.findText("100钻石"));
		device.tap(named("upBtn"));
		assertEquals("升级成功，消耗100钻石", lastToast());
		assertEquals(41, saved.getInt("roleLv", 0));
		assertEquals(en(1000), saved.getInt("coinEn", 0));
		assertEquals(en(50), saved.getInt("gemEn", 0));
		device.tap(named("upBtn"));
		assertEquals("钻石不足!", lastToast());
		device.waitSec(1);
		assertEquals("1", labels("TaskCptBubble").get(0));
		device.tap(named("skillBtn"));
		assertNotNull(device.findText("妹妹的基本技能"));
		close(device.find(SkillInfoDialog.class));

		// Pet 0 goes from level 4 to 5 for 1000 coins, which spends the last coins, and the next
		// price shown is 2000.
		device.tap(device.findImage("petBtn0"));
		assertNotNull(device.findText("猫咪：丹丹"));
		assertNotNull(device.findText("1000金币"));
		device.tap(named("upBtn"));
		assertEquals(5, saved.getInt("petLvs0", 0));
		assertNotNull(device.findText("2000金币"));
		assertEquals(en(0), saved.getInt("coinEn", -1));
		device.tap(named("skillBtn"));
		assertNotNull(device.findText("小猫丹丹"));
		close(device.find(SkillInfoDialog.class));
		device.tap(device.findImage("moreBtn0"));
		assertEquals("更多内容敬请期待", lastToast());

		String[][] pages = {{"shopBtn", "ShopGroup"}, {"packBtn", "BackpackGroup"}, {"friendBtn", "FriendGroup"}, {"taskBtn", "TaskGroup"}};
		Class<?>[] types = {UI_Shop.class, UI_Backpack.class, UI_Friend.class, UI_Task.class};
		// Each page must be built once while the main page group is gone. The back button then
		// restores the main page.
		for (int i = 0; i < pages.length; i++) {
			go(named(pages[i][0]), types[i]);
			assertEquals(1, classes(pages[i][1]).size());
			assertTrue(classes("MainGroup").isEmpty());
			go(device.findImage("backBtn"), UI_Main.class);
		}
		device.tap(named("levelBtn"));
		device.until(() -> device.screen() instanceof Screen_BigMap);
	}

	@Test
	public void settingsSwitchesChangeAndSurviveARestart() throws Exception {
		lobby();
		assertTrue(music().isPlaying());
		go(device.findImage("setBtn"), UI_Set.class);
		List<Actor> switches = classes("MultipleImgBtn");
		// Switch 1 turns music on and off, and with music off the `SoundUtils` music field is
		// null. Switch 0 controls sound and switch 2 controls vibration.
		device.tap(switches.get(1));
		assertFalse(saved.getBoolean("isMusicOn", true));
		assertNull(music());
		device.tap(switches.get(1));
		assertTrue(saved.getBoolean("isMusicOn", false));
		assertTrue(music().isPlaying());
		device.tap(switches.get(1));
		device.tap(switches.get(0));
		device.tap(switches.get(2));
		assertFalse(saved.getBoolean("isSoundOn", true));
		assertFalse(saved.getBoolean("isVibraOn", true));

		// The restarted game runs in another class loader, so its `Datas` and `SoundUtils` are
		// read through that loader by reflection. All three flags must come back false from the
		// preferences, and no music may be created.
		device.restart();
		device.until(() -> "Screen_Start".equals(device.screen().getClass().getSimpleName()));
		Class<?> datas = device.screen().getClass().getClassLoader().loadClass(Datas.class.getName());
		for (String flag : new String[] {"isMusicOn", "isSoundOn", "isVibraOn"}) {
			assertFalse(datas.getField(flag).getBoolean(null));
		}
		assertNull(field(device.screen().getClass().getClassLoader().loadClass(SoundUtils.class.getName()), "music").get(null));
	}

	@Test
	public void theShopSwitchesTabsSellsPetsAndPropsAndGrantsOnlyPaidDeals() throws Exception {
		// Pet 2 is paid with 200 of prop 10 (250 to 50) and pet 3 with 500 gems (600 to 100). Pet
		// 4 can't be paid either way.
		saved.edit().putInt("propsNum10", 250).putInt("gemEn", en(600)).putInt("coinEn", en(150)).commit();
		lobby();
		go(named("shopBtn"), UI_Shop.class);
		device.tap(named("pet2Btn"));
		device.tap(images("yesBtn").get(0));
		assertEquals("购买成功", lastToast());
		assertTrue(saved.getBoolean("isBuyPet2", false));
		assertEquals(50, saved.getInt("propsNum10", 0));
		device.waitSec(0.4);
		assertNotNull(device.find(BuyPetDialog.class));
		close(null);
		device.tap(named("pet3Btn"));
		device.tap(images("yesBtn").get(1));
		assertTrue(saved.getBoolean("isBuyPet3", false));
		assertEquals(en(100), saved.getInt("gemEn", 0));
		close(null);
		device.tap(shown(named("pet4Btn")));
		device.tap(images("yesBtn").get(0));
		assertEquals("资源不足!", lastToast());
		device.tap(images("yesBtn").get(1));
		assertEquals("资源不足!", lastToast());
		assertFalse(saved.getBoolean("isBuyPet4", false));
		close(null);
		// Tapping an owned pet selects it and goes back to the main page.
		go(named("pet2Btn"), UI_Main.class);
		assertEquals(2, saved.getInt("petType", 0));
		device.tap(device.findImage("petBtn0"));
		assertNotNull(device.findText("杰克"));

		go(named("shopBtn"), UI_Shop.class);
		device.tap(device.findImage("gemBtn"));
		// Before `device.paid(true)`, the gem deal and the gift buy must leave coins, gems and VIP
		// points unchanged.
		device.tap(named("gem0Btn"));
		device.tap(device.findImage("giftBtn"));
		device.tap(images("buyBtn").get(0));
		device.waitSec(0.3);
		assertEquals(Arrays.asList("150", "100"), counters().subList(1, 3));
		assertEquals(0, saved.getInt("vipPoint", 0));
		device.paid(true);
		device.tap(images("buyBtn").get(0));
		device.waitSec(0.3);
		// The paid gift gives 2500 coins, 15 gems, 15 of prop 1 and 15 of prop 10, plus 100 VIP
		// points.
		assertEquals(en(150 + 2500), saved.getInt("coinEn", 0));
		assertEquals(en(100 + 15), saved.getInt("gemEn", 0));
		assertEquals(15, saved.getInt("propsNum1", 0));
		assertEquals(50 + 15, saved.getInt("propsNum10", 0));
		assertEquals(100, saved.getInt("vipPoint", 0));
		device.tap(device.findImage("gemBtn"));
		device.tap(named("gem1Btn"));
		device.waitSec(0.3);
		// Gem deal 1 adds 168 gems and 1000 VIP points.
		assertEquals(en(115 + 168), saved.getInt("gemEn", 0));
		assertEquals(100 + 1000, saved.getInt("vipPoint", 0));

		device.tap(device.findImage("propBtn"));
		device.tap(named("prop0Btn"));
		// One prop 0 costs 150 coins, so 2650 coins become 2500 and the count goes from 1 to 2.
		assertEquals("购买一个道具成功,消耗150金币", lastToast());
		assertEquals(2, saved.getInt("propsNum0", 0));
		assertEquals(en(2500), saved.getInt("coinEn", 0));
		go(device.findImage("backBtn"), UI_Main.class);
		go(named("packBtn"), UI_Backpack.class);
		assertEquals("2", propCount(0));
	}

	@Test
	public void theBackpackShowsOwnedPropsAndPutsOneOnTheQuickBar() throws Exception {
		saved.edit().putInt("propsNum5", 2).putInt("propsNum10", 3).commit();
		lobby();
		go(named("packBtn"), UI_Backpack.class);
		// Props 0 and 3 show 1 without being preset, and props 5 and 10 show their preset counts.
		assertEquals(Arrays.asList("1", "1", "2", "3"), Arrays.asList(propCount(0), propCount(3), propCount(5), propCount(10)));
		device.tap(device.findImage("propItem10"));
		assertNotNull(device.find(PackInfoDialog.class));
		// Prop 10's info dialog has no confirm button, so it can't be put on the quick bar.
		assertNull(device.findImage("yesBtn"));
		close(device.findImage("noBtn"));
		device.tap(device.findImage("propItem5"));
		assertNotNull(device.findText("点击加入快捷栏"));
		device.tap(device.findImage("yesBtn"));
		// Confirming prop 5 saves the quick bar as 0, 3, 5.
		assertEquals(Arrays.asList(0, 3, 5), Arrays.asList(saved.getInt("fastBar0", -1), saved.getInt("fastBar1", -1), saved.getInt("fastBar2", -1)));
	}

	@Test
	public void friendsAreListedAddedByAFifteenDigitIdAndMyIdIsCopied() throws Exception {
		lobby();
		go(named("friendBtn"), UI_Friend.class);
		int friends = new JSONArray(Gdx.files.internal("json/friends.json").readString()).length();
		assertEquals(friends, classes("FriendItem").size());
		device.tap(device.findImage("addFriendBtn"));
		assertNotNull(device.findText("我的ID码:" + Device.IMEI));
		// A 15-digit id is accepted, while the same length with a letter in it is rejected; only
		// the first id is added to the saved list.
		for (String id : new String[] {"123456789012345", "12345678901234x"}) {
			device.tap(device.find(EditTextExt.class));
			device.type(id);
			device.tap(device.findImage("acceptBtn"));
		}
		assertEquals(Arrays.asList("添加成功", "请输入正确的ID码"), device.toasts.subList(device.toasts.size() - 2, device.toasts.size()));
		assertEquals(friends + 1, new JSONArray(saved.getString("friendsDataJson", null)).length());
		device.tap(device.findImage("copyBtn"));
		assertEquals("复制成功", lastToast());
		// The copy button puts the device's IMEI on the clipboard.
		assertEquals(Device.IMEI, Gdx.app.getClipboard().getContents());
		device.tap(device.findImage("myFriendBtn"));
		assertEquals(friends + 1, classes("FriendItem").size());
	}

	@Test
	public void taskRewardsAreClaimedOnceAndTheBadgesCountWhatIsLeft() throws Exception {
		saved.edit().putLong("lastGameTime", System.currentTimeMillis()).putInt("taskCptPro2", 1).putInt("taskCptPro24", 1).putInt("taskCptPro31", 1).commit();
		lobby();
		device.waitSec(1);
		// Three completed tasks make the lobby badge read 3 once the one-second wait has passed.
		assertEquals("3", labels("TaskCptBubble").get(0));
		go(named("taskBtn"), UI_Task.class);
		assertTrue(device.findText("剩余时间:").isVisible());
		assertNotNull(device.findText("(0/100)"));
		assertEquals(Arrays.asList("1", "2"), labels("TipBubble"));

		device.tap(device.findImage("normalTaskBtn"));
		Actor claim = shown(button(device.findText("完成第15关").getParent(), "taskBtn1"));
		device.tap(claim);
		assertEquals("获得:25vip点数 1500金币10点券", lastToast());
		// A second tap on the same claim must not pay out again, so every saved value equals one
		// reward.
		device.tap(claim);
		assertTrue(saved.getBoolean("taskRewardsGet24", false));
		assertEquals(en(10), saved.getInt("pointTicketEn", 0));
		assertEquals(en(1500), saved.getInt("coinEn", 0));
		assertEquals(25, saved.getInt("vipPoint", 0));
		assertEquals(Arrays.asList("1", "1"), labels("TipBubble"));

		device.tap(device.findImage("dayTaskBtn"));
		// Claiming the daily task returns to the main page, and the badge drops to 2.
		go(button(device.findText("完成一次闯关模式").getParent(), "taskBtn0"), UI_Main.class);
		device.waitSec(1);
		assertEquals("2", labels("TaskCptBubble").get(0));
		go(named("taskBtn"), UI_Task.class);
		assertNotNull(device.findText("(25/100)"));
	}

	@Test
	public void theBriefingsStartForTenPowerAndLeadBackToTheMainPage() throws Exception {
		// Power 5 is below the cost to start a briefing, and 60 gems are enough to buy full power
		// once.
		saved.edit().putInt("power", 5).putLong("lastPowerTime", System.currentTimeMillis()).putInt("gemEn", en(60)).commit();
		lobby();
		device.tap(named("levelBtn"));
		device.until(() -> device.find(MapBtn.class) != null);
		device.tap(device.find(MapBtn.class));
		device.tap(named("unitLevel1"));
		device.until(() -> device.page() instanceof UI_LevelFront);
		device.waitSec(0.5);
		assertNotNull(device.findText("第1关"));
		device.tap(device.findImage("startBtn"));
		assertEquals("体力不足哦", lastToast());
		assertEquals(5, saved.getInt("power", 0));
		Object briefing = device.screen();
		device.tap(device.findImage("upRoleBtn"));
		device.until(() -> device.screen() != briefing && device.page() instanceof UI_Main);
		device.waitSec(0.5);

		device.tap(named("sportBtn"));
		device.until(() -> device.page() instanceof UI_SportFront);
		device.waitSec(0.5);
		assertEquals(new JSONArray(Datas.friendsDataJson).length(), classes("FriendItem").size());
		device.tap(device.findImage("helpBtn"));
		assertEquals("选择好友成功", lastToast());
		assertNotNull(Datas.selectFriend);
		device.tap(device.findImage("startBtn"));
		assertEquals("体力不足哦", lastToast());
		device.tap(adds().get(0));
		close(device.findImage("yesBtn"));
		long before = System.currentTimeMillis();
		device.tap(device.findImage("startBtn"));
		// Starting from 150 power costs 10 and resets `lastPowerTime` to the start time.
		assertEquals(140, saved.getInt("power", 0));
		assertTrue(saved.getLong("lastPowerTime", 0) >= before);
		device.until(() -> device.screen() instanceof Screen_Game);
	}

	@Test
	public void powerComesBackByTenEveryHalfHourUpToTheLimit() throws Exception {
		// 65 minutes cover two recovery periods, so power goes 100 to 120. `lastPowerTime` moves
		// forward by exactly two periods, so the extra 5 minutes count toward the next one.
		long last = System.currentTimeMillis() - 65 * 60 * 1000;
		saved.edit().putInt("power", 100).putLong("lastPowerTime", last).commit();
		lobby();
		assertEquals("120/150", counters().get(0));
		assertEquals(120, saved.getInt("power", 0));
		assertEquals(last + 2 * Constdata.POW_REC_TIME, saved.getLong("lastPowerTime", 0));
		// Shifting the time back four more periods would add 40, but power is capped at 150.
		Datas.lastPowerTime -= 4 * Constdata.POW_REC_TIME;
		device.waitSec(0.1);
		assertEquals("150/150", counters().get(0));
		assertEquals(150, saved.getInt("power", 0));
	}

	@Test
	public void payModeOffersItsPacksAndGrantsNothingUnpaid() throws Exception {
		device.bagMode = 1;
		String levels = new String(Files.readAllBytes(Paths.get("src/main/assets/json/levelInfo.json")), StandardCharsets.UTF_8);
		// The assets' `levelInfo` is saved with level 1 at 3 stars before boot.
		saved.edit().putString("levelInfo", levels.replace("\"level1\":0", "\"level1\":3")).commit();
		lobby();
		device.until(() -> device.findText("新手红包") != null);
		assertFalse(saved.getBoolean("isFirst2Game", true));
		close(device.findImage("exitBtn"));
		go(device.findImage("setBtn"), UI_Set.class);
		go(device.findImage("backBtn"), UI_Main.class);
		device.until(() -> device.findText("宠物币红包") != null);
		close(device.findImage("getBtn"));
		device.tap(named("upBtn"));
		assertNotNull(device.findText("超值大红包"));
		close(device.findImage("okBtn1"));
		device.tap(adds().get(0));
		device.tap(device.findImage("yesBtn"));
		assertNotNull(device.findText("宠物币红包"));
		close(device.findImage("exitBtn"));
		// None of the pay-mode packs closed or declined here grants anything. Power is full only
		// from the + button.
		assertEquals(Arrays.asList("150/150", "0", "0"), counters());
		assertEquals(0, saved.getInt("vipPoint", 0));

		device.tap(named("sportBtn"));
		assertNotNull(device.findText("超值大红包"));
		device.tap(device.findImage("exitBtn"));
		device.until(() -> device.page() instanceof UI_SportFront);
		device.waitSec(0.5);
		go(device.findImage("backBtn"), UI_Main.class);
		device.tap(named("levelBtn"));
		device.until(() -> device.find(MapBtn.class) != null);
		device.tap(device.find(MapBtn.class));
		device.tap(named("unitLevel2"));
		device.until(() -> device.page() instanceof UI_LevelFront && device.findText("宠物币红包") != null);
		assertEquals(0, saved.getInt("vipPoint", 0));
	}

	/** Boots a player who has a name and opens the lobby from the title screen. */
	private void lobby() throws Exception {
		// `isNameOk` is saved before boot, so the title's start button leads straight to the main
		// page.
		saved.edit().putBoolean("isNameOk", true).commit();
		device.until(() -> device.screen() instanceof Screen_Start);
		device.tap(device.findImage("startBtn"));
		device.until(() -> device.page() instanceof UI_Main);
		device.waitSec(0.5);
	}

	/** Taps a dialog's button (or outside the dialog) and waits until the dialog is gone. */
	private void close(Actor button) throws Exception {
		if (button != null) {
			device.tap(button);
		} else {
			// With no button given, a tap at (100, 100) lands outside the dialog.
			device.tap(100, 100);
		}
		device.until(() -> device.find(DialogExt.class) == null);
	}

	/** Taps a control and waits until a new page of that type is built. */
	private void go(Actor control, Class<?> page) throws Exception {
		Object before = device.page();
		device.tap(control);
		// The page must be a new object, so returning to a page of the same type still waits for
		// the rebuild. The half-second wait that follows lets the transition finish.
		device.until(() -> device.page() != before && page.isInstance(device.page()));
		device.waitSec(0.5);
	}

	/** The side bar's power, coin and gem texts. */
	private List<String> counters() throws Exception {
		return labels("UpPropertyBar");
	}

	/** The side bar's + buttons: power, coins, gems. */
	private List<Actor> adds() throws Exception {
		return images("addBtn");
	}

	/** The text of each counter or badge of that class (its second child). */
	private List<String> labels(String type) throws Exception {
		List<String> texts = new ArrayList<String>();
		for (Actor a : classes(type)) {
			// The text is the `Label` at child index 1.
			texts.add(((Label) ((Group) a).getChildren().get(1)).getText().toString());
		}
		return texts;
	}

	/** The count shown in the backpack cell of a prop. */
	private String propCount(int propId) throws Exception {
		Group cell = device.findImage("propItem" + propId + ".png").getParent();
		// The count is the `Label` at child index 3 of the cell that holds the prop's image.
		return ((Label) cell.getChildren().get(3)).getText().toString();
	}

	/** Scrolls the pane that holds a control until the control shows. */
	private Actor shown(Actor control) {
		Actor pane = control;
		// The loop climbs the parents until it reaches a `ScrollPane`; a control outside any pane
		// ends in a null parent.
		while (!(pane instanceof ScrollPane)) {
			pane = pane.getParent();
		}
		// The target is given in the coordinates of the pane's widget. `updateVisualScroll` jumps
		// there without the animated scroll, and `layout` applies the new position before the tap.
		Vector2 at = control.localToAscendantCoordinates(((ScrollPane) pane).getActor(), new Vector2());
		((ScrollPane) pane).scrollTo(at.x, at.y, control.getWidth(), control.getHeight());
		((ScrollPane) pane).updateVisualScroll();
		((ScrollPane) pane).layout();
		return control;
	}

	/** The button with that image inside a row. */
	private Actor button(Actor row, String image) throws Exception {
		// Returns the first image match inside the row, or null if there is none.
		for (Actor a : images(image)) {
			if (a.isDescendantOf(row)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Returns the first actor with that name in actor order, or null if there is none.
	 */
	private Actor named(String name) throws Exception {
		for (Actor a : device.actors()) {
			if (name.equals(a.getName())) {
				return a;
			}
		}
		return null;
	}

	private List<Actor> images(String name) throws Exception {
		List<Actor> found = new ArrayList<Actor>();
		for (Actor a : device.actors()) {
			if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable) {
				TextureData data = ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture().getTextureData();
				// The match is a substring of the texture's file path, so a name also matches
				// longer paths that contain it. Results keep the order of `device.actors()`, which
				// callers use for indexing.
				if (data instanceof FileTextureData && ((FileTextureData) data).getFileHandle().path().contains(name)) {
					found.add(a);
				}
			}
		}
		return found;
	}

	private List<Actor> classes(String simpleName) throws Exception {
		List<Actor> found = new ArrayList<Actor>();
		for (Actor a : device.actors()) {
			if (a.getClass().getSimpleName().equals(simpleName)) {
				found.add(a);
			}
		}
		return found;
	}

	private String lastToast() {
		return device.toasts.get(device.toasts.size() - 1);
	}

	private static Music music() throws Exception {
		return (Music) field(SoundUtils.class, "music").get(null);
	}

	/**
	 * Encodes a value the way the game stores its "En" preferences, so that saved values can be
	 * compared directly.
	 */
	private static int en(int value) {
		return DecipherResUtils.dataDeal(value);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
