/*
 * Shows the backpack screen: a SideGroup and a BackpackGroup centred on (480, 270), each added to
 * the main stage and then played in with show.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.BackpackGroup;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Backpack extends UiType {

	SideGroup sideGroup;
	BackpackGroup backpackGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		backpackGroup = new BackpackGroup(screen);
		// Subtracting half the size centres the group; for example, a 400×300 group lands at (280,
		// 120).
		backpackGroup.setPosition(480 - backpackGroup.getWidth() / 2, 270 - backpackGroup.getHeight() / 2);
		screen.mainStage.addActor(backpackGroup);
		backpackGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		backpackGroup.hide();

	}

}
