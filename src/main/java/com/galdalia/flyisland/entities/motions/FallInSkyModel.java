/*
 * Drives a three-phase drop: the actor moves along its starting velocity until y passes 540, is
 * parked at y 600 and a random x from 0 to 500 facing down, waits two seconds, then falls faster
 * each frame.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.screens.Screen_Base;

public class FallInSkyModel extends MotionModel {

    int moveStep = 0;
    float timer = 2.0f;
    public FallInSkyModel(Screen_Base screen, ActorExt actor, float speed) {
        super(screen, actor, speed);
    }

    @Override
    public void act(Actor actor, float delta) {
        actor.moveBy(xSpeed, ySpeed);
        if (moveStep == 0 && actor.getY() > 540) {
            moveStep = 1;
            setSpeed(0);
            setAngle(270);
            actor.setX(MathUtils.random(0, 500));
            actor.setY(600);
        }
        if (moveStep == 1) {
            timer -= delta;
            // Phase 2 also runs in this same frame, so the first falling step already moves 8
            // units.
            if (timer <= 0) {
                setSpeed(7);
                moveStep = 2;
            }
        }
        if (moveStep == 2) {
            setSpeed(getSpeed() + 1);
        }
    }

}
