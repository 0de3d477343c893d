/*
 * Holds the live enemies and answers queries about them; every child is cast to Enemy, so only
 * Enemy actors may be added.
 */
package com.galdalia.flyisland.entities.enemies;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.entities.inter.Pauseable;

public class EnemyGroup extends Group implements Pauseable {


	/**判断有没敌人*/
	public boolean isEnemyEmpty(){
		return getChildren().size == 0;
	}
	
	/** 检测是否有boss敌人*/
	public boolean hasBoss() {
		boolean hasBoss = false;
		for (Actor actor : this.getChildren()) {
			Enemy e = (Enemy) actor;
			// A model number of 20 or more counts as a boss.
			if (e.getEnemyModelNum() >= 20) {
				hasBoss = true;
				break;
			}
		}
		return hasBoss;
	}
	
	/** 敌机全部爆炸 */
	public void bangAllEnemy() {
		//撞死所有敌人
		SnapshotArray<Actor> children = this.getChildren();
		// Going from the end keeps the remaining indices valid if hurt removes an enemy from the
		// group.
		for (int i = children.size - 1; i >= 0; i--) {
			Enemy e = (Enemy) children.get(i);
			e.hurt(99999999);
		}
	}
}
