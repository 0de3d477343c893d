/*
 * Shows the main screen: a SideGroup and a MainGroup added to the main stage at their own
 * positions and animated in with show.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.MainGroup;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Main extends UiType {

	SideGroup sideGroup;
	/**
	 * This field is public so other classes can reach the main group, but it stays null until
	 * addUI runs.
	 */
	public MainGroup mainGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		mainGroup = new MainGroup(screen);
		screen.mainStage.addActor(mainGroup);
		mainGroup.show();

	}

	@Override
	public void hide() {
		sideGroup.hide();
		mainGroup.hide();
	}

}
