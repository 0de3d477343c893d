/*
 * Shows the reward for one finished task and pays it out when the get button is pressed. The
 * constructor stores the task id before calling initGroup, which reads that id through
 * TaskProperty to build the description and a two-row table of icons and counts. On a press,
 * touchUp adds coins, marks and saves the task as claimed, and calls getreward. Then, if
 * PayUtil.isKeng() holds, it opens one more dialog of this class for each other finished,
 * unclaimed task, may show a GiftDialog or change screen, and hides; otherwise it switches
 * straight to map loading.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.javabean.TaskProperty;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.screens.Screen_Gameover;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.mivobex.PayUtil;

public class AllTaskRewardDialog extends DialogExt implements ButtonEx.InputListenerEx{

	public AllTaskRewardDialog(String name,int id){
		super("img/scene/screen/dialogBg.png");
		isAddBackgroup = true;
		taskId = id;
		// Named by its task, so a chain does not open a second dialog for a task already shown.
		setName("AllTaskRewardDialog" + id);
		initGroup();
		isAddGrayImg(false);
	}
	
	/**标题*/
	@Override
	public void addBackgroud(Stage stage) {
		super.addBackgroud(stage);
		titleLabel = new LabelExt("任务奖励", Constdata.COLOR_BROWN, "任务奖励");
		titleLabel.setPosition(480, 496, Align.center);
		titleLabel.setSca(1.2f);
		stage.addActor(titleLabel);
	}
	
	
	ButtonEx okBtn;
	

	/**
	 * Index into Datas.taskRewardsGet, and the suffix for both the saved claim key and the dialog
	 * name.
	 */
	int taskId ;
	private void initGroup() {
		TaskProperty tp = new TaskProperty(taskId);
		/*奖励*/
		LabelExt label = new LabelExt("奖励内容", Constdata.COLOR_TINTWHITE, "奖励内容");
		label.setPosition(getWidth()/2, 265, Align.center);
		addActor(label);
		/*任务描述*/
		LabelExt taskDes = new LabelExt(tp.des, Constdata.COLOR_BROWN, tp.des);
		taskDes.setPosition(getWidth()/2, 234, Align.center);
		addActor(taskDes);
		/*添加奖励条目*/
		Table table = new Table();
		// The first row holds icons and the second row holds counts. Each cell is guarded by the
		// same nonzero test in the same order, so every count lands under its own icon. For
		// example, coin 200 and gem 5 give two columns: coinIcon over x200 and gemIcon over x5.
		if (tp.vipPoint!=0) {
			table.add(new ImageExt("img/scene/screen/vipPointIcon.png"));
		}
		if (tp.coin!=0) {
			table.add(new ImageExt("img/scene/screen/coinIcon.png"));
		}
		if (tp.gem!=0) {
			table.add(new ImageExt("img/scene/screen/gemIcon.png"));
		}
		if (tp.petCoin!=0) {
			table.add(new ImageExt("img/scene/screen/propItem10.png"));
		}
		if (tp.pointTicket!=0) {
			table.add(new ImageExt("img/scene/screen/lotteryItemIcon2.png"));
		}
		table.row();
		if (tp.vipPoint!=0) {
			table.add(new LabelExt("x"+tp.vipPoint, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}
		if (tp.coin!=0) {
			table.add(new LabelExt("x"+tp.coin, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}
		if (tp.gem!=0) {
			table.add(new LabelExt("x"+tp.gem, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}
		if (tp.petCoin!=0) {
			table.add(new LabelExt("x"+tp.petCoin, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}
		if (tp.pointTicket!=0) {
			table.add(new LabelExt("x"+tp.pointTicket, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}
		table.setSize(300, 110);
		table.setPosition(getWidth()/2, 149, Align.center);
		addActor(table);
		
		/*领取按钮*/
		okBtn = new ColorChangeBtnEx("img/btn/getBtn.png");
		okBtn.setOrigin(Align.center);
		okBtn.addListener(this);
		okBtn.setPosition(getWidth()/2, 53, Align.center);
		addActor(okBtn);
	}
	
	
	@Override
	public boolean touchDown(Actor btn) {
		return true;
	}

	@Override
	public void touchUp(Actor btn) {
		if (btn == okBtn) {
			//领取奖励
			DataDealUtils.change(DataDealUtils.DataKind.coin,200);
			String str = "taskRewardsGet"+taskId;
			// The task is marked claimed in memory before the loop below runs, so the chain skips
			// this task when it looks for unclaimed ones.
			Datas.taskRewardsGet[taskId] = true;
			SPUtils.commit(str, true);
			new TaskProperty(taskId).getreward();
			if (PayUtil.isKeng()) {
				// The loop stops one short of taskCptPro.length; with a length of 6 it checks
				// tasks 0 to 4.
				for (int i = 0; i < Datas.taskCptPro.length-1; i++) {
					if (GameTasks.getInst().isTaskCpt(i)&&!Datas.taskRewardsGet[i]
							&& getStage().getRoot().findActor("AllTaskRewardDialog" + i) == null) {
						// One dialog per finished but unclaimed task that has none open yet, all on
						// the same stage.
						new AllTaskRewardDialog(GameTasks.getInst().getBG(), i).show(getStage());
					}
				}
				if (GameTasks.getInst().getCompleteTaskNum(0, Datas.taskCptPro.length-1)==0) {
					if (!GdxUtils.isEvenLevel() && !GdxUtils.isSport()) {
						if (GdxUtils.getFatherScreen() instanceof Screen_Gameover) {
							if(GdxUtils.isSport()){
								GdxUtils.setScreen(new Screen_ResLoading(new UI_Main(),Screen_ResLoading.LoadResType.toMain));
							}else{
								GdxUtils.setScreen(new Screen_ResLoading(Screen_ResLoading.LoadResType.toMap, null));
							}
						}
					}else {
						// Reached when the level is even or the game is in sport mode.
						new GiftDialog(PayUtil.PayType.gift_Super_15).show(getStage());
					}
				}
				hide();
			}else{
				// Without PayUtil.isKeng(), no further dialogs are chained and hide is not called;
				// the screen switches to map loading at once.
				GdxUtils.setScreen(new Screen_ResLoading(Screen_ResLoading.LoadResType.toMap, null));
			}
				
		}
	}

}
