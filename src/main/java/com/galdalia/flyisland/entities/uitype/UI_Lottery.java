/*
 * Shows the lottery screen: a SideGroup plus a LotteryGroup whose lower-left corner sits at (122,
 * 45), both added to the main stage and played in with show; hide plays both hides.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.LotteryGroup;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Lottery extends UiType {

	SideGroup sideGroup;
	LotteryGroup lotteryGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		lotteryGroup = new LotteryGroup(screen);
		lotteryGroup.setPosition(122, 45);
		screen.mainStage.addActor(lotteryGroup);
		lotteryGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		lotteryGroup.hide();
	}

}
