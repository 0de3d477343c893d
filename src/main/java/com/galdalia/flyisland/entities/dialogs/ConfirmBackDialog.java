/*
 * Asks during play whether to leave for the shop. The label is placed by hand at 82, 67, and the
 * no and yes buttons go into the button table. On yes, the Screen_Game given to the constructor is
 * told to change to a Screen_ResLoading of kind toMain that carries a UI_Shop(0); on either button
 * the dialog hides.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_ResLoading;

public class ConfirmBackDialog extends DialogExt implements ButtonEx.InputListenerEx {

	public ConfirmBackDialog(Screen_Game screen) {
		super("img/scene/screen/backpackInfoBg.png");
		this.screen = screen;
		LabelExt label = new LabelExt("退出游戏回到商店?"
				  ,Constdata.COLOR_TINTWHITE
				  ,"退出游戏回到商店?");
		label.setPos(82, 67);
		label.setSize(79, 76);
		label.setFontScale(0.6f);
		label.setAlign(Align.center);
		addActor(label);
		yesBtn = new ColorChangeBtnEx("img/btn/yesBtn.png").addListener(this);
		noBtn = new ColorChangeBtnEx("img/btn/noBtn.png").addListener(this);
		// No is added first, so it sits to the left of yes, as in AddPowerDialog.
		getButtonTable().add(noBtn);
		getButtonTable().add(yesBtn);
		getButtonTable().padBottom(10);
	}
	Screen_Game screen;
	ButtonEx yesBtn;
	ButtonEx noBtn;

	@Override
	public boolean touchDown(Actor btn) {
		return true;
	}

	@Override
	public void touchUp(Actor btn) {
		if (btn == yesBtn) {
			screen.changeScreen(true,new Screen_ResLoading(new UI_Shop(0), Screen_ResLoading.LoadResType.toMain));
			hide();
		}else if (btn == noBtn) {
			hide();
		}
	}
}
