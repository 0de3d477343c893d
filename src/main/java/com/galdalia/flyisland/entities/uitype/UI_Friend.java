/*
 * Shows the friend screen: a SideGroup plus a FriendGroup, both added to the main stage and played
 * in with show; hide plays both hides.
 */
package com.galdalia.flyisland.entities.uitype;

import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.entities.uigroups.FriendGroup;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Friend extends UiType {

	SideGroup sideGroup;
	FriendGroup friendGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		friendGroup = new FriendGroup();
		// Align.center makes (480, 240) the group's centre rather than its lower-left corner.
		friendGroup.setPosition(480, 240, Align.center);
		screen.mainStage.addActor(friendGroup);
		friendGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		friendGroup.hide();
	}
}
