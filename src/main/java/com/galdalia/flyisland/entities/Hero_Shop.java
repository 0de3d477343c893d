/*
 * Builds a display hero for the main screen whose two bullet controllers fire into a supplied
 * group every frame, with no entry path, buffs or damage.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entities.bullets.LaserBulletControler;
import com.galdalia.flyisland.entities.bullets.NormalBulletControler;
import com.galdalia.flyisland.entities.enemies.TableFactory;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.screens.Screen_Main;

/**
 * 游戏里大厅饰演动画的英雄
 *
 */
public class Hero_Shop extends Hero {

	Screen_Main mainScreen;
	

	public Hero_Shop(Screen_Main screen, Group showGroup) {
		super(new HeroProperty());
		mainScreen = screen;
		init(showGroup);

	}
	
	private void init(Group showGroup) {
		// Replaces the property passed to super with a fresh default one, so the controllers are
		// built from default ids and the default fire position.
		heroProperty = new HeroProperty();
		setPosition(-150, 400);
		setSize(34, 26);
		setPosOffset(17, 11);
		// 子弹发生器从静态资源列表中取得
		if (heroProperty.petType == 3)
			firstBulletControl = new LaserBulletControler(mainScreen, this, showGroup, TableFactory.getInst()
					.getBulletControl(heroProperty.firstBulConId));
		else
			firstBulletControl = new NormalBulletControler(mainScreen, this, showGroup, TableFactory.getInst()
					.getBulletControl(heroProperty.firstBulConId)).setFirePos(heroProperty.fireX,
					heroProperty.fireY);

		secondBulletControl = new NormalBulletControler(mainScreen, this, showGroup, TableFactory.getInst()
				.getBulletControl(heroProperty.secondBulConId)).setFirePos(heroProperty.fireX, heroProperty.fireY);
		pet = new Pets(this);

	}
	@Override
	public void act(float delta) {
		// Unlike the in-game hero, firing here is not gated by any state flag.
		super.act(delta);
		firstBulletControl.act(delta);
		secondBulletControl.act(delta);
	}

}
