package com.galdalia.flyisland.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.dialogs.TaskRewardDialog;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.DataDealUtils.DataKind;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.LevelInfoManager;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.myutils.SoundUtils.SoundType;

/**
 * The result of a battle on the result backdrop: the stars or the missing goal, the score and the
 * coins picked up. The battle is settled on show, then the task reward dialog leads on. Back does
 * nothing here.
 */
public class Screen_Gameover extends Screen_Base {

	private GameProperty gp;

	public Screen_Gameover(GameProperty gp) {
		super(ProcessType.overScreen);
		this.gp = gp;
	}

	@Override
	public void initStage() {
		addStages();
		settle();

		new ImageExt("img/scene/screen/overScreenBg.jpg").addTo(mainStage);
		ImageExt txtBg = new ImageExt("img/scene/screen/overTxtBg.png").setSca(1.2f);
		txtBg.setPosition(469, 220, Align.center);
		mainStage.addActor(txtBg);
		ImageExt titleBg = new ImageExt("img/scene/screen/starTitle.png");
		titleBg.setPosition(480, 474, Align.center);
		mainStage.addActor(titleBg);
		String title = gp.starNum > 0 ? "闯关成功" : gp.levelNum == 0 ? "无尽模式" : "闯关失败";
		LabelExt titleLabel = new LabelExt(title, Constdata.COLOR_BROWN, title);
		titleLabel.setPosition(480, 496, Align.center);
		titleLabel.setSca(1.2f);
		mainStage.addActor(titleLabel);

		if (gp.starNum > 0) {
			// The stars pop in one after another, each with its sound.
			for (int i = 0; i < gp.starNum; i++) {
				ImageExt star = new ImageExt("img/scene/screen/star.png");
				star.setSize(60, 60);
				star.setOrigin(Align.center);
				star.setPosition(480 + (i - 1) * 80, 320, Align.center);
				star.setScale(0);
				star.addAction(Actions.delay(0.4f * i, Actions.sequence(Actions.run(new Runnable() {
					@Override
					public void run() {
						SoundUtils.playSound(SoundType.star);
					}
				}), Actions.scaleTo(1, 1, 0.2f))));
				mainStage.addActor(star);
			}
		} else {
			SoundUtils.playSound(SoundType.lose);
			if (gp.noCptTaskDescribe != null) {
				new LabelExt("未完成:" + gp.noCptTaskDescribe, Constdata.COLOR_BROWN, gp.noCptTaskDescribe).addTo(mainStage).setPosition(480, 320, Align.center);
			}
		}
		new LabelExt("得分:" + gp.score, Constdata.COLOR_BROWN, "得分:0123456789").addTo(mainStage).setPosition(480, 230, Align.center);
		new LabelExt("金币:+" + gp.coin, Constdata.COLOR_BROWN, "金币:+0123456789").addTo(mainStage).setPosition(480, 180, Align.center);

		mainStage.addAction(Actions.delay(2.5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				new TaskRewardDialog().show(mainStage);
			}
		})));
	}

	/**
	 * Keeps a won level's best stars, banks the coins, advances the finish tasks (a won level:
	 * 0, 32-35 and 22-31 on every fifth level; endless: 1, 44-48) and tells the reward dialogs
	 * the mode.
	 */
	private void settle() {
		GdxUtils.setIsSport(gp.levelNum == 0);
		GdxUtils.setIsEvenLevel(gp.levelNum > 0 && gp.levelNum % 2 == 0);
		DataDealUtils.change(DataKind.coin, gp.coin);
		if (gp.levelNum == 0) {
			GameTasks.getInst().evolve(1);
			for (int i = 44; i <= 48; i++) {
				GameTasks.getInst().evolve(i);
			}
		} else if (gp.starNum > 0) {
			if (gp.starNum > LevelInfoManager.getStarNum(gp.levelNum)) {
				LevelInfoManager.setStarNum(gp.levelNum, gp.starNum);
			}
			GameTasks.getInst().evolve(0);
			for (int i = 32; i <= 35; i++) {
				GameTasks.getInst().evolve(i);
			}
			if (gp.levelNum % 5 == 0) {
				GameTasks.getInst().evolve(21 + gp.levelNum / 5);
			}
		}
	}
}
