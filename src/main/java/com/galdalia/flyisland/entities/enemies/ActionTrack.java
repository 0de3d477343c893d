/*
 * Turns a flat list of (dx, dy, speed) triples into a scene2d action chain for an enemy actor. The
 * constructor groups the array into path segments and scales each segment's speed. addTrack then
 * plays those segments in order while the enemy bobs up and down without end. When the path ends
 * outside the 960x540 area, the enemy is removed and counted as passed.
 */
package com.galdalia.flyisland.entities.enemies;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.myutils.GdxUtils;

public class ActionTrack {

	public float x;
	public float y;
	protected ActionProperty[] vecs;
	protected int randomFac;			// 速度浮动随机值

	public ActionTrack(float x, float y, float[] data, int randomFac, float trackSpeedScale) {
		this.x = x;
		this.y = y;
		this.randomFac = randomFac;
		// Data is read three values at a time, and any leftover values are ignored, so 7 values
		// give 2 segments.
		vecs = new ActionProperty[data.length / 3];
		for (int i = 0, j = 0; i < vecs.length; i++, j += 3) {
			vecs[i] = new ActionProperty(data[j], data[j + 1], data[j + 2]*trackSpeedScale);
		}
		
	}

	public void addTrack(final ActorExt enemy) {
		ParallelAction parallelAction = action(ParallelAction.class);
		// 移除路径在循环结束后
		SequenceAction sequenceAction = action(SequenceAction.class);
		// 初始位置在屏幕内时，先淡入再停顿
		if(x > 0 && x < 960 && y > 0 && y < 540){
			// Alpha 0 hides the enemy so that the alpha action that follows can fade it in.
			enemy.setColor(1,1,1,0);
			sequenceAction.addAction(alpha(1, 0.5f));
			sequenceAction.addAction(delay(0.5f));
		}
		
		for (int i = 0; i < vecs.length; i++) {
			// Each segment gets its own integer jitter, so randomFac 20 on a speed of 100 gives 80
			// to 120.
			float speed = MathUtils.random(-randomFac, randomFac) + vecs[i].speed ;
			// Duration is segment length over speed, so a move of (300, 400) at speed 100 takes 5
			// seconds.
			float time = Vector2.len(vecs[i].x, vecs[i].y) / speed;
			sequenceAction.addAction(moveBy(vecs[i].x, vecs[i].y, time));
		}
		sequenceAction.addAction(run(new Runnable() {

			@Override
			public void run() {
				// The enemy is removed only when its bounds lie fully outside the 960x540 area, so
				// an enemy whose path ends on screen stays.
				if (enemy.getRight() < 0 || enemy.getX() > 960 || enemy.getTop() < 0 || enemy.getY() > 540) {
					enemy.remove();
					GdxUtils.getGameScreen().gameProperty.passEnemy++;	// 记录通过敌人数量
				}

			}
		}));
		parallelAction.addAction(sequenceAction);
		// 持续上下浮动
		MoveByAction moveByAction = moveBy(0f, 10f, 0.5f);
		// Preloading the elapsed time starts each enemy's bob at a different phase.
		moveByAction.setTime(MathUtils.random(0f, 0.5f)); 	// 时间不同步
		// The bob runs in parallel with the path, so it adds its offset on top of the track
		// movement.
		parallelAction.addAction(forever(sequence(moveByAction, moveBy(0f, -10f, 0.5f))));
		enemy.addAction(parallelAction);
	}

	class ActionProperty {
		public ActionProperty(float x, float y, float speed) {
			this.x = x;
			this.y = y;
			this.speed = speed;
		}

		public float x;
		public float y;
		public float speed;
	}

}
