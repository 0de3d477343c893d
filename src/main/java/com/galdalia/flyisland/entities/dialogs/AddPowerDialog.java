/*
 * Offers to refill power for 60 gems. The centered label is placed by hand at 82, 60, while the no
 * and yes buttons go into the button table, and the dialog listens to both buttons itself. On yes,
 * touchUp charges the gems and caps power, or opens a GiftDialog when PayUtil.isKeng() holds, or
 * shows a shortage toast, and then hides; no only hides.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.mivobex.PayUtil;

public class AddPowerDialog extends DialogExt implements ButtonEx.InputListenerEx{

	public AddPowerDialog() {
		super("img/scene/screen/backpackInfoBg.png");
		
		LabelExt label = new LabelExt("使用60钻石加满体力？\n(体力半小时恢复10点)"
									  ,Constdata.COLOR_TINTWHITE
									  ,"使用60钻石加满体力？\n(体力半小时恢复10点)");
		label.setPos(82, 60);
		label.setSize(79, 76);
		label.setFontScale(0.6f);
		label.setAlign(Align.center);
		addActor(label);
		
		yesBtn = new ColorChangeBtnEx("img/btn/yesBtn.png").addListener(this);
		noBtn = new ColorChangeBtnEx("img/btn/noBtn.png").addListener(this);
		// No is added first, so it sits to the left of yes.
		getButtonTable().add(noBtn);
		getButtonTable().add(yesBtn);
		getButtonTable().padBottom(10);
	}
	ButtonEx yesBtn;
	ButtonEx noBtn;

	@Override
	public boolean touchDown(Actor btn) {
		// Returns true for both buttons; all handling waits for touchUp.
		return true;
	}

	@Override
	public void touchUp(Actor btn) {
		if (btn == yesBtn) {
			// At least 60 gems are needed. Power is set to POWER_UPPER outright rather than added to, and
			// is saved at once.
			if (Datas.gem>=60) {
				DataDealUtils.change(DataDealUtils.DataKind.gem, -60);
				Datas.power = Constdata.POWER_UPPER;
				SPUtils.commit("power", Datas.power);
			}else if (PayUtil.isKeng()) {
				new GiftDialog(PayUtil.PayType.gift_PetCoin_10).show(getStage());
			}else {
				ToastUtils.show("钻石不足!");
			}
			// Reached on all three yes outcomes, so the dialog also closes when the gems were
			// short.
			hide();
		}else if (btn == noBtn) {
			hide();
		}
	}
}
