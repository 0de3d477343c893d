/*
 * Spinning black-hole image at a fixed point. It grows for 1 s, then pulls in and later kills
 * enemies whose model number is under 21, holds for 3 s, shrinks for 1 s and removes itself.
 */
package com.galdalia.flyisland.entities.effects;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.entities.enemies.Enemy;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.screens.Screen_Game;

import java.util.Iterator;

public class BlackHoleEffect extends ImageExt {

	int holeCenX = 700;
	int holeCenY = 270;
	Screen_Game screen;

	public BlackHoleEffect(Screen_Game screen) {
		super("img/game/gameItemRes.txt", "petSkillEffect4");
		this.screen = screen;
		setPosition(holeCenX, holeCenY, Align.center);
		setOrigin(Align.center);
		setScale(0);
		addAction(sequence(scaleTo(2, 2, 1), run(new Runnable() {
			@Override
			public void run() {
				pullInEnemies();
			}
		}), delay(3), scaleTo(0, 0, 1), removeActor()));
	}

	public void pullInEnemies() {
		// Only enemies in the group at this moment are affected; later arrivals are left alone.
		for (Iterator<Actor> ie = screen.enemyGroup.getChildren().iterator(); ie.hasNext();) {
			Actor actor = ie.next();
			if (actor instanceof Enemy) {
				final Enemy enemy = (Enemy) actor;
				if (enemy.getEnemyModelNum() < 21) {
					actor.clearActions();
					// Travel time is distance / 100, so an enemy 300 units away takes 3 s. The 3 s
					// spin followed by the kill runs in parallel, so farther enemies are hurt
					// before they reach the centre.
					enemy.addAction(parallel(moveTo(holeCenX - enemy.getWidth() / 2, holeCenY - enemy.getHeight() / 2,
							Vector2.dst(enemy.getCenX(), enemy.getCenY(), holeCenX, holeCenY) / 100),
							sequence(parallel(Actions.rotateBy(1200, 3), delay(3)), run(new Runnable() {
								@Override
								public void run() {
									enemy.hurt(999999);
								}
							}))));
				}
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setRotation(getRotation() + 5);
	}

}
