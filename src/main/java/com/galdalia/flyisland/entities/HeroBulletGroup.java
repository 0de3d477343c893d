package com.galdalia.flyisland.entities;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entities.inter.Pauseable;

/**
 * 用来控制子弹的暂停
 */
public class HeroBulletGroup extends Group implements Pauseable {

}
