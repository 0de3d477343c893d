/*
 * Offer dialog for a pet. It builds a title, a pet icon with a spinning light behind it, two faded
 * text lines, a contact label and one button in the button table. A click outside the dialog hides
 * it. Releasing the button asks the current parent screen for the gift_World_20 payment and closes
 * the dialog at once.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.Factory_Action;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.mivobex.PayUtil;

public class RabbitAds extends DialogExt implements ButtonEx.InputListenerEx {

	ButtonEx buyBtn;

	public RabbitAds() {
		super("img/scene/screen/infoFrameBgL.png");
		setHideOnClickOuter();
		LabelExt label = new LabelExt("小兔:杰克", Constdata.COLOR_BROWN, "小兔:杰克");
		label.setSca(0.9f);
		getContentTable().add(label).row();
		Group group = new Group();
		ImageExt icon = new ImageExt("img/scene/screen/petIcon2.png");
		// The group takes the icon's size, so the centre used to place the light below is the
		// icon's centre.
		group.setSize(icon.getWidth(), icon.getHeight());
		group.addActor(icon);
		ImageExt lightImg = new ImageExt("img/scene/screen/shopFrameLight.png");
		// Centring both the position and the origin makes the endless rotation from Factory_Action
		// spin the light in place rather than around a corner.
		lightImg.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
		lightImg.setOrigin(Align.center);
		lightImg.addAction(Factory_Action.foreverRotate());
		// addActorBefore puts the light earlier in the group's draw order, so it renders behind
		// the icon.
		group.addActorBefore(icon, lightImg);
		getContentTable().add(group).row();
		// One sentence is split over two labels at scale 0.4, and setColor gives them different
		// alpha: 0.6 for this line and 0.2 for the next.
		LabelExt infoLab = new LabelExt("体验炫酷坐骑，畅玩飞行岛，", Color.DARK_GRAY, "体验炫酷坐骑，畅玩飞行岛，领取10元红包，仅此一次机会哦。");
		infoLab.setColor(1, 1, 1, 0.6f);
		infoLab.setAlign(Align.center);
		infoLab.setSca(0.4f);
		getContentTable().add(infoLab).row();
		LabelExt infoLab1 = new LabelExt("领取10元红包，仅此一次机会哦。", Color.DARK_GRAY, "体验炫酷坐骑，畅玩飞行岛，领取10元红包，仅此一次机会哦。");
		infoLab1.setColor(1, 1, 1, 0.2f);
		infoLab1.setAlign(Align.center);
		infoLab1.setSca(0.4f);
		getContentTable().add(infoLab1).row();
		LabelExt serviceTelLabel = new LabelExt("客服电话:010-12345678", Color.RED, "客服电话:010-12345678");
		serviceTelLabel.setSca(0.4f);
		getContentTable().add(serviceTelLabel).row();
		// The button image is chosen once, when the dialog is built; a later change in isKeng does
		// not swap it.
		buyBtn = new ColorChangeBtnEx(PayUtil.isKeng() ? "img/btn/getBtn.png" : "img/btn/buyBtn.png");
		buyBtn.addListener(this);
		getButtonTable().add(buyBtn).padBottom(20);
	}

	@Override
	public void touchUp(Actor actor) {
		if (actor == buyBtn) {
			// The payment is requested with null callbacks, and hide() runs straight away whatever
			// the payment result is.
			GdxUtils.getFatherScreen().setPay(PayUtil.PayType.gift_World_20, null, null);
			hide();
		}
	}

	@Override
	public boolean touchDown(Actor actor) {
		// Accepts every touch-down; the action happens in touchUp.
		return true;
	}
}
