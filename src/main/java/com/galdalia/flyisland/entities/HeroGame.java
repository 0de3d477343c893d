/*
 * Drives the player's hero during a level: an entry path first, then firing each frame with attack
 * and defence buffs, a collision polygon, screen bounds and damage handling. The constructor that
 * takes a HeroProperty sets isStartMove, so act runs Track_Hero until its loop ends and switches
 * isStartBullet on. Only after that do buffs combine and the two bullet controllers fire. hurt
 * filters hits through the death, protect, shake and speed-up states, applies defence, and at zero
 * health starts a death animation that ends in a hero change or a revive dialog. The polygon
 * follows the actor through act and moveBy.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.bullets.LaserBulletControler;
import com.galdalia.flyisland.entities.bullets.NormalBulletControler;
import com.galdalia.flyisland.entities.dialogs.GiftDialog;
import com.galdalia.flyisland.entities.dialogs.ReviveDialog;
import com.galdalia.flyisland.entities.enemies.TableFactory;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.entities.props.FacBuff;
import com.galdalia.flyisland.extenders.CollisionPolygon;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;
import com.mivobex.PayUtil;

import java.util.HashSet;
import java.util.Iterator;

public class HeroGame extends Hero implements Pauseable {
	Screen_Game gameScreen;
	/** 用于判断是否为开场进入的 **/
	public boolean isStartMove = false;
	/** 用于判断是否为死亡移动 **/
	public boolean isDeathMove = false;
	/** 用于判断是否允许射击 **/
	public boolean isStartBullet = false;
	private CollisionPolygon polygon;
	/** 开始移动控制 **/
	private Track_Hero track_Hero;
	/**
	 * Held squared: 180 * 180 = 32400.
	 */
	private float attactPropDst = 180 * 180;
	private boolean isProtect = false;
	private float protectTimer = 0;
	private boolean isShake;
	/**
	 * Live attack buffs; act multiplies their factors into bltAtkFac each frame and drops the
	 * expired ones.
	 */
	private HashSet<FacBuff> bltAtkFacs = new HashSet<FacBuff>();
	/** 当前攻击因子 **/
	private float bltAtkFac = 1f;
	private HashSet<FacBuff> DEFFacs = new HashSet<FacBuff>();
	/** 当前防守因子 **/
	private float DEFFac = 1f;

	public HeroGame(Screen_Game screen, HeroProperty hp) {
		super(hp);
		gameScreen = screen;
		isStartMove = true;
		init(hp);

	}

	/**
	 * Unlike the other constructor, this one leaves isStartMove false, so act skips the entry path
	 * and nothing fires until isStartBullet is set.
	 */
	public HeroGame(Screen_Game screen) {
		super(new HeroProperty());
		gameScreen = screen;
		init(heroProperty);
	}

	private void init(HeroProperty hp) {
		heroProperty = hp;
		setPosition(-150, 400);
		setSize(34, 26);
		setPosOffset(17, 11);
		// Local rectangle from (8,6) to (31,29), 23 by 23, placed at the actor position and moved
		// with it.
		polygon = new CollisionPolygon(new float[] { 8, 6, 31, 6, 31, 29, 8,
				29 }, getX(), getY());
		// 子弹发生器从静态资源列表中取得
		if (hp.petType == 3)
			firstBulletControl = new LaserBulletControler(gameScreen, this,
					gameScreen.heroBulletGroup, TableFactory.getInst()
							.getBulletControl(heroProperty.firstBulConId))
					.setFirePos(heroProperty.fireX, heroProperty.fireY);
		else
			firstBulletControl = new NormalBulletControler(gameScreen, this,
					gameScreen.heroBulletGroup, TableFactory.getInst()
							.getBulletControl(heroProperty.firstBulConId))
					.setFirePos(heroProperty.fireX, heroProperty.fireY);

		// The first controller is a laser one only for petType 3; the second is always a normal
		// one, with the same fire position.
		secondBulletControl = new NormalBulletControler(gameScreen, this,
				gameScreen.heroBulletGroup, TableFactory.getInst()
						.getBulletControl(heroProperty.secondBulConId))
				.setFirePos(heroProperty.fireX, heroProperty.fireY);
		track_Hero = new Track_Hero();
		pet = new Pets(this);
		gameScreen.effect.addActor(new HeroPoint(this));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Keeps the polygon on the actor after super.act has run its actions.
		polygon.setPosition(getX(), getY());
		// 是否是开局进入
		if (isStartMove) {
			track_Hero.actMove();
		} else {
			if (isStartBullet) {
				// Reset each frame, then set to the product of every live buff factor: buffs of
				// 1.5 and 2 give 3, and no buffs give 1. A buff flagged for removal still counts
				// on the frame it is removed.
				bltAtkFac = 1;// 每帧都是1
				/* 攻击buff效果区 */
				// 子弹攻击buff发生器过期检查和移除
				Iterator<FacBuff> iterator = bltAtkFacs.iterator();
				while (iterator.hasNext()) {
					FacBuff facBuff = iterator.next();
					facBuff.act(delta);
					if (facBuff.needRemove) {
						iterator.remove();
					}
					bltAtkFac *= facBuff.getFac();
				}
				// Set before the controllers act, so this frame's shots already use the new scale.
				firstBulletControl.setBltAtkScl(bltAtkFac);
				secondBulletControl.setBltAtkScl(bltAtkFac);
				// 子弹执行
				firstBulletControl.act(delta);
				secondBulletControl.act(delta);

				/* 防守buff效果区 */
				DEFFac = 1;// 每帧都是1
				// 防守Buff发生器过期检查和移除
				iterator = DEFFacs.iterator();
				while (iterator.hasNext()) {
					FacBuff facBuff = iterator.next();
					facBuff.act(delta);
					if (facBuff.needRemove) {
						iterator.remove();
					}
					DEFFac *= facBuff.getFac();
				}
				// The defence product is pushed into heroProperty every frame, in the same way as
				// the attack scale.
				heroProperty.setDEFFac(DEFFac);
			}
			// 无敌状态
			if (isProtect) {
				// Counts down from the 5 seconds set by setProtect, but only once the entry path
				// has ended.
				protectTimer -= delta;
				if (protectTimer <= 0)
					isProtect = false;
			}
		}
	}

	public float getBltAtkFac() {
		return bltAtkFac;
	}

	public float getDEFFac() {
		return DEFFac;
	}

	public CollisionPolygon getPolygon() {
		return polygon;
	}

	public float getAttactPropDst() {
		return attactPropDst;
	}

	public void setAttactPropDst(float attactPropDst) {
		this.attactPropDst = attactPropDst;
	}

	public void moveBy(float x, float y) {
		super.moveBy(x, y);
		polygon.setPosition(getX(), getY());
	}

	public boolean isProtect() {
		return isProtect;
	}

	/**
	 * A request to turn protection on is ignored while the control is sped up, which leaves the
	 * current state as it is. When accepted, it restarts the 5-second timer and adds the effect
	 * again.
	 */
	public void setProtect(boolean isProtect) {
		if (isProtect) {
			if (!gameScreen.control.isSpeedUp) {
				protectTimer = 5.0f;
				gameScreen.effect.addProEffect(this);
				this.isProtect = true;
			}
		} else
			this.isProtect = false;
	}

	/**
	 * The label argument is 0 for attack buffs and 1 for defence buffs.
	 */
	public void addActFacProp(FacBuff facBuff) {
		bltAtkFacs.add(facBuff);
		gameScreen.effect.addHeroFacLabel(0);
	}

	public void addDEFFacProp(FacBuff facBuff) {
		DEFFacs.add(facBuff);
		gameScreen.effect.addHeroFacLabel(1);
	}

	@Override
	public void drawDebug(ShapeRenderer shapes) {
		super.drawDebug(shapes);
		shapes.setColor(Color.RED);
		shapes.polygon(polygon.getTransformedVertices());
	}

	/**
	 * Moves, then clamps by the actor edges to x 0..700 and y 0..540. With a 34 by 26 size, x tops
	 * out at 666 and y at 514.
	 */
	public void positionControl(float xSpeed, float ySpeed) {
		moveBy(xSpeed, ySpeed);
		// 边界控制
		if (getRight() > 700)
			setX(700 - getWidth());
		else if (getX() < 0)
			setX(0);
		if (getTop() > 540)
			setY(540 - getHeight());
		else if (getY() < 0)
			setY(0);

	}

	/**
	 * Returns true when the hit is applied and false when a state absorbs it. Damage is hurt minus
	 * DEF but never below 1, so a hit of 10 against DEF 4 costs 6, and a hit of 3 against DEF 5
	 * costs 1.
	 */
	public boolean hurt(int hurt) {
		boolean result = true;
		// 死亡移动, 无敌时, 短促震动时, 加速状态下不会受伤
		if (isDeathMove)
			result = false;
		else if (isProtect)
			result = false;
		else if (isShake)
			result = false;
		else if (gameScreen.control.isSpeedUp)
			result = false;
		else {
			// Starting the flash makes the hero ignore further hits until the flash ends, about
			// 1.5 seconds later.
			setShake(true);
			// 是否充值开关打开
			if (PayUtil.isKeng()
					// 关卡大于0或关卡0时的首次受伤
					&& (Datas.isFirstHurted0 && gameScreen.gameProperty.levelNum > 0
							|| Datas.isFirstHurted1 && gameScreen.gameProperty.levelNum == 0)) {
				// Each flag is cleared before the dialog opens, so this branch does not repeat for
				// the same flag while it stays false.
				if (gameScreen.gameProperty.levelNum > 0)
					Datas.isFirstHurted0 = false;
				if (gameScreen.gameProperty.levelNum == 0)
					Datas.isFirstHurted1 = false;

				// 暂停游戏并弹出礼包对话框
				gameScreen.setGameState(Screen_Base.GameState.pause);
				new GiftDialog(PayUtil.PayType.gift_PetCoin_10).show(getStage());
			}

			// MathUtils.random(0, 2) is inclusive, so it picks one of three hurt sounds.
			SoundUtils.playSound(Constdata.getRoleName(heroProperty.roleType)
					+ "Hurt" + MathUtils.random(0, 2));
			if (Datas.isVibraOn)
				Gdx.input.vibrate(100);
			// Counted by the level's HeroHurtProgress tasks, if the level has any.
			gameScreen.control.taskChecker
					.taskEventEvoLve(TaskChecker.EventType.heroHurtProgress);

			// 处理攻击和防御数据
			int realHurt;
			if (hurt - heroProperty.getDEF() > 1)
				realHurt = hurt - heroProperty.getDEF();
			else
				realHurt = 1;
			heroProperty.hp -= realHurt;

			if (heroProperty.hp <= 0) {
				// While Guider.getInst().type is set, the death sequence is skipped and false is
				// returned, even though health has already been lowered.
				if (Guider.getInst().type != null)
					return false;
				for (int i = 36; i <= 43; i++)
					GameTasks.getInst().evolve(i);
				// Firing stops, and isDeathMove makes any later hurt call return false during the
				// fall.
				isStartBullet = false;
				isDeathMove = true;
				setOrigin(Align.center);
				// Spins 1000 degrees over 1.2 s while rising 110 in 0.5 s and then dropping to y
				// -100 in 0.7 s. Only after both does the runnable choose between changing hero
				// and opening the revive dialog.
				addAction(Actions.sequence(
						Actions.parallel(Actions.rotateBy(1000f, 1.2f),
								Actions.sequence(Actions.moveBy(0, 110, 0.5f),
										Actions.moveTo(getX(), -100, 0.7f))),
						Actions.run(new Runnable() {

							@Override
							public void run() {
								if (gameScreen.control.lastHeroProperty != null)
									gameScreen.control.changeHero(false);
								else {
									new ReviveDialog(gameScreen)
											.show(gameScreen.mainStage);
									gameScreen.showReviveCount++;
								}
							}
						})));

			}
		}
		return result;
	}

	/**
	 * Five red-to-tint cycles of 0.3 s each make a 1.5 s flash, after which the runnable clears
	 * isShake. Passing false only clears the flag and leaves any running flash alone.
	 */
	public void setShake(boolean isShake) {
		if (isShake)
			addAction(Actions.sequence(
					Actions.repeat(5,
							Actions.sequence(Actions.color(Color.RED, 0.15f),
									Actions.color(Constdata.COLOR_TINTWHITE, 0.15f))),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							HeroGame.this.isShake = false;
						}
					})));

		this.isShake = isShake;
	}

	/***
	 * 用于在开场的时候设置出场经路
	 * 
	 */
	class Track_Hero {
		private float speed;// 前进速度
		private float moveAngle;// 移动角度
		private float speedX;// 该速度的X方向分量
		private float speedY;// 该速度的Y方向分量

		private float turnStep = 0;

		public Track_Hero() {
			this.setSpeedS(12);
			this.setMoveAngle(0);
		}

		/**
		 * Each frame moves by the current speed vector. Once x passes 40, the angle drops by a
		 * growing step of 0.25, 0.5, 0.75 and so on, curving clockwise through down, left and up.
		 * After n turning frames the angle is -0.125 n (n+1), which first goes below -270 at n =
		 * 46 (-270.25); that ends the entry and enables firing.
		 */
		public void actMove() {
			HeroGame.this.moveBy(speedX, speedY);
			if (getX() > 40) {
				turnStep += 0.25f;
				setMoveAngletoBy(-turnStep);
			}
			if (getMoveAngle() < -270) {
				isStartMove = false;
				isStartBullet = true;
			}

		}

		// 取得当前速度
		public float getSpeedS() {
			return speed;
		}

		// 设置当前速度
		public void setSpeedS(float speedS) {
			speed = speedS;
			calculateSpeedXY();
		}

		// 给当前速度加上offset
		public void setSpeedStoBy(float offset) {
			speed += offset;
			calculateSpeedXY();
		}

		// 取得当前移动角度
		public float getMoveAngle() {
			return moveAngle;
		}

		// 设置当前移动角度
		public void setMoveAngle(float moveAngle) {
			this.moveAngle = moveAngle;
			calculateSpeedXY();
		}

		// 给当前移动角度加上offset
		public void setMoveAngletoBy(float offset) {
			moveAngle += offset;
			calculateSpeedXY();

		}

		// 依照当前速度,算出其X,Y方向上的速度分量
		public void calculateSpeedXY() {
			// Angles are in degrees: with speed 12, angle 0 gives (12, 0) and -90 gives (0, -12).
			speedX = speed * MathUtils.cosDeg(moveAngle);
			speedY = speed * MathUtils.sinDeg(moveAngle);
		}

	}

}
