/*
 * Base for projectile motions: it holds a scalar speed plus its x and y components, derived from
 * the actor's rotation in degrees, and subclasses move the actor by those components once per
 * frame without scaling by delta.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.entities.bullets.edit.TrackExeable;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.screens.Screen_Base;

public abstract class MotionModel implements TrackExeable {
    private float speed;
    protected float xSpeed;
    protected float ySpeed;
    protected Screen_Base screen;
    protected ActorExt actor;

    public MotionModel(Screen_Base screen, ActorExt actor, float speed) {
        this.screen = screen;
        this.actor = actor;
        setSpeed(speed);
    }

    /**
     * Rotation 90 with speed 5 gives xSpeed about 0 and ySpeed 5; call again after any rotation
     * change, as setAngle does.
     */
    protected void setSpeed(float speed) {
        this.speed = speed;
        xSpeed = MathUtils.cosDeg(actor.getRotation()) * speed;
        ySpeed = MathUtils.sinDeg(actor.getRotation()) * speed;
    }

    public float getSpeed() {
        return speed;
    }

    protected void setAngle(float angle) {
        actor.setRotation(angle);
        setSpeed(getSpeed());
    }

    protected float getAngle() {
        return actor.getRotation();
    }

    @Override
    public abstract void act(Actor actor, float delta);
}
