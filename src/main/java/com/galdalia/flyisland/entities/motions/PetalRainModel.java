/*
 * Moves a petal at speed 12 from heading -30; after a 0.3-second random drift it turns slowly
 * counterclockwise, and the first time its x passes rotateX it spins at 7 degrees a frame until
 * the heading exceeds 360, then returns to the slow turn.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.screens.Screen_Base;

public class PetalRainModel extends MotionModel {

    float initSpeedTime = 0.3f;
    Vector2 initSpeed;
    boolean isSlow = true;
    boolean hasSpun = false;
    float rotateX;
    /**
     * modelNum 0 uses rotateX 400 and a 1.5-degree slow turn; any other value uses 700 and 1
     * degree.
     */
    int modelNum = 0;

    public PetalRainModel(Screen_Base screen, ActorExt actor, int modelNum) {
        super(screen, actor, 12);
        this.modelNum = modelNum;
        if (modelNum == 0)
            rotateX = 400;
        else
            rotateX = 700;
        setAngle(-30);
        initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
    }

    @Override
    public void act(Actor actor, float delta) {
        if (initSpeedTime > 0) {
            initSpeedTime -= delta;
            actor.moveBy(initSpeed.x, initSpeed.y);
        } else {
            actor.moveBy(xSpeed, ySpeed);
            if (isSlow) {
                if (modelNum == 0)
                    setAngle(getAngle() + 1.5f);
                else
                    setAngle(getAngle() + 1f);
                // hasSpun limits the fast spin to a single loop; afterwards only the slow turn
                // remains.
                if (actor.getX() > rotateX && !hasSpun) {
                    isSlow = false;
                    hasSpun = true;
                }
            } else {
                setAngle(getAngle() + 7);
                // Rotation is not wrapped: from 100 the spin takes 38 frames to reach 366, and if
                // the slow turn already passed 360 the spin lasts one frame.
                if (getAngle() > 360)
                    isSlow = true;
            }
        }
    }

}
