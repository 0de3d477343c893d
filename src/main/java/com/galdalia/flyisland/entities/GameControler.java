/*
 * Runs one game stage as a scene2d group: each act() sends a time event to the task checker once
 * per second while the hero is firing, resolves hits between enemies, the hero, hero bullets and
 * enemy bullets, and starts the end-of-level check once the enemy supply runs out. Input arrives
 * through the InputProcessor and GestureListener callbacks: pan deltas move the hero, and keys A
 * and B start speed-up and turn protection on. The remaining methods apply props, role and pet
 * skills, speed-up mode and hero swaps. All of them read and change the shared Screen_Game fields
 * (hero, enemyGroup, effect, enemyBlockGeneratorGroup).
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.bullets.LaserBulletControler;
import com.galdalia.flyisland.entities.bullets.PetalRainLauncher;
import com.galdalia.flyisland.entities.bullets.SequenceFrameBlt;
import com.galdalia.flyisland.entities.effects.BlackHoleEffect;
import com.galdalia.flyisland.entities.effects.EffectGroup;
import com.galdalia.flyisland.entities.effects.WindEffect;
import com.galdalia.flyisland.entities.enemies.Enemy;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.entities.props.AtkFacH;
import com.galdalia.flyisland.entities.props.AtkFacS;
import com.galdalia.flyisland.entities.props.DEFFacH;
import com.galdalia.flyisland.entities.props.DEFFacS;
import com.galdalia.flyisland.entities.props.FacBuff;
import com.galdalia.flyisland.entities.props.HpPoolH;
import com.galdalia.flyisland.entities.props.HpPoolM;
import com.galdalia.flyisland.entities.props.HpPoolS;
import com.galdalia.flyisland.entities.props.MpPoolH;
import com.galdalia.flyisland.entities.props.MpPoolM;
import com.galdalia.flyisland.entities.props.MpPoolS;
import com.galdalia.flyisland.myutils.MyLoger;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_Gameover;

/**
 * 控制游戏的开始 暂停 以及结束
 */
public class GameControler extends Group implements InputProcessor, GestureDetector.GestureListener, Pauseable {
	/**
	 * Seconds left before the next time event goes to taskChecker; it is reset to 1.0 when it
	 * reaches zero, so one event fires per second of firing.
	 */
	float timer = 1.0f;
	private Screen_Game screen;
	public TaskChecker taskChecker;
	/**
	 * Keeps checkPassLevel to a single run, because act calls it on every frame while the
	 * empty-enemy condition holds.
	 */
	private boolean checkingPass = false;
	/**
	 * When true, act only waits for enemyGroup to be empty; when false it waits for the
	 * generator's live enemies and pending stack to both be empty.
	 */
	public boolean isEnemyEmptyWin = false; // 敌人是否全死亡这是胜利的标志

	/**
	 * Saved by changeHero(true) so that changeHero(false) can put that hero back.
	 */
	public HeroProperty lastHeroProperty = null;
	public boolean isSpeedUp = false;
	public int speedLoopCount = 0; // 加速loop的次数
	/**
	 * While the guider releases events, the first pan is dropped without moving the hero; this
	 * flag is cleared there and nowhere else in this class.
	 */
	public boolean isFirstPanData = true;

	public GameControler(Screen_Game screen) {
		this.screen = screen;
		taskChecker = new TaskChecker(screen);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The countdown only runs while the hero is firing, so pauses, speed-up and the level-end
		// fly-out do not add task time.
		if (screen.hero.isStartBullet) {// 当游戏开始才执行计时
			timer -= delta;
			if (timer <= 0) {
				timer = 1.0f;
				taskChecker.taskEventEvoLve(TaskChecker.EventType.time);
			}
		}
		// begin() gives a snapshot, so enemies removed by hurt() during the loop do not shift the
		// array being walked; end() is deferred until after the laser step.
		SnapshotArray<Actor> childrens = screen.enemyGroup.getChildren();
		Actor[] actors = childrens.begin();
		int i = 0, k = childrens.size;
		LaserBulletControler.SimpleLaser laser = null;
		Enemy laserEnemy = null;
		// The laser stops at the leftmost overlapping enemy; starting at 960 means only enemies
		// centred left of x=960 can be chosen.
		float minClipX = 960;
		for (; i < k; i++) {
			Actor actor = actors[i];
			if (actor instanceof Enemy) {
				Enemy enemy = ((Enemy) actor);
				// 敌机与我机的碰撞检测
				if (!screen.hero.isProtect() && enemy.getPolygon().overlaps(screen.hero.getPolygon())) {
					screen.hero.hurt(enemy.getAtk());
					// Enemies with a model number below 21 are killed outright on contact. Others
					// survive and can collide again on the next frame.
					if (enemy.getEnemyModelNum() < 21) {
						enemy.hurt(9999999);
					}
				}
				// 检测我机子弹是否打中敌机
				SnapshotArray<Actor> bullets = screen.heroBulletGroup.getChildren();
				Actor[] bulletActors = bullets.begin();
				for (int j = 0; j < bullets.size; j++) {
					Actor bulletActor = bulletActors[j];
					if (bulletActor instanceof SequenceFrameBlt) {
						SequenceFrameBlt bullet = (SequenceFrameBlt) bulletActor;
						if (bullet.getBoundActorCp().overlaps(enemy.getPolygon())) {
							// Whatever destroy() returns is used as the damage dealt to the enemy.
							enemy.hurt(bullet.destroy());
						}
					} else if (bulletActor instanceof LaserBulletControler.SimpleLaser) {
						// laser holds the last SimpleLaser met in any pass, while laserEnemy and
						// minClipX are kept across all enemies.
						laser = (LaserBulletControler.SimpleLaser) bulletActor;
						if (laser.getCp().overlaps(enemy.getPolygon())) {
							if (enemy.getCenX() < minClipX) {
								minClipX = enemy.getCenX();
								laserEnemy = enemy;
							}
						}
					}
				}
				bullets.end();
			}
		}
		SnapshotArray<Actor> enemyBlts = screen.enemyBltGroup.getChildren();
		// Walks backwards with get() so that a bullet removed by destroy() does not make the loop
		// skip the next one; every child is cast to SequenceFrameBlt.
		for (i = enemyBlts.size - 1; i >= 0; i--) {
			SequenceFrameBlt bullet = (SequenceFrameBlt) enemyBlts.get(i);
			if (bullet.getBoundActorCp().overlaps(screen.hero.getPolygon())) {
				screen.hero.hurt(bullet.destroy());
			}
		}
		// The getParent check skips an enemy that was removed earlier in this frame. Damage and
		// the two hit effects only apply once atkTimer is at or below zero, and then it is set
		// back to 0.1s.
		if (laser != null && laserEnemy != null && laserEnemy.getParent() != null) {
			laser.clip(minClipX);
			if (laser.atkTimer <= 0) {
				laser.atkTimer = 0.1f;
				screen.effect.addBulletDistroyEffect(laserEnemy.getCenX(), laserEnemy.getCenY());
				screen.effect.addBulletDistroyEffect(laserEnemy.getCenX(), screen.hero.getY());
				laserEnemy.hurt(laser.getAtk());
			}
		}

		childrens.end();
		// In both modes the level check is held back while speed-up is active.
		if (isEnemyEmptyWin) { // 适用于当消灭多少敌机胜利时
			if (screen.enemyGroup.isEnemyEmpty()) { // 当敌机全部消灭光 且boss 也消失了
				if (!isSpeedUp) {
					checkPassLevel();
				}
			}
		} else {// 当消灭所有敌人时
			if (screen.enemyBlockGeneratorGroup.isEnemyEmptyAndStackEmpty()) {
				if (!isSpeedUp) {
					checkPassLevel();
				}
			}
		}
	}

	public void checkPassLevel() {
		if (!checkingPass) {
			checkingPass = true;// 检测中
			// After 2s the hero stops firing, then flies 960 units right over 1.5s.
			screen.hero.addAction(Actions.sequence(Actions.delay(2.0f), Actions.run(new Runnable() {
				public void run() {
					screen.hero.isStartBullet = false;
				}
			}), Actions.moveBy(960, 0, 1.5f)));
			final GameProperty gp = screen.gameProperty;
			EffectGroup.GameResult result;
			if (taskChecker.isCompleteTask()) {
				SoundUtils.playSound(SoundUtils.SoundType.win);
				// Stars come from leaked enemies: more than 20 gives 1, 11 to 20 gives 2, 10 or
				// fewer gives 3; for example, 15 leaked gives 2 stars.
				if (gp.passEnemy > 20) {
					gp.starNum = 1;
				} else if (gp.passEnemy > 10) {
					gp.starNum = 2;
				} else {
					gp.starNum = 3;
				}
				MyLoger.i("GameControl", "漏怪" + gp.passEnemy + "评星" + gp.starNum);
				result = EffectGroup.GameResult.win;
			} else {
				// On failure the unmet task text is stored for the game-over screen and the stars
				// are set to 0.
				gp.noCptTaskDescribe = taskChecker.getNoCptTaskDescribe();
				gp.starNum = 0;
				result = EffectGroup.GameResult.lose;
			}
			// The screen only changes when the result animation calls back, and the same
			// GameProperty is passed on.
			screen.effect.addGameResultAnim(result, new Runnable() {
				@Override
				public void run() {
					screen.changeScreen(true, new Screen_Gameover(gp));
				}
			});
		}
	}

	/**
	 * 使用道具
	 * 
	 * @param propId
	 */
	public void useProp(int propId) {
		// IDs 0–2 are HP potions, 3–5 are MP potions, 6–7 raise attack and 8–9 raise defence, from
		// small to high; any other ID does nothing. Each use creates a new prop object.
		switch (propId) {
		case 0:
			new HpPoolS().use(screen.hero);
			ToastUtils.show("使用血瓶");
			break;
		case 1:
			new HpPoolM().use(screen.hero);
			ToastUtils.show("使用血瓶");
			break;
		case 2:
			new HpPoolH().use(screen.hero);
			ToastUtils.show("使用血瓶");
			break;
		case 3:
			new MpPoolS().use(screen.hero);
			ToastUtils.show("使用蓝瓶");
			break;
		case 4:
			new MpPoolM().use(screen.hero);
			ToastUtils.show("使用蓝瓶");
			break;
		case 5:
			new MpPoolH().use(screen.hero);
			ToastUtils.show("使用蓝瓶");
			break;
		case 6:
			new AtkFacS().use(screen.hero);
			ToastUtils.show("增加攻击");
			break;
		case 7:
			new AtkFacH().use(screen.hero);
			ToastUtils.show("增加攻击");
			break;
		case 8:
			new DEFFacS().use(screen.hero);
			ToastUtils.show("增加防御");
			break;
		case 9:
			new DEFFacH().use(screen.hero);
			ToastUtils.show("增加防御");
			break;
		}
	}

	/**
	 * 设置加速
	 */
	public void setSpeedUp(boolean isSpeed) {
		// Ignored while a boss is present, when speed-up is requested while already on, or during
		// the death move. A request to turn it off while it is already off still runs the off
		// branch.
		if (screen.enemyGroup.hasBoss() || // 具备boss 不能加速
				(isSpeedUp && isSpeed) ||// 加速中时
				screen.hero.isDeathMove)// 死亡中时
			return;

		isSpeedUp = isSpeed;
		if (isSpeed) {
			if (!screen.enemyBlockGeneratorGroup.enemyBlocks.isEmpty()) {
				// Stops the first pending enemy block from loading.
				screen.enemyBlockGeneratorGroup.enemyBlocks.getFirst().unexe(); // 加速时停止加载堆里的第一个敌机
			}
			screen.effect.addSpeedLine(); // 加速时 光特效
			screen.effect.addSpeedEffect(); // 加速上升特效
			screen.effect.addSpeedGrayImg();
			screen.hero.setProtect(false); // 加速时取消我机的 隐身状态
			speedLoopCount = 0;
			// Entering speed-up explodes every current enemy, stops spawning and firing, and
			// scrolls the background at 20 instead of the normal 6.
			screen.enemyGroup.bangAllEnemy(); // 加速一爆炸当前所有敌机
			screen.enemyBlockGeneratorGroup.setAddEnemy(false); // 加速时不再加载敌机
			screen.hero.isStartBullet = false; // 加速时不能再发射子弹
			screen.back.setSpeed(20);
		} else {
			screen.effect.removeSpeedLine();
			screen.effect.removeSpeedEffect();
			screen.effect.removeSpeedGrayImg();
			screen.enemyBlockGeneratorGroup.setAddEnemy(true);
			// Leaving speed-up turns firing back on unconditionally.
			screen.hero.isStartBullet = true;
			screen.back.setSpeed(6);
		}
	}

	/**
	 * 使用角色技能
	 * 
	 */
	public void useRoleSkill() {
		HeroGame hero = screen.hero;
		HeroProperty hp = hero.getHeroProperty();
		// MP is only spent when the skill actually fires; otherwise a toast is shown.
		if (hero.getMp() >= hp.skillMp) {
			SoundUtils.playSound(SoundUtils.SoundType.skill);
			switch (hp.roleType) {
			case 0:
				// Role type 0 heals by hpUpper times skillFac, cut to an int; for example, 1000 ×
				// 0.3 gives +300 HP. Any other role type besides 1 still pays the MP and shows the
				// effect.
				hero.setHp((int) (hero.getHp() + hp.hpUpper * hp.skillFac));
				break;
			case 1:
				hero.addActFacProp(new FacBuff(hp.skillFac));
				break;
			}
			screen.effect.addRoleSkillEffect();
			hero.setMp(hero.getMp() - hp.skillMp);
		} else {
			ToastUtils.show("魔法不够");
		}
	}

	/**
	 * 使用宠物技能
	 * 
	 */
	public void usePetSkill() {
		Hero hero = screen.hero;
		HeroProperty hp = hero.getHeroProperty();
		if (hero.getMp() >= hp.skillMp) {
			screen.effect.addPetSkillName(screen.hero.getSkelX(), screen.hero.getTop() + 80, screen.hero.getHeroProperty().petType);
			switch (hp.petType) {
			case 0:// 猫技能
				screen.effect.addWhiteLight();
				SnapshotArray<Actor> enemys = screen.enemyGroup.getChildren();
				// Walks backwards with get() because hurt() may remove enemies from the group.
				for (int i = enemys.size - 1; i >= 0; i--) {
					Actor actor = enemys.get(i);
					if (actor instanceof Enemy) {
						Enemy enemy = ((Enemy) actor);
						enemy.hurt(hp.skillATK);
						screen.effect.addCatSkillEffect(enemy);
					}
				}
				break;

			case 1:// 狗技能
				screen.effect.addDogSkillEffect();
				screen.effect.addWhiteLight();
				enemys = screen.enemyGroup.getChildren();
				for (int i = enemys.size - 1; i >= 0; i--) {
					Actor actor = enemys.get(i);
					if (actor instanceof Enemy) {
						Enemy enemy = ((Enemy) actor);
						enemy.hurt(hp.skillATK);
					}
				}
				break;
			case 2:// 花瓣雨
				// The two launchers are children of this group, so they are updated by its act.
				PetalRainLauncher petalRainLauncher = new PetalRainLauncher(screen, 0, 300, 0);
				addActor(petalRainLauncher);
				petalRainLauncher = new PetalRainLauncher(screen, 0, 150, 1);
				addActor(petalRainLauncher);
				break;
			case 3:
				WindEffect windEffect = new WindEffect(screen);
				// The wind starts just off the left edge, one width to the left.
				windEffect.setPosition(-windEffect.getWidth(), -10);
				screen.effect.addActor(windEffect);
				break;
			case 4:
				BlackHoleEffect blackHoleEffect = new BlackHoleEffect(screen);
				screen.frontEffectGroup.addActor(blackHoleEffect);
				break;
			}
			// MP is deducted for any petType, including values no case handles.
			hero.setMp(hero.getMp() - hp.skillMp);
		} else {
			ToastUtils.show("魔法不够");
		}
	}

	public void changeHero(boolean isChangeFriend) {
		// true saves the current hero, moves it to (-100, 200) over 1s, then adds
		// Datas.selectFriend and clears it. false re-adds the saved hero, which is null if no swap
		// happened first.
		if (isChangeFriend) {
			lastHeroProperty = screen.hero.getHeroProperty();
			screen.hero.addAction(Actions.sequence(Actions.moveTo(-100, 200, 1), Actions.run(new Runnable() {
				@Override
				public void run() {
					screen.addPlayer(Datas.selectFriend);
					Datas.selectFriend = null;
				}
			})));
		} else {
			screen.addPlayer(lastHeroProperty);
			lastHeroProperty = null;
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return true;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {

		return false;
	}

	@Override
	public boolean longPress(float x, float y) {

		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {

		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// Movement only happens while the game is running and the hero is firing or speed-up is
		// on.
		if (screen.getGameState() != Screen_Base.GameState.run || !(screen.hero.isStartBullet || screen.control.isSpeedUp)) {
			return false;
		}
		if (Guider.getInst().releaseEvent) {
			if (isFirstPanData) {
				isFirstPanData = false;
			} else {
				// Deltas are scaled by the gesture factors. If either scaled speed exceeds 100 in
				// magnitude, the event is dropped as a jump. Y is negated to turn the
				// downward-growing gesture Y into stage Y. The method always returns false, so
				// other processors still get the event.
				final float xSpeed = deltaX * Constdata.GESFAC15X;
				final float ySpeed = deltaY * Constdata.GESFAC15Y;
				if (Math.abs(xSpeed) > 100 || Math.abs(ySpeed) > 100) {
					return false;
				}
				screen.hero.positionControl(xSpeed, -ySpeed);
			}
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {

		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {

		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// A starts speed-up and B turns protection on; the method returns false either way.
		switch (keycode) {
		case Keys.A:
			setSpeedUp(true);
			break;
		case Keys.B:
			screen.hero.setProtect(true);
			break;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

}
