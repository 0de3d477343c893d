/*
 * Atlas image that keeps its file and region names so it can switch to a horizontally mirrored
 * copy.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galdalia.flyisland.myutils.Assets;

public class FlipableImageExt extends ImageExt{

	String filePath,regionName;
	
	public FlipableImageExt(String filePath, String regionName) {
		super(filePath, regionName);
		this.filePath = filePath;
		this.regionName = regionName;
	}

	/**
	 * Each call flips a new copy of the atlas region, so the shared region stays untouched and
	 * repeated calls do not flip back.
	 */
	public void setFlip() {
		TextureRegion tr = new TextureRegion(Assets.getInst().getAtlas(
				filePath, regionName));
		tr.flip(true, false);
		setDrawable(new TextureRegionDrawable(tr));
	}

}
