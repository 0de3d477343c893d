package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Factory_Action {

	/**
	 * @return 永远的旋转
	 */
	public static Action foreverRotate() {
		// One full turn every 2 seconds, repeated forever.
		return Actions.forever(Actions.rotateBy(360f, 2f));
	}
	/**
	 * @param amountY y轴变化量
	 * @param duration 持续时间
	 * @return 上下浮动特效
	 */
	public static Action wave(float amountY, float duration) {
		// Returns to the start position every cycle; one cycle takes 2 × duration.
		return Actions.forever(Actions.sequence(Actions.moveBy(0f, amountY, duration), Actions.moveBy(0f, -amountY, duration)));
	}
	/**
	 * @param min 最小缩放倍率
	 * @param max 最大缩放倍率
	 * @param duration 缩放持续时间，双向
	 * @return 缩放特效
	 */
	public static Action scale(float min, float max, float duration) {
		// scaleTo is absolute, so the first half moves from the current scale to min.
		return Actions.forever(Actions.sequence(Actions.scaleTo(min, min, duration), Actions.scaleTo(max, max, duration)));
	}
}
