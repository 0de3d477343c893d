/*
 * Drives a wind skill animation that drifts right 5 pixels per act call, carrying a triangular
 * collision polygon kept at the same position. On each act, every Enemy in screen.enemyGroup whose
 * polygon overlaps the triangle is hurt by the hero's skillATK. So an enemy is hit again on every
 * frame it stays inside.
 */
package com.galdalia.flyisland.entities.effects;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.entities.enemies.Enemy;
import com.galdalia.flyisland.extenders.AnimExt;
import com.galdalia.flyisland.extenders.CollisionPolygon;
import com.galdalia.flyisland.screens.Screen_Game;

public class WindEffect extends AnimExt{
	Screen_Game screen;
	public WindEffect(Screen_Game screen) {
		super("img/game/petSkillEffect3.png", 736, 731, 0.08f,PlayMode.LOOP);
		this.screen = screen;
		cp = new CollisionPolygon(new float[]{349,2,688,511,112,508});
	}
	CollisionPolygon cp;
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		cp.setPosition(x, y);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		moveBy(5, 0);
		cp.setPosition(getX(), getY());
		SnapshotArray<Actor> childrens = screen.enemyGroup.getChildren();
		// begin and end pin a snapshot of the children, so hurt may change enemyGroup during the
		// loop without disturbing it.
		Actor[] actors = childrens.begin();
		for (int i = 0, k = childrens.size; i < k; i++) {
			Actor actor = actors[i];
			if(actor instanceof Enemy){
				Enemy enemy = (Enemy)actor;
				if(enemy.getPolygon().overlaps(cp)){
					enemy.hurt(screen.hero.getHeroProperty().skillATK);
				}
			}
		}
		childrens.end();
	}
	
	
}
