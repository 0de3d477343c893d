/*
 * An actor that plays a Spine skeleton. setFile builds the skeleton, its animation state and a
 * renderer from skeleton data taken from Assets. act advances the animation and copies the actor's
 * position, scale and rotation onto the root bone. draw renders the skeleton, optionally inside a
 * clip rectangle. Animations run on track 0, and currTrack and currName follow the last one set so
 * that completion can be checked; with setRemoveonFinsh on, the actor runs the given callback and
 * removes itself once that animation completes.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.galdalia.flyisland.myutils.Assets;

public class SkeletonActor extends ActorExt {
	protected AnimationState animationState;
	protected SkeletonRenderer renderer;
	public Skeleton skeleton;
	protected Bone rootBone;
	/**
	 * Set only by setFile; the no-argument constructor leaves it false, so act and draw skip all
	 * skeleton work.
	 */
	protected boolean isInit;
	protected boolean isDraw;
	/**
	 * xOffset, yOffset and the scale offsets are added to the actor position whenever the skeleton
	 * is placed.
	 */
	protected float xOffset, yOffset;
	protected float scaleWOffset, scaleHOffset;
	protected AnimationStateData stateData;
	protected boolean clip;
	protected Rectangle rectClip;
	public TrackEntry currTrack;
	public String currName;

	boolean isRemoveonFinsh = false;
	Runnable removeRun;

	public SkeletonActor() {
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	public void setAnimationState(AnimationState animationState) {
		this.animationState = animationState;
	}

	public SkeletonActor(String atlasPath) {
		setFile(atlasPath);
	}

	public SkeletonActor(String atlasPath, String animName, boolean loop, float width, float height,
			float xOffset, float yOffset) {
		setFile(atlasPath);
		setAnim(animName, loop);
		setSize(width, height);
		setPosOffset(xOffset, yOffset);
	}

	public SkeletonActor(String atlasPath, String animName, boolean loop) {
		this(atlasPath, animName, loop, 0, 0, 0, 0);
	}

	protected void setFile(String atlasPath) {
		isInit = true;
		isDraw = true;
		SkeletonData skeletonData = Assets.getInst().getSkeletonData(atlasPath);
		skeleton = new Skeleton(skeletonData);
		rootBone = skeleton.getRootBone();
		stateData = new AnimationStateData(skeletonData);
		animationState = new AnimationState(stateData);
		renderer = new SkeletonRenderer();
		// Runs after the animation state exists, so an override can register mixes on stateData.
		mixAnim();
	}

	public boolean isRemoveonFinsh() {
		return isRemoveonFinsh;
	}

	public void setRemoveonFinsh(boolean isRemoveonFinsh, Runnable run) {
		this.isRemoveonFinsh = isRemoveonFinsh;
		this.removeRun = run;
	}

	protected void mixAnim() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isInit && isDraw) {
			super.draw(batch, parentAlpha);
			// The skeleton is tinted with the batch's current color.
			skeleton.setColor(batch.getColor());
			if (clip) {

				// When clipBegin returns false, for example for an empty clip area, the skeleton
				// is not drawn at all this frame.
				if (clipBegin(rectClip.x, rectClip.y, rectClip.width, rectClip.height)) {
					if (batch instanceof PolygonSpriteBatch) {
						renderer.draw((PolygonSpriteBatch) batch, skeleton);
					} else
						renderer.draw(batch, skeleton);
					// Flushes queued vertices while the scissor is still active; without it they
					// would be drawn after clipEnd, unclipped.
					batch.flush();
					clipEnd();
				}
			} else {
				if (batch instanceof PolygonSpriteBatch) {
					renderer.draw((PolygonSpriteBatch) batch, skeleton);
				} else
					renderer.draw(batch, skeleton);
			}

			// Restores normal alpha blending, since the skeleton renderer can switch blend modes
			// for its slots.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Jumps every track to the same time in seconds.
	 */
	public void setTime(float time) {
		Array<TrackEntry> tracks = animationState.getTracks();
		for (int i = 0; i < tracks.size; i++) {
			TrackEntry current = tracks.get(i);
			current.setTrackTime(time);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isInit) {
			animationState.update(delta);
			// The root goes back to its setup scale, so the scale below is taken afresh each frame.
			rootBone.setScale(rootBone.getData().getScaleX(), rootBone.getData().getScaleY());
			animationState.apply(skeleton);
			float scaleX = getScaleX();
			float scaleY = getScaleY();
			// Actor scale goes to the root bone only when it isn't 1. It is multiplied by a non-1
			// root scale that the animation keys first: actor 2 with root 0.5 gives 1.
			if (scaleX != 1 || scaleY != 1) {
				float rootScaleX = rootBone.getScaleX();
				float rootScaleY = rootBone.getScaleY();
				if (rootScaleX != 1 || rootScaleY != 1) {
					scaleX = scaleX * rootScaleX;
					scaleY = scaleY * rootScaleY;
				}
				rootBone.setScale(scaleX, scaleY);
			}
			float rotation = getRotation();
			// Only a non-zero actor rotation is written to the root bone.
			if (rotation != 0) {
				rootBone.setRotation(rotation);
			}
			skeleton.setPosition(getX() + xOffset + scaleWOffset, getY() + yOffset + scaleHOffset);
			skeleton.updateWorldTransform();
			if (isRemoveonFinsh) {
				// Completion is checked against currName, so it refers to the last animation set
				// through setAnim or setMixAnim.
				if (skelIsComplete(currName)) {
					if (removeRun != null) {
						removeRun.run();
					}
					remove();
				}
			}

		}
	}

	public void setPosOffset(float xOffset, float yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		// Applied at once as well as in act, so the position is right before the next frame.
		skeleton.setPosition(getX() + xOffset + scaleWOffset, getY() + yOffset + scaleHOffset);
	}

	public void setAnim(String name, boolean loop) {
		setAnim(name, loop, 1);
	}

	/**
	 * 0:什么也不做；1:骨骼；2:UV图片；3:所有(包括颜色)
	 * 
	 * @param name
	 * @param loop
	 * @param setUp
	 */
	public void setAnim(String name, boolean loop, int setUp) {
		switch (setUp) {

		case 1:
			skeleton.setBonesToSetupPose();
			break;
		case 2:
			skeleton.setSlotsToSetupPose();
			break;
		case 3:
			skeleton.setToSetupPose();
			break;
		default:
			break;
		}
		currTrack = animationState.setAnimation(0, name, loop);
		currName = name;
	}

	/**
	 * 动画混合
	 * 
	 * @param anim1
	 * @param anim2
	 */
	public void setMixAnim(String anim1, String anim2) {
		// Plays anim1 once, then queues anim2 to loop after it; the tracked entry is anim2's, so
		// completion checks refer to it.
		animationState.setAnimation(0, anim1, false);
		currTrack = animationState.addAnimation(0, anim2, true, 0);
		currName = anim2;
	}

	public boolean skelIsComplete(String name) {
		// False whenever name differs from currName, even if the track has finished.
		return currName.equals(name) && currTrack.isComplete();
	}

	public boolean isInit() {
		return isInit;
	}

	public float getSkelX() {
		return skeleton.getX();
	}

	public float getSkelY() {
		return skeleton.getY();
	}

	public void setClip(boolean isClip, float x, float y, float width, float height) {
		clip = isClip;
		if (rectClip != null) {
			// An existing rectangle is updated in place; after setClip with a Rectangle, this is
			// the caller's object.
			rectClip.set(x, y, width, height);
		} else {
			rectClip = new Rectangle(x, y, width, height);
		}
	}

	public void setClip(boolean isClip, Rectangle rect) {
		clip = isClip;
		// Keeps the given rectangle by reference, so later changes to it move the clip.
		rectClip = rect;
	}

	/**
	 * 动画混合
	 * 
	 * @param inName
	 * @param outName
	 * @param time
	 *            动画混合时间
	 */
	public void setMix(String inName, String outName, float time) {
		// Mix times take effect for transitions between these two animations started after this
		// call.
		stateData.setMix(inName, outName, time);
	}
}
