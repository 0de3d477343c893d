package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.Factory_Animate;

/**
 * Frame animation actor. Every constructor sizes the actor to the first frame through setSize and
 * never calls setPosition.
 */
public class AnimExt extends ActorExt {
	protected Animation<TextureRegion> animation;
	private float stateTime;
	private boolean isRemoveOnFinsh;
	/** 0 means no limit. */
	private int playTimesUpper;
	/** 0 means no timer. */
	private float removeTime;

	/**
	 * The region of the atlas is split into tiles of tileW x tileH px, row by row.
	 */
	public AnimExt(String filePath, String regionName, int tileW, int tileH, float frameDuration,
			Animation.PlayMode playMode) {
		this(Factory_Animate.getAnimate(filePath, regionName, tileW, tileH, frameDuration, playMode));
	}

	/**
	 * The whole texture is split into tiles of tileW x tileH px, row by row.
	 */
	public AnimExt(String filePath, int tileW, int tileH, float frameDuration, Animation.PlayMode playMode) {
		this(Factory_Animate.getAnimate(new TextureRegion(Assets.getInst().getTexture(filePath)), tileW, tileH,
				frameDuration, playMode));
	}

	public AnimExt(Animation<TextureRegion> animation) {
		this.animation = animation;
		TextureRegion frame = animation.getKeyFrame(0);
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}

	/**
	 * Removes the actor after one pass of the frames, whatever the play mode.
	 */
	public void setRemoveOnFinsh() {
		isRemoveOnFinsh = true;
	}

	/**
	 * Removes the actor after times full passes of the animation.
	 */
	public void setPlayTimesUpper(int times) {
		playTimesUpper = times;
	}

	/**
	 * Removes the actor seconds from now.
	 */
	public void setRemoveTimer(int seconds) {
		removeTime = stateTime + seconds;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if ((isRemoveOnFinsh && animation.isAnimationFinished(stateTime))
				|| (playTimesUpper > 0 && stateTime >= playTimesUpper * animation.getAnimationDuration())
				|| (removeTime > 0 && stateTime >= removeTime)) {
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(),
				getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
