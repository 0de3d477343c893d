/*
 * Lets the player buy one pet with either item slot 10 or gems, at the same price from
 * Constdata.petPrice. Each currency has a label in the content row and a button below it in the
 * button row, and the dialog handles both buttons in touchUp. A successful purchase saves the
 * ownership flag, swaps a fresh UI_Shop(0) into the Screen_Main passed in, and shows a toast.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Main;
import com.mivobex.PayUtil;

public class BuyPetDialog extends DialogExt implements ButtonEx.InputListenerEx {

	public BuyPetDialog(Screen_Main screen,int petType) {
		super("img/scene/screen/backpackInfoBg.png");
		this.petType = petType;
		this.screen = screen;
		setHideOnClickOuter();
		LabelExt headingLabel = new LabelExt("使用:", Constdata.COLOR_TINTWHITE, "使用:");
		headingLabel.setFontScale(0.7f);
		headingLabel.setAlign(Align.center);
		// The heading spans both columns at a fixed width of 200 and ends the row, so the two
		// currency labels start a new row beneath it.
		getContentTable().add(headingLabel).colspan(2).minWidth(200).maxWidth(200).padBottom(5).row();
		LabelExt petCoinLabel = new LabelExt("宠物币购买", Constdata.COLOR_TINTWHITE, "使用宠物币购买");
		petCoinLabel.setFontScale(0.5f);
		getContentTable().add(petCoinLabel);
		LabelExt gemLabel = new LabelExt("钻石购买", Constdata.COLOR_TINTWHITE, "使用钻石购买");
		gemLabel.setFontScale(0.5f);
		getContentTable().add(gemLabel);
		petCoinBtn = new ColorChangeBtnEx("img/btn/yesBtn.png").addListener(this);
		gemBtn = new ColorChangeBtnEx("img/btn/yesBtn.png").addListener(this);
		getButtonTable().add(petCoinBtn).padBottom(10);
		getButtonTable().add(gemBtn).padBottom(10);
	}
	/**
	 * Index into Datas.isBuyPet and Constdata.petPrice.
	 */
	int petType;
	Screen_Main screen;
	ButtonEx petCoinBtn;
	ButtonEx gemBtn;

	@Override
	public boolean touchDown(Actor btn) {
		return true;
	}

	@Override
	public void touchUp(Actor btn) {
		// The dialog stays open after a purchase, and an owned pet is not sold again.
		if (Datas.isBuyPet[petType]) {
			return;
		}
		if (btn == petCoinBtn) {
			// Item slot 10 is reduced and saved directly under the key propsNum10, while the gem
			// path goes through DataDealUtils.change. For example, a price of 30 with 45 in the
			// slot leaves 15.
			if (Datas.propsNum[10]>=Constdata.petPrice[petType]) {
				Datas.propsNum[10]-=Constdata.petPrice[petType];
				SPUtils.commit("propsNum10", Datas.propsNum[10]);
				Datas.isBuyPet[petType] = true;
				SPUtils.commit("isBuyPet"+petType, Datas.isBuyPet[petType]);
				screen.changeUIGroup(new UI_Shop(0));
				ToastUtils.show("购买成功");
			}else if (PayUtil.isKeng()) {
				new GiftDialog(PayUtil.PayType.gift_PetCoin_10).show(getStage());
			}else {
				ToastUtils.show("资源不足!");
			}
		}else if (btn == gemBtn) {
			if (Datas.gem>=Constdata.petPrice[petType]) {
				DataDealUtils.change(DataDealUtils.DataKind.gem, -Constdata.petPrice[petType]);
				Datas.isBuyPet[petType] = true;
				SPUtils.commit("isBuyPet"+petType, Datas.isBuyPet[petType]);
				screen.changeUIGroup(new UI_Shop(0));
				ToastUtils.show("购买成功");
			}else if (PayUtil.isKeng()) {
				// A gem shortage opens the same gift_PetCoin_10 offer as the item-slot branch.
				new GiftDialog(PayUtil.PayType.gift_PetCoin_10).show(getStage());
			}else {
				ToastUtils.show("资源不足!");
			}
		}
	}
}
