/*
 * Shows the screen before a level starts, for the level number given at construction: a SideGroup,
 * a StartFrontGroup built with that number, and in some cases a gift dialog on the same stage.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.entities.dialogs.GiftDialog;
import com.galdalia.flyisland.entities.uigroups.SideGroup;
import com.galdalia.flyisland.entities.uigroups.StartFrontGroup;
import com.galdalia.flyisland.screens.Screen_Main;
import com.mivobex.PayUtil;
import com.mivobex.PayUtil.PayType;

public class UI_LevelFront extends UiType {
	SideGroup sideGroup;
	StartFrontGroup startFrontGroup;
	private int levelNum;

	public UI_LevelFront(int levelNum) {
		this.levelNum = levelNum;
	}

	@Override
	public void addUI(Screen_Main screen) {
		sideGroup = new SideGroup(screen);
		screen.mainStage.addActor(sideGroup);
		sideGroup.show();

		startFrontGroup = new StartFrontGroup(screen, levelNum);
		screen.mainStage.addActor(startFrontGroup);
		startFrontGroup.show();

		// The dialog appears only when PayUtil.isKeng() is true and the level is even and above
		// zero: level 2 or 4 qualifies, while levels 0 and 3 do not.
		if (PayUtil.isKeng() && levelNum % 2 == 0 && levelNum > 0) {
			GiftDialog spDialog = new GiftDialog(PayType.gift_PetCoin_10);
			spDialog.show(screen.mainStage);
		}
	}

	@Override
	public void hide() {
		sideGroup.hide();
		startFrontGroup.hide();
	}

}
