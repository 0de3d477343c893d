package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group whose children are drawn clipped to an area in local coordinates. The constructor leaves
 * the size to the caller.
 */
public class GroupExt extends Group {
	private final Rectangle area;

	public GroupExt(Rectangle area) {
		this.area = area;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		// Flushed so what was drawn before is not clipped.
		batch.flush();
		if (clipBegin(area.x, area.y, area.width, area.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
