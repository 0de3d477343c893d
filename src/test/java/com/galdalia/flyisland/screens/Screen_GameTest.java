/*
 * Tests the battle screen by starting levels the way the briefing does and then driving them
 * through the shared Device. `load` and `start` post a `Screen_ResLoading` to the render loop and
 * wait until `Screen_Game` is current. Each test then advances frames with `until`, `frames` or
 * `waitSec` and reads the screen's public groups, hero and `gameProperty`. Some tests set static
 * `Datas` values or the device's `bagMode` before `start`, so the new hero is built with them. The
 * helpers `ram`, `die`, `tapOnGift` and `untilOver` wrap the frame-stepping patterns that several
 * tests repeat.
 */
package com.galdalia.flyisland.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.HeroGame;
import com.galdalia.flyisland.entities.bullets.LaserBulletControler.SimpleLaser;
import com.galdalia.flyisland.entities.bullets.PetalRainLauncher;
import com.galdalia.flyisland.entities.bullets.SequenceFrameBlt;
import com.galdalia.flyisland.entities.dialogs.GiftDialog;
import com.galdalia.flyisland.entities.effects.BlackHoleEffect;
import com.galdalia.flyisland.entities.effects.WindEffect;
import com.galdalia.flyisland.entities.enemies.Enemy;
import com.galdalia.flyisland.entities.enemies.TableFactory;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.entities.uitype.UI_SportFront;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.DataDealUtils.DataKind;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.screens.Screen_Base.GameState;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;
import com.mivobex.PayUtil;

/** The battle, started as the level briefing starts it and driven through the device. */
@RunWith(GameRunner.class)
public class Screen_GameTest {
	/**
	 * JUnit builds a new test instance for each test method, so every test gets its own Device.
	 */
	private final Device device = new Device();

	@Test
	public void aLevelShowsItsSceneHudAndReadyGoThenWavesFlyAndBothSidesFire() throws Exception {
		// `load` rather than `start` is used here, so the checks below run while the hero is still
		// flying in and before any enemy block has been generated.
		load(11);
		Screen_Game game = game();
		assertNotNull(device.findImage("level3.png#bg0"));
		assertNotNull(device.findImage("pauseBtn"));
		// The hero begins left of the screen edge with its entry move already running.
		assertTrue(game.hero.getX() < 0 && game.hero.isStartMove);
		assertFalse(game.enemyBlockGeneratorGroup.isAddEnemy());
		// Both bullet groups must hold actors, which shows the hero and the enemies are both
		// firing.
		device.until(() -> game.hero.isStartBullet && game.heroBulletGroup.hasChildren() && game.enemyBltGroup.hasChildren());
		assertTrue(game.enemyBlockGeneratorGroup.isAddEnemy() && game.enemyGroup.hasChildren());
	}

	@Test
	public void aDragMovesTheHeroWithinThePlayArea() throws Exception {
		HeroGame hero = start(1).hero;
		float x = hero.getX(), y = hero.getY();
		// The drag goes 100 right and 50 down in device coordinates. The hero's x must grow and
		// its y must shrink, the same signs the assertion checks.
		device.drag(300, 300, 400, 250);
		assertTrue(hero.getX() > x && hero.getY() < y);
		// The same oversized drag is made twice. The second drag shows the hero stays clamped at
		// right 700 and top 540 instead of moving further.
		device.drag(100, 100, 900, 500);
		device.drag(100, 100, 900, 500);
		assertEquals(700, hero.getRight(), 0);
		assertEquals(540, hero.getTop(), 0);
	}

	@Test
	public void killsDropPickUpsAndARamHurtsTheHeroThenTheHitProtectsItAWhile() throws Exception {
		Screen_Game game = start(1);
		// Three enemies are needed because each `ram` below takes index 0 and removes that enemy.
		// A pickup on screen shows that a kill has already dropped something.
		device.until(() -> game.eatableGroup.hasChildren() && game.enemyGroup.getChildren().size >= 3);
		int hp = game.hero.getHp(), felt = device.vibrations;
		Enemy enemy = ram(game, 0);
		assertFalse(enemy.hasParent());
		// The loss is the enemy's attack minus the hero's DEF. For example, attack 30 against DEF
		// 10 takes 20 hp.
		assertEquals(hp - (enemy.getAtk() - game.hero.getHeroProperty().getDEF()), game.hero.getHp());
		assertEquals(felt + 1, device.vibrations);
		// An immediate second ram leaves hp unchanged, because the first hit left the hero
		// protected.
		ram(game, 0);
		assertEquals(hp - (enemy.getAtk() - game.hero.getHeroProperty().getDEF()), game.hero.getHp());
		// Game time may lag the wall clock (a stage acts at most 1/30 s a frame): wait for the flashes to end.
		device.until(() -> !game.hero.hasActions() && !game.hero.isProtect() && !game.control.isSpeedUp && game.enemyGroup.hasChildren());
		// With vibration switched off, the third hit must hurt without adding to the device's
		// vibration count.
		Datas.isVibraOn = false;
		felt = device.vibrations;
		ram(game, 0);
		// After the protection has worn off, hp falls below the one-hit value, so the third ram
		// hurt again.
		assertTrue(game.hero.getHp() < hp - (enemy.getAtk() - game.hero.getHeroProperty().getDEF()));
		assertEquals(felt, device.vibrations);
	}

	@Test
	public void aHeroBulletDealsItsDamageToTheEnemyItOverlaps() throws Exception {
		Screen_Game game = start(1);
		device.until(() -> game.enemyGroup.hasChildren());
		Enemy enemy = (Enemy) game.enemyGroup.getChildren().first();
		BulletProperty bp = TableFactory.getInst().getBullet("catFirst1");
		bp.bangFac = 0;
		SequenceFrameBlt bullet = new SequenceFrameBlt(bp, (a, delta) -> {});
		bullet.setPosition(enemy.getCenX() - bullet.getWidth() / 2, enemy.getCenY() - bullet.getHeight() / 2);
		// Other hero bullets are cleared so that only this bullet can change the enemy's life
		// during the act.
		game.heroBulletGroup.clearChildren();
		game.heroBulletGroup.addActor(bullet);
		int life = enemy.getLife();
		// A zero-delta act runs the collision pass without moving anything forward in time.
		game.control.act(0);
		assertEquals(life - bp.atk, enemy.getLife());
		// A bullet that hits is removed from its group.
		assertFalse(bullet.hasParent());
	}

	@Test
	public void theLaserClipsAtTheNearestEnemyAndHitsOnlyIt() throws Exception {
		device.until(() -> device.screen() instanceof Screen_Start);
		Datas.petType = 3;
		Screen_Game game = start(1);
		device.until(() -> game.enemyGroup.getChildren().size >= 2 && device.find(SimpleLaser.class) != null);
		SimpleLaser laser = device.find(SimpleLaser.class);
		game.heroBulletGroup.clearChildren();
		game.heroBulletGroup.addActor(laser);
		Enemy near = (Enemy) game.enemyGroup.getChildren().get(0), far = (Enemy) game.enemyGroup.getChildren().get(1);
		game.enemyGroup.clearChildren();
		// The far enemy is added first, so the laser must choose the near one by distance, not by
		// child order. Both are placed on the beam's centre line, 200 and 400 past its x.
		for (Enemy e : new Enemy[] {far, near}) {
			e.setPosition(laser.getX() + (e == near ? 200 : 400), laser.getY() + laser.getHeight() / 2 - e.getHeight() / 2);
			// The hit polygon is moved along with the actor so that it matches the new position.
			e.getPolygon().setPosition(e.getX(), e.getY());
			game.enemyGroup.addActor(e);
		}
		// The laser's `atkTimer` is zeroed before the act, so the act below can hit.
		laser.atkTimer = 0;
		int nearLife = near.getLife(), farLife = far.getLife();
		game.control.act(0);
		assertEquals(nearLife - laser.getAtk(), near.getLife());
		assertEquals(farLife, far.getLife());
		Field clip = SimpleLaser.class.getDeclaredField("clipX");
		clip.setAccessible(true);
		// `clipX` is private and is read by reflection; the beam must end at the near enemy's
		// centre x.
		assertEquals(near.getCenX(), clip.getFloat(laser), 0);
	}

	@Test
	public void pickUpsAddScoreCoinsAndShieldAndTheSpeedItemClearsTheEnemiesForTheRewardRun() throws Exception {
		Screen_Game game = start(1);
		device.until(() -> game.enemyGroup.hasChildren());
		GameProperty gp = game.gameProperty;
		int score = gp.score, coin = gp.coin;
		// Together, the two pickups and the buff must give at least 300 score, one coin and hit
		// protection, and the wait on 147 checks all three.
		game.eatableGroup.addEatable(0, 1, game.hero);
		game.eatableGroup.addEatable(2, 1, game.hero);
		game.eatableGroup.addBuff(1, game.hero);
		device.until(() -> gp.score >= score + 300 && gp.coin >= coin + 1 && game.hero.isProtect());
		// Buff 0 is the speed item. Two frames later the speed-up is on, every enemy is gone and
		// enemy generation has stopped.
		game.eatableGroup.addBuff(0, game.hero);
		device.frames(2);
		assertTrue(game.control.isSpeedUp && !game.enemyGroup.hasChildren() && !game.enemyBlockGeneratorGroup.isAddEnemy());
		// The reward run must bring in more than 5 coins before it ends.
		device.until(() -> gp.coin > coin + 5);
		device.until(() -> !game.control.isSpeedUp);
		// When the speed-up ends, enemy generation and the hero's firing both resume.
		assertTrue(game.enemyBlockGeneratorGroup.isAddEnemy() && game.hero.isStartBullet);
	}

	@Test
	public void quickBarPropsHealAndBuffForTenSecondsAndAnEmptySlotBuysOneAtItsPrice() throws Exception {
		device.until(() -> device.screen() instanceof Screen_Start);
		// The quick bar's three slots, tapped at x 400, 480 and 560 with y 40, hold props 0, 6 and
		// 8; one each of props 6 and 8 is owned.
		Datas.fastBar.clear();
		Collections.addAll(Datas.fastBar, 0, 6, 8);
		Datas.propsNum[6] = Datas.propsNum[8] = 1;
		Screen_Game game = start(3);
		// Protection keeps enemies from changing hp while the heal is being measured.
		game.hero.setProtect(true);
		game.hero.setHp(10);
		device.tap(400, 40);
		// The heal adds `propVar[0]` truncated to an int.
		assertEquals(10 + (int) Constdata.propVar[0], game.hero.getHp());
		device.tap(480, 40);
		device.tap(560, 40);
		assertEquals(Constdata.propVar[6], game.hero.getBltAtkFac(), 0);
		assertEquals(Constdata.propVar[8], game.hero.getDEFFac(), 0);
		// At 9.5 s the DEF buff is still active. The wait on 173 then needs both factors to come
		// back so that their product is 1.
		device.waitSec(9.5);
		assertEquals(Constdata.propVar[8], game.hero.getDEFFac(), 0);
		device.until(() -> game.hero.getBltAtkFac() * game.hero.getDEFFac() == 1);
		// The coin count is moved to exactly the price of prop 0. For example, with 800 coins and
		// a price of 150, the change is -650. Tapping the now-empty slot then buys one and leaves
		// 0 coins.
		DataDealUtils.change(DataKind.coin, Constdata.propPrice[0] - Datas.coin);
		device.tap(400, 40);
		assertEquals(1, Datas.propsNum[0]);
		assertEquals(0, Datas.coin);
	}

	@Test
	public void roleAndPetSkillsWorkWhenMpSufficesElseTheToast() throws Exception {
		Screen_Game game = start(3);
		HeroProperty hp = game.hero.getHeroProperty();
		game.hero.setProtect(true);
		game.hero.setHp(10);
		// The button at (914, 120) is the role skill. With the default role, it heals `hpUpper` ×
		// `skillFac` truncated; for example, 100 × 0.3 adds 30.
		device.tap(914, 120);
		assertEquals(10 + (int) (hp.hpUpper * hp.skillFac), game.hero.getHp());
		hp.roleType = 1;
		hp.mp = hp.mpUpper;
		// With `roleType` 1 the skill leaves the run state for a while, so the test waits for
		// `run` and one more frame before checking the attack factor.
		device.tap(914, 120);
		device.until(() -> game.gameState == GameState.run);
		device.frames(1);
		assertEquals(hp.skillFac, game.hero.getBltAtkFac(), 0);
		Class<?>[] effects = {null, null, PetalRainLauncher.class, WindEffect.class, BlackHoleEffect.class};
		// For each pet type, the button at (914, 40) costs `skillMp` from full mp. Types 0 and 1
		// must remove the first enemy, and types 2 to 4 must put the listed effect actor on stage.
		for (int type = 0; type < 5; type++) {
			hp.petType = type;
			device.until(() -> game.enemyGroup.hasChildren());
			Actor enemy = game.enemyGroup.getChildren().first();
			hp.mp = hp.mpUpper;
			device.tap(914, 40);
			assertEquals(hp.mpUpper - hp.skillMp, hp.mp);
			assertTrue(type < 2 ? !enemy.hasParent() : device.find(effects[type].asSubclass(Actor.class)) != null);
		}
		// With no mp left, the skill only shows a toast.
		hp.mp = 0;
		device.tap(914, 40);
		assertEquals("魔法不够", device.toasts.get(device.toasts.size() - 1));
	}

	@Test
	public void aMetGoalWinsWithStarsFromTheEscapedEnemiesAndAMissedGoalLoses() throws Exception {
		Screen_Game game = start(1);
		untilOver();
		int escaped = game.gameProperty.passEnemy;
		// Stars come from the number of escaped enemies: more than 20 gives 1, 11 to 20 gives 2,
		// and 10 or fewer gives 3. For example, 15 escaped gives 2 stars.
		assertEquals(escaped > 20 ? 1 : escaped > 10 ? 2 : 3, game.gameProperty.starNum);
		Screen_Game lost = start(4);
		// Each of the six 1-point hits is preceded by `setShake(false)`, as in `die`, and the hits
		// make level 4 end as a loss.
		for (int i = 0; i < 6; i++) {
			lost.hero.setShake(false);
			lost.hero.hurt(1);
		}
		untilOver();
		assertEquals(0, lost.gameProperty.starNum);
		// A lost level scores 0 stars and records the unmet task's description.
		assertNotNull(lost.gameProperty.noCptTaskDescribe);
	}

	@Test
	public void pauseButtonAndBackKeyOpenThePauseDialogWhoseButtonsDoWhatTheySay() throws Exception {
		Screen_Game game = start(1);
		device.tap(device.findImage("pauseBtn"));
		assertEquals(GameState.pause, game.gameState);
		device.tap(device.findImage("resumeBtn"));
		assertEquals(GameState.run, game.gameState);
		device.back();
		assertEquals(GameState.pause, game.gameState);
		// Restart builds a new `Screen_Game` rather than reusing the paused one.
		device.tap(device.findImage("reStartBtn"));
		device.until(() -> device.screen() instanceof Screen_Game && device.screen() != game);
		device.back();
		device.tap(device.findImage("backBtn1"));
		device.until(() -> device.page() instanceof UI_Main);
		start(1);
		device.back();
		device.tap(device.findImage("shopBtn1"));
		device.tap(device.findImage("yesBtn"));
		device.until(() -> device.page() instanceof UI_Shop);
	}

	@Test
	public void deathOffersReviveForTwentyGemsWithAFreshProtectedHeroElseTheResult() throws Exception {
		Screen_Game game = start(1);
		// 20 gems are exactly the revive cost, since 0 are left afterwards.
		DataDealUtils.change(DataKind.gem, 20);
		HeroGame dead = die(game);
		assertEquals(GameState.pause, game.gameState);
		device.tap(device.findImage("reviveBtn"));
		// Reviving swaps in a new hero object at full hp.
		assertNotSame(dead, game.hero);
		assertEquals(game.hero.getHeroProperty().hpUpper, game.hero.getHp());
		assertEquals(0, Datas.gem);
		// `hurt` returns false because the revived hero is protected.
		assertFalse(game.hero.hurt(1));
		die(game);
		device.tap(device.findImage("reviveBtn"));
		// Without gems, the revive tap shows a toast and the battle goes on to the result screen.
		assertTrue(device.toasts.contains("钻石不足!"));
		device.until(() -> device.screen() instanceof Screen_Gameover);
		// Leaving through the revive dialog's exit button goes straight to the result screen.
		die(start(1));
		device.tap(device.findImage("exitBtn"));
		device.until(() -> device.screen() instanceof Screen_Gameover);
	}

	@Test
	public void endlessRunsAllFiftyLevelTablesAndTheHelperSwapsInUntilItDies() throws Exception {
		device.until(() -> device.screen() instanceof Screen_Start);
		// The loading screen is posted with the sport front page, so that `start(0)` next runs
		// from that page as endless mode.
		Gdx.app.postRunnable(() -> GdxUtils.setScreen(new Screen_ResLoading(new UI_SportFront(), LoadResType.toMain)));
		device.until(() -> device.page() instanceof UI_SportFront);
		HeroProperty friend = new HeroProperty(1, 10, 1, 5);
		// `selectFriend` is the helper that the friend button swaps in.
		Datas.selectFriend = friend;
		Screen_Game game = start(0);
		int blocks = 0;
		// The block table must hold every block of `level1.json` through `level50.json`, counted
		// here as the sum of their array lengths.
		for (int i = 1; i <= 50; i++) {
			blocks += new JSONArray(Gdx.files.internal("json/level" + i + ".json").readString()).length();
		}
		assertEquals(blocks, TableFactory.getInst().getBlock().size);
		HeroProperty own = game.hero.getHeroProperty();
		device.tap(device.findImage("friendBtn1"));
		device.until(() -> game.hero.getHeroProperty() == friend);
		// Killing the helper brings the player's own hero back, and no revive dialog is offered.
		game.hero.hurt(99999);
		device.until(() -> game.hero.getHeroProperty() == own);
		assertNull(device.findImage("reviveBtn"));
	}

	@Test
	public void payModeOffersItsGiftsOnFirstHitAndShortfallsAndGrantsNothingUnpaid() throws Exception {
		// With `bagMode` 1 the game runs in pay mode.
		device.bagMode = 1;
		Screen_Game game = start(1);
		assertTrue(PayUtil.isKeng());
		// The first hit pauses the game for a gift dialog, and closing that dialog resumes play.
		game.hero.hurt(1);
		device.frames(1);
		assertEquals(GameState.pause, game.gameState);
		tapOnGift("exitBtn");
		assertEquals(GameState.run, game.gameState);
		// The wait for every gift dialog to close keeps the next `tapOnGift` from finding the old
		// dialog.
		device.until(() -> device.find(GiftDialog.class) == null);
		device.tap(device.findImage("pauseBtn"));
		device.tap(device.findImage("resumeBtn"));
		// In pay mode, resume leaves the game paused because a gift dialog shows instead.
		assertEquals(GameState.pause, game.gameState);
		tapOnGift("exitBtn");
		device.waitSec(0.5);
		// Emptying prop 0 makes the quick-bar tap open a gift dialog instead of buying one.
		Datas.propsNum[0] = 0;
		device.tap(400, 40);
		assertEquals(GameState.pause, game.gameState);
		tapOnGift("getBtn");
		device.until(() -> game.gameState == GameState.run);
		device.waitSec(0.5);
		// Dying in pay mode makes the revive button open a gift dialog. Closing it leads to the
		// result screen.
		die(game);
		device.tap(device.findImage("reviveBtn"));
		device.until(() -> device.find(GiftDialog.class) != null);
		tapOnGift("exitBtn");
		device.until(() -> device.screen() instanceof Screen_Gameover);
		// No unpaid gift may grant prop 0, gems or VIP points, so their sum stays 0.
		assertEquals(0, Datas.propsNum[0] + Datas.gem + Datas.vipPoint);
	}

	/** Puts the game on the level's loading screen as the briefing's start button does. */
	private void load(int level) throws Exception {
		// The first wait lets boot get past `Screen_Loading`. `postRunnable` then makes the screen
		// change on the render loop, as a button tap would.
		device.until(() -> device.screen() != null && !(device.screen() instanceof Screen_Loading));
		Gdx.app.postRunnable(() -> GdxUtils.setScreen(new Screen_ResLoading(LoadResType.toGame, new GameProperty(level))));
		device.until(() -> device.screen() instanceof Screen_Game);
	}

	/** Starts the level and runs until the hero has flown in and fires. */
	private Screen_Game start(int level) throws Exception {
		load(level);
		// `isStartBullet` marks the end of the hero's entry flight.
		device.until(() -> game().hero.isStartBullet);
		return game();
	}

	/**
	 * The cast only holds while a `Screen_Game` is the current screen.
	 */
	private Screen_Game game() {
		return (Screen_Game) device.screen();
	}

	/** Runs until the result screen shows, for at most 90 s. */
	private void untilOver() throws Exception {
		// 90,000,000,000 ns is 90 s. The time limit is checked before each single frame.
		for (long end = System.nanoTime() + 90000000000L; !(device.screen() instanceof Screen_Gameover); device.frames(1)) {
			assertTrue(System.nanoTime() < end);
		}
	}

	/** Taps the button with that image on the newest gift dialog. */
	private void tapOnGift(String image) throws Exception {
		// The last `GiftDialog` in the device's actor order is taken as the newest. If no dialog
		// is shown, `gift` stays null and the tap throws.
		GiftDialog gift = null;
		for (Actor a : device.actors()) {
			if (a instanceof GiftDialog) {
				gift = (GiftDialog) a;
			}
		}
		device.tap(gift.findActor("img/btn/" + image + ".png"));
	}

	/** Moves the hero onto enemy i for one frame and returns that enemy. */
	private Enemy ram(Screen_Game game, int i) throws Exception {
		Enemy enemy = (Enemy) game.enemyGroup.getChildren().get(i);
		// The hero is centred on the enemy, and one frame lets the collision pass run.
		game.hero.setPosition(enemy.getCenX() - game.hero.getWidth() / 2, enemy.getCenY() - game.hero.getHeight() / 2);
		device.frames(1);
		return enemy;
	}

	/** Kills the hero and runs until the revive dialog shows; returns the dead hero. */
	private HeroGame die(Screen_Game game) throws Exception {
		// The first wait makes sure no old revive button is present, so the wait on 367 can only
		// pass on the new dialog.
		device.until(() -> device.findImage("reviveBtn") == null);
		HeroGame hero = game.hero;
		hero.setShake(false);
		hero.hurt(99999);
		device.until(() -> device.findImage("reviveBtn") != null);
		return hero;
	}
}
