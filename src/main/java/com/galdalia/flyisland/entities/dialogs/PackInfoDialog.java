/*
 * Shows a backpack item's description and lets the player put the item into the quick bar. The
 * constructor builds the text from getDescribe and adds the yes button for every item except id
 * 10. Pressing yes appends the id to Datas.fastBar, drops its head, and saves each remaining entry
 * with SPUtils.commit under "fastBar" plus its index.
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
import com.galdalia.flyisland.myutils.MyLoger;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.SoundUtils;

/**
 * 背包信息界面
 */
public class PackInfoDialog extends DialogExt implements ButtonEx.InputListenerEx {

	/**
	 * Item ids 0 to 10 have descriptions; any other id gets an empty string.
	 */
	int propId;

	public PackInfoDialog(int propId) {
		super("img/scene/screen/backpackInfoBg.png");

		this.propId = propId;
		LabelExt describeLabel = new LabelExt(getDescribe(propId), Constdata.COLOR_TINTBLUE, getDescribe(propId));
		describeLabel.setPos(82, 67);
		describeLabel.setSize(79, 76);
		describeLabel.setFontScale(0.6f);
		describeLabel.setAlign(Align.center);
		addActor(describeLabel);

		// Item 10 cannot go into the quick bar, so it has no hint and no yes button.
		if (propId != 10) {
			LabelExt infoLabel = new LabelExt("点击加入快捷栏", Constdata.COLOR_TINTYELLOW, "点击加入快捷栏");
			infoLabel.setPos(7, 57);
			infoLabel.setFontScale(0.49f);
			infoLabel.setAlign(Align.center);
			addActor(infoLabel);
			yesBtn = new ColorChangeBtnEx("img/btn/yesBtn.png").addListener(this);
		}
		noBtn = new ColorChangeBtnEx("img/btn/noBtn.png").addListener(this);

		// no is added before yes so it sits on the left; when yesBtn is null, libGDX's Table adds
		// a cell without an actor.
		getButtonTable().add(noBtn);
		getButtonTable().add(yesBtn);
		getButtonTable().padBottom(10);
	}

	ButtonEx yesBtn, noBtn;

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		if (actor == yesBtn) {
			SoundUtils.playSound("inQuickBar");
			// Appending and then polling keeps the bar's length fixed. With first-in-first-out
			// order, [2,5,7] plus 4 becomes [5,7,4].
			Datas.fastBar.add(propId);// 加入新物品，把第一个删去
			Datas.fastBar.poll();
			Object prop[] = Datas.fastBar.toArray();// 用剩下的物品替换原来的快捷栏
			// 存入到本地
			for (int i = 0; i < prop.length; i++) {
				// Entries are saved by position, so keys fastBar0 upward are overwritten; since
				// the length does not change, no old key is left behind.
				SPUtils.commit("fastBar" + i, (int) prop[i]);
			}
			MyLoger.i("PackInfoDialog", "快捷栏中物品:" + Datas.fastBar);
			hide();
		} else if (actor == noBtn) {
			hide();
		} 
	}

	/** 物品描述 */
	private String getDescribe(int propId) {
		String describe = "";
		switch (propId) {
		case 0:
			// Potions 0 to 5 cast the value to int, so a fraction is dropped from the shown
			// amount, while 6 to 9 print the raw multiplier.
			describe = "小血瓶，恢复" + (int) Constdata.propVar[propId] + "生命";
			break;
		case 1:
			describe = "中血瓶，恢复" + (int) Constdata.propVar[propId] + "生命";
			break;
		case 2:
			describe = "大血瓶，恢复" + (int) Constdata.propVar[propId] + "生命";
			break;
		case 3:
			describe = "小蓝瓶，恢复" + (int) Constdata.propVar[propId] + "魔法";
			break;
		case 4:
			describe = "中蓝瓶，恢复" + (int) Constdata.propVar[propId] + "魔法";
			break;
		case 5:
			describe = "大蓝瓶，恢复" + (int) Constdata.propVar[propId] + "魔法";
			break;
		case 6:
			describe = "攻击提升" + Constdata.propVar[propId] + "倍";
			break;
		case 7:
			describe = "攻击提升" + Constdata.propVar[propId] + "倍";
			break;
		case 8:
			describe = "防御提升" + Constdata.propVar[propId] + "倍";
			break;
		case 9:
			describe = "防御提升" + Constdata.propVar[propId] + "倍";
			break;

		case 10:
			describe = "宠物币集齐一定\n数量可兑换宠物";
			break;
		}
		return describe;
	}

}
