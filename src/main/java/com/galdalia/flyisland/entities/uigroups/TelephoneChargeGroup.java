/*
 * Builds a dialog panel in one Table over a background image: a point-ticket balance, four icons
 * each above an exchange button, and a bottom row with lottery and gain buttons. The group
 * registers itself as the listener on all six buttons, so touchUp decides what to do by comparing
 * the released actor with the stored fields. show and hide animate the scale about the centre.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.uitype.UI_Lottery;
import com.galdalia.flyisland.entities.uitype.UI_SportFront;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.LabelExt.BandType;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Main;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;

public class TelephoneChargeGroup extends Group implements AnimableGroup, InputListenerEx {

	/**
	 * The array object is a ColorChangeBtnEx[], so storing any other ButtonEx subtype in it would
	 * throw ArrayStoreException; index i sits under the i-th icon.
	 */
	ButtonEx[] btns = new ColorChangeBtnEx[4];
	ButtonEx lotteryBtn;
	ButtonEx gainBtn;

	Screen_Main screen;

	public TelephoneChargeGroup(Screen_Main screen) {
		this.screen = screen;
		ImageExt bg = new ImageExt("img/scene/screen/taskDialogBg.png");
		// The size comes from the background image, and setOrigin must come after it so scaling in
		// show and hide pivots on the real centre.
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		setOrigin(Align.center);

		Table table = new Table();
		table.setSize(681, 331);

		Group group = new Group();
		ImageExt ibg = new ImageExt("img/scene/screen/countdownBg.png");
		group.setSize(ibg.getWidth(), ibg.getHeight());
		group.addActor(ibg);
		LabelExt pointTicket = new LabelExt("目前拥有点券:" + Datas.pointTicket, Constdata.COLOR_TINTWHITE, "目前拥有点券:0123456789");
		pointTicket.bandVar(BandType.pointTicket);
		pointTicket.setSize(group.getWidth(), group.getHeight());
		pointTicket.setAlign(Align.center);
		pointTicket.setSca(0.6f);
		pointTicket.setFrontTxt("目前拥有点券:");
		group.addActor(pointTicket);
		// The balance spans all four columns so each row below can hold four cells.
		table.add(group).colspan(4).padBottom(20);
		table.row();

		table.add(new ImageExt("img/scene/screen/huafeiIcon0.png"));
		table.add(new ImageExt("img/scene/screen/huafeiIcon1.png"));
		table.add(new ImageExt("img/scene/screen/huafeiIcon2.png"));
		table.add(new ImageExt("img/scene/screen/huafeiIcon3.png")).row();
		for (int i = 0; i < 4; i++) {
			btns[i] = new ColorChangeBtnEx("img/btn/duihuanBtn.png");
			btns[i].addListener(this);
			table.add(btns[i]);
		}

		table.row();

		// This empty first cell pushes the lottery button into columns 2–3 and the gain button
		// into column 4.
		table.add();
		lotteryBtn = new ColorChangeBtnEx("img/btn/lotteryBtn.png");
		lotteryBtn.addListener(this);
		table.add(lotteryBtn).colspan(2);
		gainBtn = new ColorChangeBtnEx("img/btn/gainBtn.png");
		gainBtn.addListener(this);
		table.add(gainBtn);

		table.setPosition(0, 22);
		addActor(table);
		// Runs after every cell has been added so all cells get the spacing; space(3) is applied
		// first, then left and right are set to 20.
		Array<Cell> cells = table.getCells();
		for (int i = 0; i < cells.size; i++) {
			cells.get(i).space(3);
			cells.get(i).spaceLeft(20);
			cells.get(i).spaceRight(20);
		}
	}

	@Override
	public void show() {
		// Snaps to zero scale, grows to 1.1 over 0.2*2/3 ≈ 0.133 s, then settles to 1 over 0.2/3 ≈
		// 0.067 s, for 0.2 s in total.
		addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.2f * 2 / 3f),
				Actions.scaleTo(1, 1, 0.2f / 3f)));
	}

	@Override
	public void hide() {
		addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Each of the four exchange buttons shows the same toast. Lottery moves to a loading
		// screen that carries a new UI_Lottery. Gain swaps the UI group in place to UI_SportFront.
		if (actor == btns[0]) {
			ToastUtils.show("话费兑换暂不开放");
		} else if (actor == btns[1]) {
			ToastUtils.show("话费兑换暂不开放");
		} else if (actor == btns[2]) {
			ToastUtils.show("话费兑换暂不开放");
		} else if (actor == btns[3]) {
			ToastUtils.show("话费兑换暂不开放");
		} else if (actor == lotteryBtn) {
			screen.changeScreen(true, new Screen_ResLoading(new UI_Lottery(), LoadResType.toMain));
		} else if (actor == gainBtn) {
			screen.changeUIGroup(new UI_SportFront());
		}

	}

}
