package com.galdalia.flyisland.entities.bullets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entities.Hero;
import com.galdalia.flyisland.entities.javabean.BulletControlProperty;
import com.galdalia.flyisland.screens.Screen_Base;

/**
 * Fires a volley every fireTimeInterval seconds, the first one at once: bulletNum shots
 * bulletTimeInterval seconds apart, each shot one bullet per entry of bulletAngles.
 */
public class NormalBulletControler extends BulletControler {
	/** 距下一轮的时间 **/
	private float fireTimer;
	/** 距本轮下一发的时间 **/
	private float bulletTimer;
	/** 本轮剩余发数 **/
	private int shotNum;

	public NormalBulletControler(Screen_Base screen, Hero hero, Group bulletGroup, BulletControlProperty bcp) {
		super(screen, hero, bulletGroup, bcp);
	}

	@Override
	public void act(float delta) {
		fireTimer -= delta;
		if (fireTimer <= 0) {
			fireTimer = bcp.fireTimeInterval;
			shotNum = bcp.bulletNum;
			bulletTimer = 0;
		}
		if (shotNum > 0) {
			bulletTimer -= delta;
			if (bulletTimer <= 0) {
				bulletTimer = bcp.bulletTimeInterval;
				shotNum--;
				fire();
			}
		}
	}

	/**
	 * Each bullet is centred on the fire point, raised by heightOffset.
	 */
	private void fire() {
		float x = hero.getSkelX() + fireX;
		float y = hero.getSkelY() + fireY + bcp.heightOffset;
		for (float angle : bcp.bulletAngles) {
			SequenceFrameBlt bullet = new SequenceFrameBlt(screen, bp, hero, angle);
			bullet.setPosition(x - bullet.getWidth() / 2, y - bullet.getHeight() / 2);
			bulletGroup.addActor(bullet);
		}
	}
}
