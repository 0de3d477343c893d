package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.myutils.Assets;

/**
 * Plays a particle effect from "particle/" at the actor position. The effect comes from the pool
 * in Assets, which also disposes it.
 */
public class ParticleActorExt extends Actor {
	private final ParticleEffect effect;

	public ParticleActorExt(String effectName) {
		effect = Assets.getInst().getParticle("particle/" + effectName, "particle/", 3, 10);
	}

	public ParticleActorExt setPos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.setPosition(getX(), getY());
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}
}
