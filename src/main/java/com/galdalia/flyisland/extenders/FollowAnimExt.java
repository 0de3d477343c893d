/*
 * Animation actor that, after its normal update, moves itself every frame to a tracked actor's
 * position plus an offset.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.g2d.Animation;

public class FollowAnimExt extends AnimExt{

	public FollowAnimExt(String filePath, int tileW, int tileH,
			float frameDuration, Animation.PlayMode playMode) {
		super(filePath, tileW, tileH, frameDuration, playMode);
	}
	
	public FollowAnimExt(String filePath, String regionName, int tileW, int tileH, float frameDuration, Animation.PlayMode playMode) {
		super(filePath, regionName, tileW, tileH, frameDuration, playMode);
	}

	private ActorExt followActor;
	private float offsetX,offsetY;
	
	/**
	 * Adds the shift that centres this animation on the actor; a 100x80 actor and a 40x40
	 * animation add (30, 20). The offset accumulates, so a second call shifts again.
	 */
	public void setFollowActor(ActorExt actor){
		this.followActor = actor;
		offsetX = offsetX + actor.getWidth()/2-getWidth()/2;
		offsetY = offsetY + actor.getHeight()/2-getHeight()/2;
	}
	
	/**
	 * Replaces the offset with explicit values measured from the actor's bottom-left corner.
	 */
	public void setFollowActor(ActorExt actor,float x,float y){
		this.followActor = actor;
		this.offsetX = x;
		this.offsetY = y;
	}
	
	public void act(float delta){
		super.act(delta);
		if(followActor!=null){
			setPosition(followActor.getX()+offsetX,followActor.getY()+offsetY);
		}
	}
	
}
