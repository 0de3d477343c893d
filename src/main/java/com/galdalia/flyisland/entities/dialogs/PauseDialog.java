/*
 * Pause menu for the game screen. Showing it sets the screen's game state to pause, and hiding it
 * sets the state back to run, so play stops while the menu is up. Four image buttons are stacked
 * in one column, and touchUp picks an action by comparing the released actor with each button.
 * Restart and back go through Screen_ResLoading. When PayUtil.isKeng() is true, those two show a
 * GiftDialog first and give it the next screen, instead of changing screen directly.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.mivobex.PayUtil;

public class PauseDialog extends DialogExt implements ButtonEx.InputListenerEx {

	/**
	 * Game screen whose state this dialog toggles; its mainStage also hosts any follow-up dialogs.
	 */
	private Screen_Game screen;

	/**
	 * touchUp compares against these by identity, so each field must hold the exact instance added
	 * to the table.
	 */
	ButtonEx resumeBtn, reStartBtn, backBtn, shopBtn;

	public PauseDialog(Screen_Game screen) {
		super("img/scene/screen/setBg.png");
		this.screen = screen;
		resumeBtn = new ColorChangeBtnEx("img/btn/resumeBtn.png").addListener(this);
		reStartBtn = new ColorChangeBtnEx("img/btn/reStartBtn.png").addListener(this);
		backBtn = new ColorChangeBtnEx("img/btn/backBtn1.png").addListener(this);
		shopBtn = new ColorChangeBtnEx("img/btn/shopBtn1.png").addListener(this);
		// Calling row() after each add puts one button per row, with resume at the top and shop at
		// the bottom.
		getContentTable().add(resumeBtn);
		getContentTable().row();
		getContentTable().add(reStartBtn);
		getContentTable().row();
		getContentTable().add(backBtn);
		getContentTable().row();
		getContentTable().add(shopBtn);
	}

	@Override
	public Dialog show(Stage stage) {
		// The state is set before super.show, so the game is already paused when the dialog
		// appears.
		screen.setGameState(Screen_Base.GameState.pause);
		return super.show(stage);
	}

	@Override
	public void hide() {
		super.hide();
		// Guards the reset to run in case the dialog was built with a null screen.
		if (screen != null) {
			screen.setGameState(Screen_Base.GameState.run);
		}
	}

	@Override
	public boolean touchDown(Actor actor) {
		// Claims every touch-down and does no work here; all branching happens in touchUp.
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Resume: hide() sets the state to run; with isKeng the gift offer then shows and pauses
		// again, so the battle stays still under it until the offer is closed.
		if (actor == resumeBtn) {
			hide();
			if (PayUtil.isKeng()) {
				GiftDialog spDialog = new GiftDialog(PayUtil.PayType.gift_PetCoin_10);
				spDialog.show(screen.mainStage);
				screen.setGameState(Screen_Base.GameState.pause);
			}
		} else if (actor == reStartBtn) {
			if (PayUtil.isKeng()) {
				GiftDialog spDialog = new GiftDialog(PayUtil.PayType.gift_PetCoin_10);
				spDialog.show(screen.mainStage);
				// The gift dialog receives the loading screen through setNextScreen after it is
				// shown, and no screen change happens here.
				spDialog.setNextScreen(new Screen_ResLoading(Screen_ResLoading.LoadResType.toGame, new GameProperty(screen.gameProperty.levelNum)));

			} else {
				screen.changeScreen(true, new Screen_ResLoading(Screen_ResLoading.LoadResType.toGame, new GameProperty(screen.gameProperty.levelNum)));
			}
		} else if (actor == backBtn) {
			if (PayUtil.isKeng()) {
				GiftDialog spDialog = new GiftDialog(PayUtil.PayType.gift_PetCoin_10);
				spDialog.show(screen.mainStage);
				// Going back to the main menu also passes through the resource loading screen,
				// with a new UI_Main.
				spDialog.setNextScreen(new Screen_ResLoading(new UI_Main(), Screen_ResLoading.LoadResType.toMain));

			} else {
				screen.changeScreen(true, new Screen_ResLoading(new UI_Main(), Screen_ResLoading.LoadResType.toMain));
			}
		} else if (actor == shopBtn) {
			// The shop button opens ConfirmBackDialog on the same stage without hiding this
			// dialog, so the state stays pause.
			new ConfirmBackDialog(screen).show(screen.mainStage);
		}

	}
}
