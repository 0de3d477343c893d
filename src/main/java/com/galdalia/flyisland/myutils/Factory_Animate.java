package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Factory_Animate {

	/** The atlas region cut into tileW x tileH frames, row by row. */
	public static Animation<TextureRegion> getAnimate(String filePath, String regionName, int tileW, int tileH,
			float frameDuration, Animation.PlayMode playMode) {
		return getAnimate(Assets.getInst().getAtlas(filePath, regionName), tileW, tileH, frameDuration, playMode);
	}

	/** The region cut into tileW x tileH frames, row by row. */
	public static Animation<TextureRegion> getAnimate(TextureRegion region, int tileW, int tileH,
			float frameDuration, Animation.PlayMode playMode) {
		TextureRegion[][] tiles = region.split(tileW, tileH);
		TextureRegion[] frames = new TextureRegion[tiles.length * tiles[0].length];
		for (int i = 0; i < tiles.length; i++) {
			System.arraycopy(tiles[i], 0, frames, i * tiles[0].length, tiles[i].length);
		}
		Animation<TextureRegion> animation = new Animation<TextureRegion>(frameDuration, frames);
		animation.setPlayMode(playMode);
		return animation;
	}
}
