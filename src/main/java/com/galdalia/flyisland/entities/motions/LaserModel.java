/*
 * Keeps a laser beam tied to the hero: each frame it moves by its velocity, then its y is reset so
 * its vertical centre sits on the hero's fire point.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.entities.Hero;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;

public class LaserModel extends MotionModel {

    Hero hero;
    Screen_Game gameScreen;
    boolean isGameScreen = false;

    public LaserModel(Screen_Base screen, ActorExt actor, float speed, Hero hero) {
        super(screen, actor, speed);
        this.hero = hero;
        if (screen instanceof Screen_Game) {
            isGameScreen = true;
            gameScreen = (Screen_Game) screen;
        }
    }

    @Override
    public void act(Actor actor, float delta) {
        actor.moveBy(xSpeed, ySpeed);
        if (hero != null) {
            // Subtracting half the height puts the beam's centre, not its bottom edge, on hero y
            // plus fireY.
            actor.setY(hero.getY() + hero.firstBulletControl.fireY - actor.getHeight() / 2);//得计算中心偏移量
        }
        if (isGameScreen) {//做贴近，防止飞过头
            // Only on Screen_Game: the beam's x is never left behind the hero's x.
            if (gameScreen.hero.getX() > actor.getX()) {
                actor.setX(gameScreen.hero.getX());
            }
        }
    }

}
