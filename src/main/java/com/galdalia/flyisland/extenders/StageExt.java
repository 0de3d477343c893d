package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Stage of 960x540 stretched over the whole screen.
 */
public class StageExt extends Stage {

	public StageExt() {
		super(new StretchViewport(960, 540));
	}
}
