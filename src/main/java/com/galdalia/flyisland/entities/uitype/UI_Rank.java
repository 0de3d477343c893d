/*
 * Shows the ranking screen: a SideGroup plus a RankGroup centred on (480, 270), both added to the
 * main stage and played in with show.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.RankGroup;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Rank extends UiType {

	SideGroup sideGroup;
	RankGroup rankGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		rankGroup = new RankGroup();
		// The position is the centre point minus half the group's size, so the group's middle
		// lands on (480, 270).
		rankGroup.setPosition(480 - rankGroup.getWidth() / 2, 270 - rankGroup.getHeight() / 2);
		screen.mainStage.addActor(rankGroup);
		rankGroup.show();

	}

	@Override
	public void hide() {
		sideGroup.hide();
		rankGroup.hide();
	}

}
