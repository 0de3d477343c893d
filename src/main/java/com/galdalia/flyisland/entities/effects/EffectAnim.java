/*
 * Animation actor that can track another actor, copying its position plus an offset on every act
 * call.
 */
package com.galdalia.flyisland.entities.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extenders.AnimExt;

public class EffectAnim extends AnimExt {
	Actor followActor;
	float offsetX, offsetY;

	public EffectAnim(String packName, String name, int x, int y, float frameDuration, PlayMode playMode) {
		super(packName, name, x, y, frameDuration, playMode);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (followActor!=null) {
			setPosition(followActor.getX()+offsetX, followActor.getY()+offsetY);
		}
	}

	/**
	 * Keeps the current offsets and waits for the next act call to move.
	 */
	public void setFollowActor(Actor followActor) {
		this.followActor = followActor;
	}

	public void setFollowActor(Actor followActor, float offsetX, float offsetY) {
		this.followActor = followActor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Snaps into place at once, so followActor must be non-null here.
		setPosition(followActor.getX()+offsetX, followActor.getY()+offsetY);
	}
	
	/**
	 * Returns the animation field inherited from AnimExt.
	 */
	public Animation getAnim() {
		return animation;
	}
}
