/*
 * Curves a petal downward: it starts heading 30 degrees, drifts randomly for 0.2 seconds, then
 * turns one degree clockwise per frame until heading -30 and flies straight from there.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.screens.Screen_Base;

public class PetalModel extends MotionModel {

    float initSpeedTime = 0.2f;
    Vector2 initSpeed;

    public PetalModel(Screen_Base screen, ActorExt actor, float speed) {
        super(screen, actor, speed);
        setAngle(30);
        initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
    }

    @Override
    public void act(Actor actor, float delta) {
        if (initSpeedTime > 0) {
            initSpeedTime -= delta;
            actor.moveBy(initSpeed.x, initSpeed.y);
        } else {
            // From 30 the turn stops after 60 frames, exactly at -30, since each step is a whole
            // degree.
            if (getAngle() > -30) {
                setAngle(getAngle() - 1);
            }
            actor.moveBy(xSpeed, ySpeed);
        }
    }

}
