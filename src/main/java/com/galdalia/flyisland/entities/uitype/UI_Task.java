/*
 * Shows the task screen: a SideGroup plus a TaskGroup whose lower-left corner is at (122, 45),
 * both added to the main stage and played in with show.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.entities.uigroups.TaskGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Task extends UiType {

	SideGroup sideGroup;
	TaskGroup taskGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		taskGroup = new TaskGroup(screen);
		taskGroup.setPosition(122, 45);
		screen.mainStage.addActor(taskGroup);
		taskGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		taskGroup.hide();
	}

}
