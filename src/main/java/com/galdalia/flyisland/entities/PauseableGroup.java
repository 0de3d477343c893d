/*
 * Tags a plain scene2d Group as Pauseable, adding no code of its own.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entities.inter.Pauseable;

public class PauseableGroup extends Group implements Pauseable {
}
