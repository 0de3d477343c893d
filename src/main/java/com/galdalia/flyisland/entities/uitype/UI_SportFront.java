/*
 * Shows a start screen like UI_LevelFront's, but it passes 0 to StartFrontGroup and never checks
 * for a gift dialog; it adds a SideGroup and the StartFrontGroup to the main stage, then shows
 * both.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.entities.uigroups.StartFrontGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_SportFront extends UiType {
	SideGroup sideGroup;
	StartFrontGroup startFrontGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		startFrontGroup = new StartFrontGroup(screen, 0);
		screen.mainStage.addActor(startFrontGroup);
		startFrontGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		startFrontGroup.hide();
	}

}
