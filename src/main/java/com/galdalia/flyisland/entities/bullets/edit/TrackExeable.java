/*
 * Declares one callback that steps a given actor by a time delta.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface TrackExeable {
	void act(Actor actor, float delta);
}
