/*
 * Moves an enemy by a fixed step on each call and bounces it inside a rectangle. The constructor
 * picks one of two start points at x 995 and gives it a diagonal step scaled by trackSpeedScale.
 * actMove applies the step, then flips a sign whenever the centre leaves idleRect.
 */
package com.galdalia.flyisland.entities.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.galdalia.flyisland.extenders.ActorExt;

public class CodeTrack extends Track{

	Rectangle idleRect = new Rectangle(586, 67, 292, 409);	// 敌人在范围内移动
	Vector2 speed;
	
	public CodeTrack(int index, float trackSpeedScale) {
		switch (index) {
		case 0:
			x = 995;
			y = 403;
			speed = new Vector2(-2*trackSpeedScale, 2*trackSpeedScale);
			break;
		case 1:
			x = 995;
			y = 144;
			speed = new Vector2(-2*trackSpeedScale, -2*trackSpeedScale);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void actMove(ActorExt enemy, Runnable reRunnable) {
		// The step is applied once per call rather than per second, so the pace follows how often
		// actMove runs.
		enemy.moveBy(speed.x, speed.y);
		// Only one bound is corrected per call. Math.abs keeps the step pointing inward while the
		// centre remains outside, so from x 995 the step stays negative until the centre passes
		// 878.
		if (enemy.getCenX() < idleRect.x) {
			speed.x = Math.abs(speed.x);
		}else if (enemy.getCenX() > idleRect.x + idleRect.width) {
			speed.x = -Math.abs(speed.x);
		}else if (enemy.getCenY() <idleRect.y) {
			speed.y = Math.abs(speed.y);
		}else if (enemy.getCenY() > idleRect.y + idleRect.height) {
			speed.y = -Math.abs(speed.y);
		}
	}

}
