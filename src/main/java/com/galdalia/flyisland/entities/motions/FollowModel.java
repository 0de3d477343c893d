/*
 * Steers a homing projectile: for its first half second it drifts by a random whole-number step
 * per frame, then it speeds up by 0.3 each frame and turns at most one degree per frame toward a
 * SkeletonActor taken from dstGroup. Steering compares the heading with the direction to the
 * target through angle2180180 and isAddAngle2Target, while setMoveAngle and setSpeed keep xSpeed
 * and ySpeed in step with the actor's rotation. When the target is missing or has left its parent,
 * findNearActor picks a new one before steering resumes.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.extenders.SkeletonActor;
import com.galdalia.flyisland.myutils.MyMaths;
import com.galdalia.flyisland.screens.Screen_Base;

public class FollowModel extends MotionModel {

    private SkeletonActor targetActor;
    private float maxAngle = 1f; //最大能跟着目标转动的角度
    float initSpeedTime = 0.5f;
    /**
     * Each component is an int from -3 to 3 inclusive, used unscaled as the per-frame drift.
     */
    Vector2 initSpeed;
    private Group dstGroup;

    public FollowModel(Screen_Base screen, ActorExt actor, float speed, Group dstGroup) {
        super(screen, actor, speed);
        this.dstGroup = dstGroup;
        initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
    }
    public FollowModel(Screen_Base screen, ActorExt actor, float speed, SkeletonActor dstActor) {
        super(screen, actor, speed);
        this.targetActor = dstActor;
        // A new target is searched for in the group that holds this one.
        this.dstGroup = dstActor.getParent();
        initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
    }

    /**
     * Folds an angle in degrees into -180..180 by whole turns, for example 370 to 10 and -190 to
     * 170; 180 and -180 are left as they are.
     */
    public float angle2180180(float angle) {
        while (angle > 180) {
            angle -= 360;
        }
        while (angle < -180) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Returns true when increasing the heading reaches the target along the shorter arc; for
     * heading 170 and target -170 the gap is 340, more than 180, so it returns true and the
     * heading turns through 180 toward -170.
     */
    public boolean isAddAngle2Target(float bulletAngle, float bulletX, float bulletY, float enemyX, float enemyY) {
        boolean isAdd = false;
        // In degrees, atan2 already lies in -180..180, so it compares directly with the folded
        // heading.
        float targetAngle = MathUtils.atan2(enemyY - bulletY, enemyX - bulletX) * MathUtils.radDeg;
        // 子弹角度转换到-180--+180
        float to180180Angle = angle2180180(bulletAngle);
        if (targetAngle > to180180Angle) {//在弹道以逆时针的方向来计算到目标的角度
            if (targetAngle - to180180Angle > 180) {
                isAdd = false;
            } else {
                isAdd = true;
            }
        } else {
            if (to180180Angle - targetAngle > 180) {
                isAdd = true;
            } else {
                isAdd = false;
            }
        }
        return isAdd;
    }

    /**
     * Recomputes the velocity from the current speed before rotating, so the next moveBy follows
     * the new heading; an unchanged angle leaves everything as is.
     */
    public void setMoveAngle(float moveAngle) {
        if (moveAngle != actor.getRotation()) {
            xSpeed = getSpeed() * MathUtils.cosDeg(moveAngle);
            ySpeed = getSpeed() * MathUtils.sinDeg(moveAngle);
            actor.setRotation(moveAngle);
        }
    }

    public void setSpeed(float newSpeed) {
        if (newSpeed != getSpeed()) {
            xSpeed = MathUtils.cosDeg(actor.getRotation()) * newSpeed;
            ySpeed = MathUtils.sinDeg(actor.getRotation()) * newSpeed;
            super.setSpeed(newSpeed);
        }
    }

    /**
     * Takes the first initialised SkeletonActor in dstGroup whose MyMaths.getA1toA2Dst2 value from
     * the actor's origin is under 9000000 and returns true; begin is paired with end on both
     * exits.
     */
    private boolean findNearActor() {
        float dis = 9000000;
        SnapshotArray<Actor> children = dstGroup.getChildren();
        Actor[] childrens = children.begin();
        for (int i = 0; i < childrens.length; i++) {
            if (childrens[i] instanceof SkeletonActor) {
                SkeletonActor dst = (SkeletonActor) childrens[i];
                if (dst.isInit()) {
                    float tmpDis = MyMaths.getA1toA2Dst2(actor.getX() + actor.getOriginX(), actor.getY() + actor.getOriginY(), dst.getSkelX(), dst.getSkelY());
                    if (tmpDis < dis) {
                        targetActor = dst;
                        children.end();
                        return true;
                    }
                }
            }
        }
        children.end();
        return false;
    }

    @Override
    public void act(Actor actor, float delta) {
        if (initSpeedTime > 0) {
            initSpeedTime -= delta;
            actor.moveBy(initSpeed.x, initSpeed.y);
        } else {
            setSpeed(getSpeed() + 0.3f);
            if (targetActor == null || !targetActor.hasParent()) {
                findNearActor();
            } else {
                float currAngle = actor.getRotation();
                if (isAddAngle2Target(currAngle, actor.getX() + actor.getOriginX(), actor.getY() + actor.getOriginY(), targetActor.getCenX(), targetActor.getCenY())) {
                    setMoveAngle(currAngle + maxAngle);
                } else {
                    setMoveAngle(currAngle - maxAngle);
                }
            }
            actor.moveBy(xSpeed, ySpeed);
        }

    }

}
