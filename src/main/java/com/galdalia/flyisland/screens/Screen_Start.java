/*
 * Builds the title backdrop and four buttons, with this screen as their listener, and handles
 * releases in touchUp. Start, rank and ticket all go through Screen_ResLoading carrying the lobby
 * page to open, so that page's assets load first. About only opens a dialog over this stage.
 */
package com.galdalia.flyisland.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.dialogs.AboutDialog;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.entities.uitype.UI_Rank;
import com.galdalia.flyisland.entities.uitype.UI_TelephoneCharge;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;

/**
 * The title screen. Start leads to role creation until a name is accepted, then to the lobby.
 */
public class Screen_Start extends Screen_Base implements InputListenerEx {
	private ButtonEx startBtn, rankBtn, ticketBtn, aboutBtn;

	public Screen_Start(boolean isBack) {
		super(ProcessType.startScreen);
	}

	@Override
	public void initStage() {
		addStages();
		new ImageExt("img/scene/screen/startBg.jpg").addTo(mainStage);
		startBtn = new ColorChangeBtnEx("img/btn/startBtn.png").setPos(400, 200).addTo(mainStage).addListener(this);
		rankBtn = new ColorChangeBtnEx("img/btn/rankBtn.png").setPos(200, 60).addTo(mainStage).addListener(this);
		ticketBtn = new ColorChangeBtnEx("img/btn/pointTicketBtn.png").setPos(410, 60).addTo(mainStage).addListener(this);
		aboutBtn = new ColorChangeBtnEx("img/btn/aboutBtn.png").setPos(620, 60).addTo(mainStage).addListener(this);
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		if (actor == startBtn) {
			// Screen_RoleCreate.nameChecked is where isNameOk is set and committed, together with
			// the role, pet and name.
			changeScreen(true, Datas.isNameOk ? new Screen_ResLoading(new UI_Main(), LoadResType.toMain) : new Screen_RoleCreate());
		} else if (actor == rankBtn) {
			// Rank and ticket open their lobby pages regardless of isNameOk.
			changeScreen(true, new Screen_ResLoading(new UI_Rank(), LoadResType.toMain));
		} else if (actor == ticketBtn) {
			changeScreen(true, new Screen_ResLoading(new UI_TelephoneCharge(), LoadResType.toMain));
		} else if (actor == aboutBtn) {
			// The dialog is shown on this stage, with no screen change.
			new AboutDialog().show(mainStage);
		}
	}
}
