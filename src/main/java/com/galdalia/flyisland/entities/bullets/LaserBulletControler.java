package com.galdalia.flyisland.entities.bullets;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entities.Hero;
import com.galdalia.flyisland.entities.javabean.BulletControlProperty;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.motions.LaserModel;
import com.galdalia.flyisland.extenders.AnimExt;
import com.galdalia.flyisland.extenders.CollisionPolygon;
import com.galdalia.flyisland.screens.Screen_Base;

/**
 * Keeps one beam in bulletGroup while the hero fires. GameControler clips it at the enemy it hits
 * and deals its damage in ticks.
 */
public class LaserBulletControler extends BulletControler {
	private SimpleLaser laser;

	public LaserBulletControler(Screen_Base screen, Hero hero, Group bulletGroup, BulletControlProperty bcp) {
		super(screen, hero, bulletGroup, bcp);
		laser = new SimpleLaser(screen, bp, hero);
	}

	/**
	 * The beam starts at the fire point; LaserModel keeps it on the fire height.
	 */
	@Override
	public void act(float delta) {
		if (!laser.hasParent())
			bulletGroup.addActor(laser);
		laser.setX(hero.getSkelX() + fireX);
		laser.isFiring = true;
	}

	/**
	 * A 960 px beam of the bullet's frames, tileH * scale high.
	 */
	public static class SimpleLaser extends AnimExt {
		private BulletProperty bp;
		private LaserModel track;
		private CollisionPolygon cp;
		/** 距下次伤害的时间, GameControler 重设 **/
		public float atkTimer;
		/** Drawn up to here; reset after each draw, so only this frame's clip counts. */
		private float clipX = Float.MAX_VALUE;
		/** Set by the controller each act; a beam whose controller stopped firing leaves. */
		boolean isFiring;

		public SimpleLaser(Screen_Base screen, BulletProperty bp, Hero hero) {
			super("img/game/gameItemRes.txt", bp.imgPath, bp.tileW, bp.tileH, 0.1f, PlayMode.LOOP);
			this.bp = bp;
			setSize(960, bp.tileH * bp.scale);
			cp = new CollisionPolygon(new float[] { 0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight() });
			track = new LaserModel(screen, this, bp.speed, hero);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (!isFiring) {
				remove();
				return;
			}
			isFiring = false;
			atkTimer -= delta;
			track.act(this, delta);
		}

		/**
		 * The whole beam, unclipped.
		 */
		public CollisionPolygon getCp() {
			cp.setPosition(getX(), getY());
			return cp;
		}

		public void clip(float minClipX) {
			clipX = minClipX;
		}

		public int getAtk() {
			return (int) (bp.atk * bp.atkSca);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			float width = getWidth();
			setWidth(MathUtils.clamp(clipX - getX(), 0, width));
			super.draw(batch, parentAlpha);
			setWidth(width);
			clipX = Float.MAX_VALUE;
		}
	}
}
