/*
 * Holds the collectible pickups (gems, coins and buffs) and collects each one when its collision
 * polygon overlaps the hero's polygon. Spawn methods build inner Eatable subclasses that share
 * this group's animations and screen reference. Each pickup moves itself in its own act: first an
 * optional scatter phase, then homing toward the hero once close enough, otherwise drifting by its
 * subclass move. The group's act runs after the children have moved, then applies each touched
 * pickup's byEat effect to the screen state and removes it.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.entities.effects.Roll;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.extenders.AnimExt;
import com.galdalia.flyisland.extenders.CollisionPolygon;
import com.galdalia.flyisland.myutils.Factory_Animate;
import com.galdalia.flyisland.myutils.MyMaths;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.screens.Screen_Game;

public class EatbGroup extends Group implements Pauseable {
	/**
	 * Each animation is loaded once per group and shared by every pickup of that kind; the inner
	 * classes read these fields through the enclosing instance.
	 */
	Animation coinAnim = Factory_Animate.getAnimate("img/game/gameItemRes.txt", "coin", 75, 75, 0.1f, Animation.PlayMode.LOOP);
	Animation gemAnim0 = Factory_Animate.getAnimate("img/game/gameItemRes.txt", "gem0", 55, 70, 0.08f, Animation.PlayMode.LOOP);
	Animation gemAnim1 = Factory_Animate.getAnimate("img/game/gameItemRes.txt", "gem1", 55, 70, 0.1f, Animation.PlayMode.LOOP);
	Animation gemAnim2 = Factory_Animate.getAnimate("img/game/gameItemRes.txt", "gem2", 77, 77, 0.1f, Animation.PlayMode.LOOP);
	Animation gemAnim3 = Factory_Animate.getAnimate("img/game/gameItemRes.txt", "gem3", 77, 77, 0.1f, Animation.PlayMode.LOOP);
	Animation proBuff = Factory_Animate.getAnimate("img/game/gameItemRes.txt", "proBuff", 149, 158, 0.1f, Animation.PlayMode.LOOP);
	Animation speedBuf = Factory_Animate.getAnimate("img/game/gameItemRes.txt", "speedBuf", 77, 77, 0.1f, Animation.PlayMode.LOOP);

	Screen_Game screen;

	public EatbGroup(Screen_Game screen) {
		this.screen = screen;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Every child is cast to Eatable, so only Eatable actors may be added to this group.
		SnapshotArray<Actor> actors = getChildren();
		for (int i = 0; i < actors.size; i++) {
			Eatable eatable = (Eatable) actors.get(i);
			if (eatable.getCp().overlaps(screen.hero.getPolygon())) {
				SoundUtils.playSound("coin");
				// byEat runs before removal, and the score text it spawns is placed at the
				// pickup's current centre.
				eatable.byEat();
				eatable.remove();
			}
		}
	}

	/**
	 * Lays pickups out as concentric rings around (x, y): ring i has radius i*40, and its num
	 * items are spaced 360/num degrees apart. For example, ring 2 with num 4 gives radius 80 at 0,
	 * 90, 180 and 270 degrees. Ring 0 stacks all its items on the centre. num must be positive,
	 * because zero makes the integer division throw.
	 */
	public void addRollEatable(float x, float y, Roll[] rolls) {
		int rollPad = 40;
		for (int i = 0; i < rolls.length; i++) {
			int oneAngle = 360 / rolls[i].num;
			for (int j = 0; j < rolls[i].num; j++) {
				// The private overload never calls setMove, so ring pickups skip the scatter
				// phase.
				addEatable(rolls[i].thingId, i * rollPad * MathUtils.cosDeg(oneAngle * j) + x, i * rollPad * MathUtils.sinDeg(oneAngle * j) + y);
			}
		}
	}

	/**
	 * id 0 gives a speed buff and id 1 a protection buff, both centred on the actor; any other id
	 * adds nothing.
	 */
	public void addBuff(int id, ActorExt actor) {
		switch (id) {
		case 0:
			SpeedBuff buff = new SpeedBuff();
			buff.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
			addActor(buff);
			break;
		case 1:
			ProBuff buff1 = new ProBuff();
			buff1.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
			addActor(buff1);
			break;
		}
	}
	
	public void addCoin(float cx, float cy) {
		Coin coin = new Coin();
		coin.setMove(false);
		coin.setSize(40, 40);
		coin.setPosition(cx, cy, Align.center);
		addActor(coin);
	}

	/**
	 * Adds num pickups at the actor's centre with scattering on. Each one flies off with its own
	 * random speed for its own random time. Unknown ids add nothing.
	 */
	public void addEatable(int id, int num, ActorExt actor) {
		for (int i = 0; i < num; i++) {
			switch (id) {
			case 0:
				Gem0 gem = new Gem0();
				gem.setMove(true);
				gem.setSize(34, 50);
				gem.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
				addActor(gem);
				break;
			case 1:
				Gem1 gem1 = new Gem1();
				gem1.setMove(true);
				gem1.setSize(41, 60);
				gem1.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
				addActor(gem1);
				break;
			case 2:
				Coin coin = new Coin();
				coin.setMove(true);
				coin.setSize(40, 40);
				coin.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
				addActor(coin);
				break;
			}
		}

	}

	private void addEatable(int id, float x, float y) {
		switch (id) {
		case 0:
			Gem0 gem = new Gem0();
			gem.setSize(34, 50);
			gem.setPosition(x, y, Align.center);
			addActor(gem);
			break;
		case 1:
			Gem1 gem1 = new Gem1();
			gem1.setSize(41, 60);
			gem1.setPosition(x, y, Align.center);
			addActor(gem1);
			break;
		case 2:
			Coin coin = new Coin();
			coin.setSize(40, 40);
			coin.setPosition(x, y, Align.center);
			addActor(coin);
			break;
		}
	}

	public void addRandomEatable(float x, float y) {
		Eatable eat = null;
		// Both bounds are inclusive, so the five cases are equally likely.
		switch (MathUtils.random(0, 4)) {
		case 0:
			eat = new Gem0();
			eat.setSize(34, 50);
			break;
		case 1:
			eat = new Gem1();
			eat.setSize(41, 60);
			break;
		case 2:
			eat = new Gem2();
			// Bobs 30 units up and back down, taking two seconds per cycle, for as long as the
			// actor lives.
			eat.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 30, 1), Actions.moveBy(0, -30, 1))));
			break;
		case 3:
			eat = new Gem3();
			eat.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 30, 1), Actions.moveBy(0, -30, 1))));
			break;
		case 4:
			eat = new Coin();
			eat.setSize(40, 40);
			break;
		}
		eat.setPosition(x, y, Align.center);
		addActor(eat);
	}

	/**
	 * 可被吃掉的物品
	 */
	abstract class Eatable extends AnimExt {

		private CollisionPolygon cp;
		/**
		 * Latches true the first time the hero is in range, so the pickup keeps homing even after
		 * the hero moves away.
		 */
		private boolean isAttact = false;
		/**
		 * Units per frame: moveBy is applied once per act without scaling by delta.
		 */
		float goHeroSpeed = 15;
		/**
		 * Integer scatter velocity in -4..4 per axis, which can be zero.
		 */
		float speedX = MathUtils.random(-4, 4);
		float speedY = MathUtils.random(-4, 4);
		boolean isMove = false;
		float timer = 0.5f;

		public Eatable(Animation animation) {
			super(animation);
			// The scatter time is random, between 0 and one full animation cycle.
			timer = MathUtils.random(0, animation.getAnimationDuration());
		}

		public void setMove(boolean isMove) {
			this.isMove = isMove;
		}

		/**
		 * Rebuilds the collision rectangle from (0,0) to (width,height); a pickup needs this
		 * before act or the group's overlap test uses cp.
		 */
		@Override
		public void setSize(float width, float height) {
			super.setSize(width, height);
			cp = new CollisionPolygon(new float[] { 0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight() });
		}

		protected abstract void byEat();

		protected abstract void move();

		@Override
		public void act(float delta) {
			super.act(delta);
			// While scattering, the collision polygon is not repositioned; it catches up once the
			// scatter time runs out.
			if (isMove) {
				moveBy(speedX, speedY);
				timer -= delta;
				if (timer <= 0) {
					isMove = false;
				}
			} else {
				if (!goHero()) {
					move();
				}
				cp.setPosition(getX(), getY());
				// Any pickup whose right edge leaves the screen on the left is discarded.
				if (getRight() < 0) {
					remove();
				}
			}
		}

		/**
		 * @return 是否靠近Hero
		 */
		private boolean goHero() {
			boolean isGotoHero = false;
			// dst2 gives a squared distance, so the hero's attract value acts as a squared radius;
			// for example, 10000 attracts within 100 units.
			if (isAttact || new Vector2(getCenX(), getCenY()).dst2(screen.hero.getCenX(), screen.hero.getCenY()) < screen.hero.getAttactPropDst()) {
				float angle = MyMaths.getAngle(getCenX(), getCenY(), screen.hero.getCenX(), screen.hero.getCenY());
				float speedX = goHeroSpeed * MathUtils.cosDeg(angle);
				float speedY = goHeroSpeed * MathUtils.sinDeg(angle);
				// Turns 5 degrees per frame toward the opposite of the travel angle.
				if (getRotation() > angle - 180) {
					setRotation(getRotation() - 5);
				} else {
					setRotation(getRotation() + 5);
				}
				// The angle is used in degrees, so the pickup closes 15 units per frame straight
				// toward the hero's centre.
				moveBy(speedX, speedY);
				isAttact = true;
				isGotoHero = true;
			}
			return isGotoHero;
		}

		public CollisionPolygon getCp() {
			return cp;
		}

	}

	/**
	 * 宝石类
	 */
	abstract class Gem extends Eatable {

		public Gem(Animation animation) {
			super(animation);
		}

		@Override
		protected void move() {
			// Gems drift left at half the background speed.
			moveBy(-screen.back.getSpeed() / 2, 0);
		}

	}

	/**
	 * 宝石0
	 */
	class Gem0 extends Gem {

		public Gem0() {
			super(gemAnim0);
		}

		@Override
		protected void byEat() {
			// Adds 300 to the score and shows matching floating text at the pickup.
			screen.gameProperty.score += 300;
			screen.effect.addScoreTxt("300", getCenX(), getCenY());
		}

	}

	/**
	 * 宝石1
	 */
	class Gem1 extends Gem {

		public Gem1() {
			super(gemAnim1);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.score += 300;
			screen.effect.addScoreTxt("300", getCenX(), getCenY());
		}

	}

	/**
	 * 宝石2
	 */
	class Gem2 extends Gem {

		public Gem2() {
			super(gemAnim2);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.score += 500;
			screen.effect.addScoreTxt("500", getCenX(), getCenY());
		}

	}

	/**
	 * 宝石3
	 */
	class Gem3 extends Gem {

		public Gem3() {
			super(gemAnim3);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.score += 500;
			screen.effect.addScoreTxt("500", getCenX(), getCenY());
		}

	}

	/**
	 * 钱币
	 */
	class Coin extends Eatable {

		public Coin() {
			super(coinAnim);
		}

		@Override
		protected void byEat() {
			// Coins raise the coin count only, with no score text.
			screen.gameProperty.coin++;
		}

		@Override
		protected void move() {
			// Coins drift left at two thirds of the background speed, faster than gems.
			moveBy(-screen.back.getSpeed() / 3 * 2, 0);
		}
	}

	/**
	 * buff
	 */
	abstract class Buff extends Eatable {
		public Buff(Animation animation) {
			super(animation);
			// Buffs always start moving left, from -4 to -1 per frame.
			speedX = MathUtils.random(-4, -1);
		}

		@Override
		protected void move() {
			moveBy(speedX, speedY);
			if (getRight() > 960) {
				speedX = -Math.abs(speedX);
			}
			if (getTop() > 540) {
				speedY = -Math.abs(speedY);
			}
			if (getY() < 0) {
				speedY = Math.abs(speedY);
			}
		}
	}

	class ProBuff extends Buff {

		public ProBuff() {
			super(EatbGroup.this.proBuff);
			setSize(80, 80);
		}

		@Override
		protected void byEat() {
			// Turns on the hero's protection.
			screen.hero.setProtect(true);
		}
	}

	class SpeedBuff extends Buff {

		public SpeedBuff() {
			super(EatbGroup.this.speedBuf);
		}

		@Override
		protected void byEat() {
			// Only starts the speed-up when it is not already active, so picking up a second one
			// does not restart it.
			if (!screen.control.isSpeedUp) {
				screen.control.setSpeedUp(true);
			}
		}

	}
}
