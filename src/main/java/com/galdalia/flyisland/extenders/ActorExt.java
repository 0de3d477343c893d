package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Actor with centre getters. draw only sets the batch colour, so subclasses draw tinted and faded.
 */
public class ActorExt extends Actor {

	public float getCenX() {
		return getX(Align.center);
	}

	public float getCenY() {
		return getY(Align.center);
	}

	/**
	 * Sets the batch colour to the actor colour, its alpha multiplied by parentAlpha.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	}
}
