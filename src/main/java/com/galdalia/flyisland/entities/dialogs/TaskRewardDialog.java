/*
 * Reward dialog for a finished task: it shows a fixed 200-coin reward, and when its button is
 * released it credits the coins and decides what comes next. In the isKeng branch it opens an
 * AllTaskRewardDialog for each completed task whose reward is not yet collected, then hides
 * itself. Only when no task in the checked range is complete does it offer a gift dialog or leave
 * the game-over screen. In the other branch it goes straight to the map or main screen through the
 * loading screen.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.DataDealUtils.DataKind;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.screens.Screen_Gameover;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.mivobex.PayUtil;

public class TaskRewardDialog extends DialogExt implements InputListenerEx {

	ButtonEx okBtn;
	
	public TaskRewardDialog(){
		super("img/scene/screen/dialogBg.png");
		isAddBackgroup=true;
		LabelExt label = new LabelExt("奖励内容", Constdata.COLOR_BROWN, "奖励内容");
		getContentTable().add(label).row();
		
		ImageExt imageEx = new ImageExt("img/scene/screen/giftFrameIcon1.png");
		getContentTable().add(imageEx).row();
		LabelExt label1 = new LabelExt("奖励200金币", Color.RED, "奖励200金币");
		label1.setFontScale(0.5f);
		getContentTable().add(label1).row();
		okBtn = new ColorChangeBtnEx("img/btn/getBtn.png");
		okBtn.setOrigin(Align.center);
		okBtn.setSca(1.5f);
		okBtn.addListener(this);
		getButtonTable().add(okBtn);
		getButtonTable().padBottom(30);
	}
	@Override
	public boolean touchDown(Actor actor) {
		// Accepts every press; the reward logic runs on release in touchUp.
		return true;
	}
	@Override
	public void addBackgroud(Stage stage) {
		super.addBackgroud(stage);
		// The title goes onto the stage itself, not into the dialog's tables, centred at the fixed
		// stage point (480, 496).
		titleLabel = new LabelExt("任务奖励", Constdata.COLOR_BROWN, "任务奖励");
		titleLabel.setPosition(480, 496, Align.center);
		titleLabel.setSca(1.2f);
		stage.addActor(titleLabel);
	}
	
	@Override
	public void touchUp(Actor actor) {
		if (actor==okBtn) {
			// Coins are credited before any branch, so every path below grants them.
			DataDealUtils.change(DataKind.coin, 200);
			
			//如果是坑爹区
			if (PayUtil.isKeng()) {
				// The loop stops one short of the last index, so the final entry of taskCptPro is
				// never checked, and several reward dialogs can open at once, one per qualifying
				// task.
				for (int i = 0; i < Datas.taskCptPro.length - 1; i++) {
					if (GameTasks.getInst().isTaskCpt(i) && !Datas.taskRewardsGet[i]) {
						new AllTaskRewardDialog(GameTasks.getInst().getBG(), i).show(getStage());
					}

				}
				hide();
				// Only when the completed count over this range is zero does this dialog choose
				// the next step itself; otherwise the reward dialogs opened above are left
				// showing.
				if (GameTasks.getInst().getCompleteTaskNum(0, Datas.taskCptPro.length - 1) == 0) {
					
					if (GdxUtils.isEvenLevel() || GdxUtils.isSport()) {
						//弹出礼包
						new GiftDialog(PayUtil.PayType.gift_Super_15).show(getStage());
					} else {
						//返回关卡页
						if (GdxUtils.getFatherScreen() instanceof Screen_Gameover) {
							if (GdxUtils.isSport()) {
								GdxUtils.setScreen(new Screen_ResLoading(new UI_Main(), Screen_ResLoading.LoadResType.toMain));
							} else {
								GdxUtils.setScreen(new Screen_ResLoading(Screen_ResLoading.LoadResType.toMap, null));
							}
						}
					}
				}
				return;
			}
			else {
				//返回关卡页
				if (GdxUtils.isSport()) {
					GdxUtils.setScreen(new Screen_ResLoading(new UI_Main(), Screen_ResLoading.LoadResType.toMain));
				} else {
					GdxUtils.setScreen(new Screen_ResLoading(Screen_ResLoading.LoadResType.toMap, null));
				}
			}
		}
	}

}
