/*
 * Moves a projectile along its launch heading: for half a second it drifts by a random
 * whole-number step each frame, then it accelerates by one unit per frame along the rotation set
 * at construction.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.screens.Screen_Base;

/**
 * 子弹模型 从某点向指定方向移动
 *
 */
public class GoTrackModel extends MotionModel {
    float initSpeedTime = 0.5f;
    Vector2 initSpeed;

    public GoTrackModel(Screen_Base screen, ActorExt actor, float speed) {
        super(screen, actor, speed);
        initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
    }

    @Override
    public void act(Actor actor, float delta) {
        if (initSpeedTime > 0) {
            initSpeedTime -= delta;
            actor.moveBy(initSpeed.x, initSpeed.y);
        } else {
            // Speed s becomes s+1 before the move, so each frame's step is one unit longer than
            // the last.
            setSpeed(getSpeed() + 1.0f);
            actor.moveBy(xSpeed, ySpeed);
        }
    }

}
