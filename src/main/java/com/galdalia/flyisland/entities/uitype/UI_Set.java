/*
 * Shows the settings screen: a SideGroup plus a SetGroup centred on (480, 270) by subtracting half
 * its size, both added to the main stage and played in with show.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.SetGroup;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Set extends UiType {
	SideGroup sideGroup;
	SetGroup setGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		setGroup = new SetGroup(screen);
		setGroup.setPosition(480 - setGroup.getWidth() / 2, 270 - setGroup.getHeight() / 2);
		screen.mainStage.addActor(setGroup);
		setGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		setGroup.hide();
	}
}
