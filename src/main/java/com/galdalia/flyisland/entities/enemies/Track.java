/*
 * Abstract movement path holding x and y; subclasses move the given actor in actMove.
 */
package com.galdalia.flyisland.entities.enemies;

import com.galdalia.flyisland.extenders.ActorExt;

public abstract class  Track {

	public float x, y;
	/**
	 * 移动的方法
	 * @param context 需要移动的载体
	 */
	public abstract void actMove(ActorExt context, Runnable event);

}
