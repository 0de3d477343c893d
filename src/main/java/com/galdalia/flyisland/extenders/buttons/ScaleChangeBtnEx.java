/*
 * A button whose press and release animations scale it relative to a base scale. setBounds records
 * the actor's current scale, and the three overridden ButtonEx action hooks build scaleTo actions
 * from that stored value. The constructors only forward to ButtonEx.
 */
package com.galdalia.flyisland.extenders.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScaleChangeBtnEx extends ButtonEx{

	public ScaleChangeBtnEx(String imgName) {
		super(imgName);
	}
	
	public ScaleChangeBtnEx(Actor bgActor, float[] vertices) {
		super(bgActor, vertices);
	}

	public ScaleChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
		super(imgName, text, font, fontColor, scale, x, y);
	}

	public ScaleChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale) {
		super(imgName, text, font, fontColor, scale);
	}

	public ScaleChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor) {
		super(imgName, text, font, fontColor);
	}
	
	public ScaleChangeBtnEx(String bgImgName,String contentImgName,float x,float y){
		super(bgImgName, contentImgName, x, y);
	}


	/**
	 * Base scale for all three actions. It stays 0 until setBounds runs, and a scale set after
	 * setBounds is not picked up until setBounds is called again.
	 */
	private float scaleX;
	private float scaleY;
	@Override
	protected Action downAction() {
		// With a base of 1 this grows the button to 1.1 over 0.1 seconds.
		return Actions.scaleTo(scaleX + 0.1f, scaleY + 0.1f, 0.1f);
	}

	@Override
	protected Action onBoundUpAction() {
		return Actions.scaleTo(scaleX, scaleY, 0.1f);
	}

	@Override
	protected Action outBoundUpAction() {
		// Gives a bounce back to the base scale. With a base of 1 the scale goes to 0.9, then
		// overshoots to 1.05, then settles at 1.0, taking 0.23 seconds in all.
		return Actions.sequence(Actions.scaleTo(scaleX - 0.1f, scaleY - 0.1f, 0.1f), 
				Actions.scaleTo(scaleX + 0.05f, scaleY + 0.05f, 0.08f), 
				Actions.scaleTo(scaleX, scaleY, 0.05f));
	}


	@Override
	public void setBounds(float x, float y, float width, float height) {
		// The base is read after super.setBounds, so it holds whatever scale the actor has at that
		// moment.
		super.setBounds(x, y, width, height);
		scaleX = getScaleX();
		scaleY = getScaleY();
	}

}
