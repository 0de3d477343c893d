/*
 * Shows the TelephoneChargeGroup panel with a SideGroup: the panel's lower-left corner is placed
 * at (122, 45), both groups go onto the main stage and play show, and hide plays both hides.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.entities.uigroups.TelephoneChargeGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_TelephoneCharge extends UiType {

	SideGroup sideGroup;
	TelephoneChargeGroup telephoneChargeGroup;

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		telephoneChargeGroup = new TelephoneChargeGroup(screen);
		telephoneChargeGroup.setPosition(122, 45);
		screen.mainStage.addActor(telephoneChargeGroup);
		telephoneChargeGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		// Both fields are set only in addUI, so calling hide before it throws
		// NullPointerException.
		telephoneChargeGroup.hide();
	}

}
