/*
 * Shows the shop screen: a SideGroup plus a ShopGroup at (122, 45), both added to the main stage
 * and played in with show; the id given at construction is passed to ShopGroup.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.uigroups.ShopGroup;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.screens.Screen_Main;

public class UI_Shop extends UiType {

	SideGroup sideGroup;
	ShopGroup shopGroup;
	/**
	 * This id is stored until addUI, because the ShopGroup is only built there.
	 */
	int defaultId;

	public UI_Shop(int defaultId) {
		this.defaultId = defaultId;
	}

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		shopGroup = new ShopGroup(screen, defaultId);
		shopGroup.setPosition(122, 45);
		screen.mainStage.addActor(shopGroup);
		shopGroup.show();
	}

	@Override
	public void hide() {
		sideGroup.hide();
		shopGroup.hide();
	}

}
