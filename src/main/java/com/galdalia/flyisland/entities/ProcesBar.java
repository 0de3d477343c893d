/*
 * Draws a progress bar as a background region with a fill texture on top at a fixed offset, the
 * fill cut to a fraction of its width.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.myutils.Assets;

public class ProcesBar extends ActorExt {

	TextureRegion lifeBarBg;
	TextureRegion lifeBarFill;
	float fillOffsetX;
	float fillOffsetY;

	public ProcesBar(String atlasPath, String lifeBarbg, String lifeBarfill, float factor, float OffsetX,
			float OffsetY, boolean isAni) {
		lifeBarBg = new TextureRegion(Assets.getInst().getAtlas(atlasPath, lifeBarbg));
		// The actor size follows the background region only; the fill offsets are measured from
		// the actor corner.
		setSize(lifeBarBg.getRegionWidth(), lifeBarBg.getRegionHeight());
		lifeBarFill = new TextureRegion(Assets.getInst().getTexture(lifeBarfill));
		fillOffsetX = OffsetX;
		fillOffsetY = OffsetY;
		setFactor(factor);
	}
	
	public ProcesBar(String lifeBarbg, String lifeBarfill, float factor, float OffsetX,
			float OffsetY, boolean isAni) {
		lifeBarBg = new TextureRegion(Assets.getInst().getTexture(lifeBarbg));
		setSize(lifeBarBg.getRegionWidth(), lifeBarBg.getRegionHeight());
		lifeBarFill = new TextureRegion(Assets.getInst().getTexture(lifeBarfill));
		fillOffsetX = OffsetX;
		fillOffsetY = OffsetY;
		setFactor(factor);
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(lifeBarBg, getX(), getY());
		batch.draw(lifeBarFill, getX() + fillOffsetX, getY() + fillOffsetY);
	}

	/**
	 * Clamps the value to 0..1 and uses it as the right texture coordinate over the whole fill
	 * texture. So 0.25 shows the left quarter, and -3 becomes 0, which shows nothing.
	 */
	public void setFactor(float fac) {
		if (fac < 0)
			fac = 0;
		if (fac > 1)
			fac = 1;
		lifeBarFill.setRegion(0, 0, fac, 1);
	}
}
