/*
 * Keeps a hero-point skeleton effect at the hero's position plus (19, 17) every frame.
 */
package com.galdalia.flyisland.entities;

import com.galdalia.flyisland.extenders.SkeletonActor;

public class HeroPoint extends SkeletonActor {

	Hero hero;

	public HeroPoint(Hero hero) {
		super("effectSke/heroPoint.atlas", "heroPoint", true);
		this.hero = hero;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setPosition(hero.getX()+19, hero.getY()+17);
	}

}
