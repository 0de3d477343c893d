package com.galdalia.flyisland.entities.bullets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entities.Hero;
import com.galdalia.flyisland.entities.enemies.TableFactory;
import com.galdalia.flyisland.entities.javabean.BulletControlProperty;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.screens.Screen_Base;

/**
 * Hero bullet emitter. It is not an actor: its hero calls act itself while firing. Bullets go into
 * bulletGroup, which shares the hero's coordinates.
 */
public abstract class BulletControler {
	protected Screen_Base screen;
	protected Hero hero;
	protected Group bulletGroup;
	protected BulletControlProperty bcp;
	/** 子弹表中的子弹 **/
	protected BulletProperty bp;
	/** 发射点, 相对英雄骨骼的位置 **/
	public float fireX, fireY;

	public BulletControler(Screen_Base screen, Hero hero, Group bulletGroup, BulletControlProperty bcp) {
		this.screen = screen;
		this.hero = hero;
		this.bulletGroup = bulletGroup;
		this.bcp = bcp;
		bp = TableFactory.getInst().getBullet(bcp.bulletId);
	}

	public BulletControler setFirePos(float x, float y) {
		fireX = x;
		fireY = y;
		return this;
	}

	/**
	 * Written into the shared table bullet, so every hit from now on deals atk times scl.
	 */
	public void setBltAtkScl(float scl) {
		bp.atkSca = scl;
	}

	public abstract void act(float delta);
}
