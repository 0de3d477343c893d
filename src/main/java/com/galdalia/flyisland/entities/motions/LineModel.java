/*
 * Moves the actor each frame by the velocity fixed from its rotation and speed at construction,
 * giving a straight path at constant speed.
 */
package com.galdalia.flyisland.entities.motions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.screens.Screen_Base;

/**
 * 子弹模型 直线移动
 *
 */
public class LineModel extends MotionModel {

    public LineModel(Screen_Base screen, ActorExt actor, float speed) {
        super(screen, actor, speed);
    }

    @Override
    public void act(Actor actor, float delta) {

        actor.moveBy(xSpeed, ySpeed);

    }

}
