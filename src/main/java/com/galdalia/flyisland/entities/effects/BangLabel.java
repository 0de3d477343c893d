/*
 * Floating text that drifts left and arcs up then down, removing itself once 100 units below its
 * start.
 */
package com.galdalia.flyisland.entities.effects;

import com.badlogic.gdx.graphics.Color;
import com.galdalia.flyisland.extenders.LabelExt;

public class BangLabel extends LabelExt {

	float speedX = -1.5f;
	float speedY = 8;
	float initY;
	public BangLabel(String txt, float x, float y) {
		super(txt, "bangLabel.fnt", Color.WHITE);
		setPos(x, y);
		initY = y;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Changes per call, not scaled by delta; from 8 it climbs for about 26 calls.
		speedY-=0.3f;
		moveBy(speedX, speedY);
		if (getY() < initY - 100) {
			remove();
		}
	}
}
