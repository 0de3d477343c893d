/*
 * Base for the player's flying hero, a skeleton animation that carries its pet on a mount bone.
 * The constructor chooses the atlas by role type and the animation by pet type and level, and
 * keeps the HeroProperty holding hp, mp, their upper limits and the fire point; the getters and
 * clamping setters work on that object directly.
 */
package com.galdalia.flyisland.entities;

import com.esotericsoftware.spine.Bone;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.bullets.BulletControler;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.extenders.SkeletonActor;
import com.galdalia.flyisland.myutils.MyMaths;

/**
 * 英雄 已经包含了宠物所以继承SkeletonActor
 */
public abstract class Hero extends SkeletonActor {

	protected HeroProperty heroProperty;

	protected Pets pet;
	public BulletControler firstBulletControl;
	public BulletControler secondBulletControl;

	public Hero(HeroProperty hp) {
		// 动画名由宠物类型和宠物等级决定
		super("role/hero/" + Constdata.getRoleName(hp.roleType) + ".atlas", "flyWithPet" + hp.petType + "_" + MyMaths.change1_50To0_4(hp.petLv), true);
		heroProperty = hp;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// pet is never assigned in this class, so a subclass must set it before the first act.
		// The renderer draws an attached skeleton where it stands, so the pet follows the mount bone.
		Bone mount = skeleton.findSlot("mount").getBone();
		pet.setPosition(mount.getWorldX(), mount.getWorldY());
		pet.setScale(mount.getWorldScaleX(), mount.getWorldScaleY());
		pet.act(delta);
	}

	public int getHp() {
		return heroProperty.hp;
	}

	public int getMp() {
		return heroProperty.mp;
	}
	public int getRoleType() {
		return heroProperty.roleType;
	}

	/**
	 * Clamps into [0, hpUpper]: with hpUpper 100, 130 stores 100 and -5 stores 0; the zero check
	 * runs last, so a negative upper limit stores 0.
	 */
	public void setHp(int hp) {
		if (hp > heroProperty.hpUpper) {
			hp = heroProperty.hpUpper;
		}
		if (hp < 0) {
			hp = 0;
		}
		heroProperty.hp = hp;
	}

	public void setMp(int mp) {
		if (mp > heroProperty.mpUpper) {
			mp = heroProperty.mpUpper;
		}
		if (mp < 0) {
			mp = 0;
		}
		heroProperty.mp = mp;
	}

	@Override
	public void drawDebug(ShapeRenderer shapes) {
		super.drawDebug(shapes);
		// Ends the current shape batch to switch to filled mode, then draws a 6x6 blue square
		// centered on the fire point, fireX/fireY from the skeleton position.
		shapes.end();
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Color.BLUE);
		shapes.rect(getSkelX() + heroProperty.fireX - 3f, getSkelY() + heroProperty.fireY - 3f, 6, 6);

	}

	public HeroProperty getHeroProperty() {
		return heroProperty;
	}

	public void setHeroProperty(HeroProperty heroProperty) {
		this.heroProperty = heroProperty;
	}
	

}
